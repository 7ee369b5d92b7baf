/*
 * _decision is a three-state flag changed only by compare-and-set: 0 undecided, 1 when S() claimed
 * it first, 2 when P() claimed it first. If S wins it returns COROUTINE_SUSPENDED, and the later P
 * dispatches the state onward. If P wins it just returns, and S then reads the finished state,
 * throwing its cause when that state is a p. A second P after P won, or a second S after S won,
 * throws IllegalStateException.
 */
package e.a;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class b0<T> extends e.a.a.o<T> {
	public static final AtomicIntegerFieldUpdater i = AtomicIntegerFieldUpdater.newUpdater(b0.class, "_decision");
	private volatile int _decision = 0;

	public b0(k.l.f_2 context, k.l.d<? super T> continuation) {
		super(context, continuation);
	}

	@Override
	public void P(Object state) {
		int resumed;
		while (true) {
			int decision = this._decision;
			resumed = 0;
			if (decision != 0) {
				if (decision != 1) {
					throw new IllegalStateException("Already resumed".toString());
				}
				break;
			}
			if (b0.i.compareAndSet(this, 0, 2)) {
				resumed = 1;
				break;
			}
		}
		if (resumed != 0) {
			return;
		}
		// Reached only when S set the flag first, so the waiting side receives the state through
		// this dispatch.
		e.a.a.f_2.b(h.c.a.b.c.p.e_2.F(this.h_3), h.c.a.b.c.p.e_2.U(state, this.h_3), null, 2);
	}

	public final Object S() {
		try {
			int suspended;
			while (true) {
				int decision = this._decision;
				suspended = 0;
				if (decision != 0) {
					if (decision != 2) {
						throw new IllegalStateException("Already suspended".toString());
					}
					break;
				}
				if (b0.i.compareAndSet(this, 0, 1)) {
					suspended = 1;
					break;
				}
			}
			if (suspended != 0) {
				return k.l.i.a.COROUTINE_SUSPENDED;
			}
			Object state = x0.a(t());
			if (state instanceof p) {
				throw ((p) state).a;
			}
			return state;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void e(Object state) {
		P(state);
	}

	// 検査例外をそのまま投げ直す
	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
