/*
 * Concrete Event whose constructor rejects a null payload or priority, and whose code() is always
 * null.
 */
package transport.event;

public final class PayloadEvent<T> extends Event<T> {
    public final T payload;
    public final Priority priority;

    public PayloadEvent(
            Integer code,
            T payload,
            Priority priority) {
        // The payload is checked first, so when both are null the message names the payload.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            if (priority == null) {
                throw new NullPointerException("Null priority");
            } else {
                this.priority = priority;
            }
        }
    }

    @Override
    public Integer code() {
        return null;
    }

    @Override
    public T payload() {
        return this.payload;
    }

    @Override
    public Priority priority() {
        return this.priority;
    }

    @Override
    public String toString() {
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }

    @Override
    public boolean equals(Object o) {
        // Any Event can compare equal, not only a PayloadEvent, as long as its code() is null and
        // its payload and priority are equal.
        if (o == this) {
            return true;
        } else if (!(o instanceof Event)) {
            return false;
        } else {
            Event<?> that = (Event) o;
            return (that.code() == null
                    && this.payload.equals(that.payload())
                    && this.priority.equals(that.priority()));
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Two multiplies come in a row with nothing XORed between them: 1000003 * 1000003
        // overflows int to -721379959 before the payload hash is XORed in.
        h *= 1000003;
        h ^= this.payload.hashCode();
        h *= 1000003;
        h ^= this.priority.hashCode();
        return h;
    }
}
