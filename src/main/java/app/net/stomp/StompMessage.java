/*
 * Holds one parsed STOMP frame: its command, its headers in order and an optional body, with a
 * lookup of a header by exact key.
 */
package app.net.stomp;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StompMessage {

    public final String command;

    public final List<StompHeader> headers;

    public final String body;

    public StompMessage(String command, List<StompHeader> headers, String body) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(headers, "headers");

        this.command = command;
        this.headers = headers;
        this.body = body;
    }

    /**
     * Collects every header whose key matches exactly and returns the first, so with duplicate
     * keys the earliest one wins; it returns null when nothing matches or the list is empty.
     */
    public final StompHeader findHeader(String key) {
        Intrinsics.checkNotNullParameter(key, "key");

        List<StompHeader> result = new ArrayList<>();
        for (StompHeader header: this.headers) {
            if (Intrinsics.areEqual(header.key, key)) {
                result.add(header);
            }
        }

        return (result.isEmpty())? null : result.get(0);
    }
}
