/*
 * Holds a Thread given at construction and returns it from q0().
 */
package e.a;

public final class d extends h0 {
	public final Thread k;

	public d(Thread thread) {
		this.k = thread;
	}

	@Override
	public Thread q0() {
		return this.k;
	}
}
