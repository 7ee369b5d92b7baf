/*
 * Always-active w0 subclass attached to the given parent at construction; its p() answer is
 * computed once by P() and cached in f. j() always refuses with false, and q() always returns
 * true.
 */
package e.a;

public final class f1 extends w0 implements s0 {
	public final boolean f;

	public f1(s0 parent) {
		super(true);
		x(parent);
		this.f = P();
	}

	/**
	 * Walks up the parent-handle chain: while each handle is a k_2 with a non-null h_3 job, it
	 * returns true as soon as a job's p() is true, and false once the chain ends.
	 */
	public final boolean P() {
		j_2 handle = (j_2) this._parentHandle;
		v0 child = (k_2) (!(handle instanceof k_2) ? null : handle);
		boolean result = false;
		if (child != null) {
			w0 job = (w0) child.h_3;
			if (job != null) {
				while (!job.p()) {
					j_2 parentHandle = (j_2) job._parentHandle;
					if (!(parentHandle instanceof k_2)) {
						parentHandle = null;
					}
					v0 nextChild = (k_2) parentHandle;
					if (nextChild == null) {
						return result;
					}
					job = (w0) nextChild.h_3;
					if (job == null) {
						return result;
					}
				}
				return true;
			}
		}
		return result;
	}

	@Override
	public boolean p() {
		return this.f;
	}

	@Override
	public boolean j(Throwable cause) {
		return false;
	}

	@Override
	public boolean q() {
		return true;
	}
}
