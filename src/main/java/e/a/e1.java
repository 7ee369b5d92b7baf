/*
 * Concrete b over k.j_2 whose u passes every exception with context f to E and returns true.
 */
package e.a;

public class e1 extends e.a.b<k.j_2> {
	public e1(k.l.f_2 parentContext, boolean active) {
		super(parentContext, active);
	}

	@Override
	public boolean u(Throwable exception) {
		h.c.a.b.c.p.e_2.E(this.f, exception);
		return true;
	}
}
