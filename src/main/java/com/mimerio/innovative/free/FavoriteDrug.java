/*
 * Holds one favorite's trade and generic name; there are no setters, so both stay as constructed.
 */
package com.mimerio.innovative.free;

public class FavoriteDrug {
	private final String genericName;
	private String tradeName;

	public FavoriteDrug(String TreadeName, String GenericName) {
		this.tradeName = TreadeName;
		this.genericName = GenericName;
	}

	public final String getGenericName() {
		return this.genericName;
	}

	public final String getTradeName() {
		return this.tradeName;
	}
}
