/*
 * Holds an active flag fixed at construction and reported by b(); c() always returns null, and
 * toString prints Empty{Active} or Empty{New}.
 */
package e.a;

import app.util.text.a;

public final class f0 implements n0 {
	public final boolean e;

	public f0(boolean active) {
		this.e = active;
	}

	@Override
	public boolean b() {
		return this.e;
	}

	@Override
	public String toString() {
		return a.c("Empty{").append(this.e ? "Active" : "New").append('}').toString();
	}

	@Override
	public a1 c() {
		return null;
	}
}
