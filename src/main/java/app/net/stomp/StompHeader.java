/*
 * Holds one STOMP header as a key and value pair with value equality: two headers with the same
 * key and value compare equal and hash alike.
 */
package app.net.stomp;

import app.util.text.TextBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class StompHeader {

    public final String key;

    public final String value;

    public StompHeader(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");

        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        return (o instanceof StompHeader && Intrinsics.areEqual(key, ((StompHeader)o).key) &&
                Intrinsics.areEqual(value, ((StompHeader)o).value));    }

    @Override
    public int hashCode() {
        String key = this.key;
        // The constructor rejects null, so both branches use the string hashes; the result is 31
        // times the key hash plus the value hash, e.g. key hash 2 and value hash 5 give 67.
        int result = (key != null? key.hashCode() : 0) * 31;
        String value = this.value;
        result += (value != null? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return TextBuilder.appendToString(TextBuilder.newStringBuilder("StompHeader(key=")
                .append(this.key)
                .append(", value="), this.value, ")");
    }
}
