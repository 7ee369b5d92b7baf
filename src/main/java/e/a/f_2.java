/*
 * Interface that extends k.l.d with no members of its own.
 */
package e.a;

public interface f_2<T> extends k.l.d<T> {
}
