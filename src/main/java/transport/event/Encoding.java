/*
 * Value object wrapping a non-null encoding name: two instances are equal exactly when their names
 * are equal, and hashCode is 1000003 XOR the name's hash, so equal names hash alike.
 */
package transport.event;

import java.util.Objects;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        Objects.requireNonNull(name, "name is null");
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Encoding) {
            Encoding that = (Encoding) o;
            return (this.name.equals(that.name));
        }
        return false;
    }


    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
