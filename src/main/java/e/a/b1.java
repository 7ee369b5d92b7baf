/*
 * Shared singleton whose e() does nothing and whose g() returns false for any cause.
 */
package e.a;

public final class b1 implements e0, j_2 {
	public static final b1 e = new b1();

	@Override
	public void e() {
	}

	@Override
	public boolean g(Throwable cause) {
		return false;
	}

	@Override
	public String toString() {
		return "NonDisposableHandle";
	}
}
