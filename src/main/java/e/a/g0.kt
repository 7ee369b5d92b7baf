package e.a

import e.a.a.b

abstract class g0 : v() {
    /** Use count: high-weight uses are counted in the upper bits, the others in the lower bits. */
    @JvmField
    var f = 0L

    /** Set once a low-weight use has been registered. */
    @JvmField
    var g = false

    /** Ring buffer of queued tasks, created on first use. */
    @JvmField
    var h_3: b<c0<*>>? = null

    fun j0(highWeight: Boolean) {
        f -= k0(highWeight)
        if (f > 0L) return

        // p0 runs only when no uses remain and a low-weight use was ever registered.
        if (g) p0()
    }

    /** Appends the task, doubling the ring buffer when it becomes full. */
    fun l0(task: c0<*>) {
        var queue = h_3
        if (queue == null) {
            queue = b()
            h_3 = queue
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask wraps the index; this requires the buffer size to be a power of two.
        queue.c = (elements.size - 1) and (tail + 1)
        val head = queue.b
        // Tail meeting head after an append means full, so the buffer grows at once; head == tail
        // otherwise means empty.
        if (queue.c == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any?>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            val current = queue.a
            val currentHead = queue.b
            // Copies the wrapped front part after the older tail part, so grown order starts at
            // the old head. Example: size 8, head 3: elements 3..7 go to 0..4, then 0..2 go to
            // 5..7.
            current.copyInto(grown, destinationOffset = current.size - currentHead, endIndex = currentHead)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    fun m0(highWeight: Boolean) {
        f = k0(highWeight) + f
        if (!highWeight) g = true
    }

    /**
     * True while at least one high-weight use is counted, since each adds 2^32.
     */
    fun n0(): Boolean = f >= k0(true)

    /** Runs the next queued task, if any. */
    fun o0(): Boolean {
        val queue = h_3 ?: return false
        val head = queue.b
        val tail = queue.c
        var task: c0<*>? = null
        if (head != tail) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            task = element as c0<*>
        }
        if (task != null) {
            task.run()
            return true
        }
        return false
    }

    /** Weight of one use: 2^32 for high-weight uses, 1 otherwise. */
    fun k0(highWeight: Boolean): Long = if (highWeight) 4294967296L else 1L

    open fun p0() {}
}
