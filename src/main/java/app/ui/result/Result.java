/*
 * Holds the outcome of an operation as either Success with a value or Failure with a message.
 */
package app.ui.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {
    public final String message;
    public final T value;

    /**
     * Mask bit 1 selects a null value, and the message is always stored as null, so Success never
     * carries one. Example: Success passes mask 2, and 2 & 1 = 0, so its value is kept.
     */
    public Result(Object value, String message, int mask) {
        // Bit 1 of the mask selects the default (null) value.
        Object initial = (mask & 1) != 0 ? null : value;
        int defaults = mask & 2;
        this.value = (T) initial;
        this.message = null;
    }

    public Result(Object value, String message, DefaultConstructorMarker marker) {
        this.value = (T) value;
        this.message = message;
    }

    public static final class Success<T> extends Result<T> {
        public Success(T value) {
            super(value, null, 2);
        }
    }

    public static final class Failure<T> extends Result<T> {
        public Failure(String message, Object value, int mask) {
            // Failure stores the message with a null value; the check below runs after the fields
            // are set and throws on a null message.
            super(null, message, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(message, "message");
            int defaults = mask & 2;
        }
    }
}
