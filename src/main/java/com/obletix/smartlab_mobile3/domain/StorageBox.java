/*
 * Immutable record locating one box by chamber, rack and box index, plus a summary text; every
 * value is set once in the constructor and only read afterwards, with no check on the indices.
 */
package com.obletix.smartlab_mobile3.domain;

public final class StorageBox {
	private final int chamberIndex;
	private final int rackIndex;
	private final int boxIndex;
	private final String boxSummary;

	public StorageBox(int chamberIndex, int rackIndex, int boxIndex, String boxSummary) {
		this.chamberIndex = chamberIndex;
		this.rackIndex = rackIndex;
		this.boxIndex = boxIndex;
		this.boxSummary = boxSummary;
	}

	public final int getBoxIndex() {
		return this.boxIndex;
	}

	public final String getBoxSummary() {
		return this.boxSummary;
	}

	public final int getChamberIndex() {
		return this.chamberIndex;
	}

	public final int getRackIndex() {
		return this.rackIndex;
	}
}
