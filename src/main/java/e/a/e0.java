/*
 * Interface with a single method e() that takes and returns nothing.
 */
package e.a;

public interface e0 {
	void e();
}
