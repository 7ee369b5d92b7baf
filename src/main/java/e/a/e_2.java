/*
 * Abstract base for c1 and k.n.a.l_2 that makes subclasses handle a Throwable in a(cause).
 */
package e.a;

public abstract class e_2 implements c1, k.n.a.l_2 {
	public abstract void a(Throwable cause);
}
