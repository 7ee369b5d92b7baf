/*
 * AutoValue-style abstract value type: a code, a payload and a Priority.
 */
package transport.event;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {
    public abstract Integer code();

    public abstract T payload();

    public abstract Priority priority();
}
