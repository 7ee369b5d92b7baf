/*
 * Node kept on h_3. e() rereads t() and, while it still returns this node, tries to replace it
 * with x0.g by compare-and-set, retrying when the swap fails.
 */
package e.a

abstract class v0<J : s0>(
    @JvmField val h_3: J
) : r(), e0, n0 {

    override fun e() {
        val support = h_3 as w0
        while (true) {
            val state = support.t()
            if (state !is v0<*>) {
                if (state is n0 && state.c() != null) {
                    l()
                }
                return
            }
            // Only this node can be swapped out of the state.
            if (state !== this) return
            if (w0.e_4.compareAndSet(support, state, x0.g)) return
        }
    }

    override fun b(): Boolean = true

    override fun c(): a1? = null
}
