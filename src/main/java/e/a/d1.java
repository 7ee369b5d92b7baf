/*
 * Extends s0 with one method, l(), returning a CancellationException.
 */
package e.a;

import java.util.concurrent.CancellationException;

public interface d1 extends s0 {
	CancellationException l();
}
