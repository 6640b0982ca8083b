/*
 * Holds one price-list entry: an id, a trade name, a new price and an old price, all as text.
 * Entries are compared and hashed by all four fields, and PriceListAdapter shows each field in its
 * own view.
 */
package com.mimerio.innovative.free;

import kotlin.jvm.internal.Intrinsics;

public final class PriceItem {

	private final String id;
	private final String tradeName;
	private final String newPrice;
	private final String oldPrice;

	public PriceItem(String id, String tradeName, String newPrice, String oldPrice) {
		this.id = id;
		this.tradeName = tradeName;
		this.newPrice = newPrice;
		this.oldPrice = oldPrice;
	}

	public final String getId() {
		return this.id;
	}

	public final String getNewPrice() {
		return this.newPrice;
	}

	public final String getOldPrice() {
		return this.oldPrice;
	}

	public final String getTradeName() {
		return this.tradeName;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (!(other instanceof PriceItem)) {
				return false;
			}
			PriceItem priceItem = (PriceItem) other;
			// Two nulls count as equal field by field, so entries with missing prices still
			// compare.
			if (Intrinsics.areEqual(this.id, priceItem.id) && Intrinsics.areEqual(this.tradeName, priceItem.tradeName) && Intrinsics.areEqual(this.newPrice, priceItem.newPrice) && Intrinsics.areEqual(this.oldPrice, priceItem.oldPrice)) {
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String str = this.id;
		// With id "a" and the other fields null, 97 multiplied by 31 three times gives 2,889,727;
		// all nulls give 0.
		int hashCode = (str != null ? str.hashCode() : 0) * 31;
		str = this.tradeName;
		hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
		str = this.newPrice;
		int i = ((hashCode + (str != null ? str.hashCode() : 0)) * 31) + (this.oldPrice != null ? this.oldPrice.hashCode() : 0);

		return i;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Labels such as Price_Trade_Name and New_Price differ from the field names.
		sb.append("PriceList(ID=").append(this.id).append(", Price_Trade_Name=").append(this.tradeName).append(", New_Price=").append(this.newPrice).append(", Price_Price_Old=").append(this.oldPrice).append(")");
		return sb.toString();
	}
}
