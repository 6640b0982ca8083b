/*
 * Carries the twelve text fields of one drug record and lets it pass between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must use the same field order, since a
 * Parcel holds values by position, not by name. equals compares all twelve fields, with null equal
 * only to null, and hashCode folds the same twelve fields. Two records are therefore equal only
 * when every field matches, which keeps the two methods consistent for hash-based collections.
 */
package com.mimerio.innovative.free;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class MedicalDrug implements Parcelable, Comparable<Object> {
	/**
	 * Android finds this public static field by name to rebuild MedicalDrug objects from a Parcel,
	 * including arrays of them.
	 */
	public static final MedicalDrugCreator CREATOR = new MedicalDrugCreator();

	private final String category;
	private final String company;
	private final String composition;
	private final String contraindications;
	private final String genericName;
	private final String gi;
	private final String oldPrice;
	private final String pharmacology;
	private final String price;
	private final String route;
	private final String tradeName;
	private final String use;

	public static final class MedicalDrugCreator implements Creator<MedicalDrug> {
		private MedicalDrugCreator() {
		}

		@Override
		public MedicalDrug createFromParcel(Parcel source) {
			// Delegates to the Parcel constructor, which reads the fields in write order.
			return new MedicalDrug(source);
		}

		@Override
		public MedicalDrug[] newArray(int size) {
			// Returns an array of nulls of the requested length for the platform to fill.
			return new MedicalDrug[size];
		}
	}

	/**
	 * Java evaluates arguments left to right, so the twelve readString calls take values in the
	 * order writeToParcel wrote them and land in the matching parameters, from tradeName first to
	 * contraindications last. Reordering either list shifts every later field.
	 */
	public MedicalDrug(Parcel parcel) {
		this(parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString());
	}

	public MedicalDrug(String tradeName, String genericName, String price, String oldPrice, String company, String pharmacology, String gi, String composition, String category, String route, String use, String contraindications) {
		this.tradeName = tradeName;
		this.genericName = genericName;
		this.price = price;
		this.oldPrice = oldPrice;
		this.company = company;
		this.pharmacology = pharmacology;
		this.gi = gi;
		this.composition = composition;
		this.category = category;
		this.route = route;
		this.use = use;
		this.contraindications = contraindications;
	}

	public final String getRoute() {
		return this.route;
	}

	public final String getPharmacology() {
		return this.pharmacology;
	}

	public final String getGi() {
		return this.gi;
	}

	public final String getPrice() {
		return this.price;
	}

	public final String getComposition() {
		return this.composition;
	}

	public final String getCategory() {
		return this.category;
	}

	public final String getOldPrice() {
		return this.oldPrice;
	}

	public final String getCompany() {
		return this.company;
	}

	public final String getTradeName() {
		return this.tradeName;
	}

	public final String getGenericName() {
		return this.genericName;
	}

	@Override
	public int compareTo(Object other) {
		throw new NotImplementedError("An operation is not implemented: Not yet implemented");
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (!(other instanceof MedicalDrug)) {
				return false;
			}
			MedicalDrug medicalDrug = (MedicalDrug) other;
			// Intrinsics.areEqual treats two nulls as equal and a null against a non-null as
			// unequal, so records with missing fields still compare without throwing.
			if (Intrinsics.areEqual(this.tradeName, medicalDrug.tradeName) && Intrinsics.areEqual(this.genericName, medicalDrug.genericName) && Intrinsics.areEqual(this.price, medicalDrug.price) && Intrinsics.areEqual(this.oldPrice, medicalDrug.oldPrice) && Intrinsics.areEqual(this.company, medicalDrug.company) && Intrinsics.areEqual(this.pharmacology, medicalDrug.pharmacology) && Intrinsics.areEqual(this.gi, medicalDrug.gi) && Intrinsics.areEqual(this.composition, medicalDrug.composition) && Intrinsics.areEqual(this.category, medicalDrug.category) && Intrinsics.areEqual(this.route, medicalDrug.route) && Intrinsics.areEqual(this.use, medicalDrug.use) && Intrinsics.areEqual(this.contraindications, medicalDrug.contraindications)) {
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Each step adds one field's hash, with null counted as 0, then multiplies by 31, and
		// overflow wraps in int arithmetic. With every field null the result is 0. With only
		// contraindications set to "a" it is 97, since the last field is added without a further
		// multiply.
		int hashCode = (this.tradeName != null ? this.tradeName.hashCode() : 0) * 31;
		hashCode = (hashCode + (this.genericName != null ? this.genericName.hashCode() : 0)) * 31;
		hashCode = (hashCode + (this.price != null ? this.price.hashCode() : 0)) * 31;
		hashCode = (hashCode + (this.oldPrice != null ? this.oldPrice.hashCode() : 0)) * 31;
		hashCode = (hashCode + (this.company != null ? this.company.hashCode() : 0)) * 31;
		hashCode = (hashCode + (this.pharmacology != null ? this.pharmacology.hashCode() : 0)) * 31;
		hashCode = (hashCode + (this.gi != null ? this.gi.hashCode() : 0)) * 31;
		hashCode = (hashCode + (this.composition != null ? this.composition.hashCode() : 0)) * 31;
		hashCode = (hashCode + (this.category != null ? this.category.hashCode() : 0)) * 31;
		hashCode = (hashCode + (this.route != null ? this.route.hashCode() : 0)) * 31;
		hashCode = (hashCode + (this.use != null ? this.use.hashCode() : 0)) * 31;
		String str = this.contraindications;
		if (str != null) {
			return hashCode + str.hashCode();
		}
		return hashCode;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Labels differ from the field names, for example Trade_Name for tradeName and Price_Old
		// for oldPrice; a null field prints as the text null.
		sb.append("Medical(Trade_Name=")
				.append(this.tradeName).append(", Generic_Name=")
				.append(this.genericName).append(", Price=")
				.append(this.price).append(", Price_Old=")
				.append(this.oldPrice).append(", Company=")
				.append(this.company).append(", Pharmacology=")
				.append(this.pharmacology).append(", Gi=")
				.append(this.gi).append(", Composition=")
				.append(this.composition).append(", Category=")
				.append(this.category).append(", Route=")
				.append(this.route).append(", Use=")
				.append(this.use).append(", Contraindications=")
				.append(this.contraindications).append(")");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Write order is the read order of the Parcel constructor, so adding a field needs a
		// matching readString in the same position there.
		parcel.writeString(this.tradeName);
		parcel.writeString(this.genericName);
		parcel.writeString(this.price);
		parcel.writeString(this.oldPrice);
		parcel.writeString(this.company);
		parcel.writeString(this.pharmacology);
		parcel.writeString(this.gi);
		parcel.writeString(this.composition);
		parcel.writeString(this.category);
		parcel.writeString(this.route);
		parcel.writeString(this.use);
		parcel.writeString(this.contraindications);
	}

	public final String getContraindications() {
		return this.contraindications;
	}

	public final String getUse() {
		return this.use;
	}
}
