/*
 * Keeps the parent context in g and, in f, that context plus this object; D() and d() both return
 * f. a(result) converts the result, passes it to z and, unless z gives back the x0.b marker, hands
 * the state to P, which by default calls e. Exceptions reaching w go to E together with f.
 */
package e.a;

public abstract class b<T> extends w0 implements s0, k.l.d<T>, x {
	public final k.l.f_2 g;
	public final k.l.f_2 f;

	public b(k.l.f_2 parentContext, boolean active) {
		super(active);
		this.g = parentContext;
		this.f = parentContext.plus(this);
	}

	@Override
	public String B() {
		boolean debug = t.a;
		return super.B();
	}

	@Override
	public k.l.f_2 D() {
		return this.f;
	}

	@Override
	public final void F(Object state) {
		if (state instanceof p) {
			p completed = (p) state;
			Throwable cause = completed.a;
			completed.a();
		}
	}

	@Override
	public final void G() {
		R();
	}

	public void P(Object state) {
		e(state);
	}

	public final void Q() {
		x(this.g.get(s0.d));
	}

	@Override
	public final void a(Object result) {
		Object state = z(h.c.a.b.c.p.e_2.k0(result, null));
		// The x0.b marker from z ends handling here, so P is skipped.
		if (state == x0.b) {
			return;
		}
		P(state);
	}

	@Override
	public boolean b() {
		return super.b();
	}

	@Override
	public final k.l.f_2 d() {
		return this.f;
	}

	@Override
	public String i() {
		return getClass().getSimpleName() + " was cancelled";
	}

	@Override
	public final void w(Throwable exception) {
		h.c.a.b.c.p.e_2.E(this.f, exception);
	}

	public void R() {
	}
}
