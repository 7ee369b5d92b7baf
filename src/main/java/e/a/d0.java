/*
 * Holds two static v values: a is chosen by the t.a flag, b_3 is fixed.
 */
package e.a;

public final class d0 {
	public static final v a = t.a ? e.a.m1.b.l : m_2.g;
	public static final v b_3;

	static {
		i1 dispatcher = i1.f;
		b_3 = e.a.m1.b.k;
	}
}
