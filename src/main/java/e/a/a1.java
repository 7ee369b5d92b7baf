/*
 * Type whose b() always reports true and whose c() returns the object itself.
 */
package e.a;

public final class a1 extends e.a.a.g_2 implements n0 {
	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public boolean b() {
		return true;
	}

	@Override
	public a1 c() {
		return this;
	}
}
