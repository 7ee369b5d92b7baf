/*
 * Stateless singleton e whose only behaviour is printing as "Active".
 */
package e.a;

public final class c implements c1 {
	public static final c e = new c();

	@Override
	public String toString() {
		return "Active";
	}
}
