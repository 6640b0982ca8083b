/*
 * Holds one OTC case record of ten text fields: an id, a title, a description, a diagnosis, a
 * treatment, patient counseling text and four image names. OtcListAdapter reads the title and
 * first image name for each row and copies all ten fields into the extras that open the detail
 * screen. equals, hashCode and toString all cover the same ten fields, so two records are equal
 * exactly when every field matches.
 */
package com.mimerio.innovative.free;

import kotlin.jvm.internal.Intrinsics;

public final class OtcDrug {
	private final String id;
	/**
	 * Exposed through getCase rather than through a getter named after the field.
	 */
	private final String caseTitle;
	private final String description;
	private final String diagnosis;
	private final String treatment;
	private final String patientCounseling;
	/**
	 * The image fields hold names, not resource ids; OtcListAdapter matches image1 against the
	 * field names of the raw resources.
	 */
	private final String image1;
	private final String image2;
	private final String image3;
	private final String image4;

	public OtcDrug(String id, String caseTitle, String description, String diagnosis, String treatment, String patientCounseling, String image1, String image2, String image3, String image4) {
		this.id = id;
		this.caseTitle = caseTitle;
		this.description = description;
		this.diagnosis = diagnosis;
		this.treatment = treatment;
		this.patientCounseling = patientCounseling;
		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
		this.image4 = image4;
	}

	public final String getId() {
		return this.id;
	}

	public final String getCase() {
		return this.caseTitle;
	}

	public final String getDescription() {
		return this.description;
	}

	public final String getDiagnosis() {
		return this.diagnosis;
	}

	public final String getTreatment() {
		return this.treatment;
	}

	public final String getPatientCounseling() {
		return this.patientCounseling;
	}

	public final String getImage1() {
		return this.image1;
	}

	public final String getImage2() {
		return this.image2;
	}

	public final String getImage3() {
		return this.image3;
	}

	public final String getImage4() {
		return this.image4;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (!(other instanceof OtcDrug)) {
				return false;
			}
			OtcDrug otcDrug = (OtcDrug) other;
			// Compares field by field without throwing on null: two nulls match, while a null and
			// a non-null do not.
			if (Intrinsics.areEqual(this.id, otcDrug.id) && Intrinsics.areEqual(this.caseTitle, otcDrug.caseTitle) && Intrinsics.areEqual(this.description, otcDrug.description) && Intrinsics.areEqual(this.diagnosis, otcDrug.diagnosis) && Intrinsics.areEqual(this.treatment, otcDrug.treatment) && Intrinsics.areEqual(this.patientCounseling, otcDrug.patientCounseling) && Intrinsics.areEqual(this.image1, otcDrug.image1) && Intrinsics.areEqual(this.image2, otcDrug.image2) && Intrinsics.areEqual(this.image3, otcDrug.image3) && Intrinsics.areEqual(this.image4, otcDrug.image4)) {
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Folds ten fields with a multiplier of 31, each null adding 0. For id "a" with everything
		// else null, 97 is multiplied by 31 nine times, wrapping on int overflow; all nulls give
		// 0.
		int result = (this.id != null ? this.id.hashCode() : 0) * 31;
		result = (result + (this.caseTitle != null ? this.caseTitle.hashCode() : 0)) * 31;
		result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
		result = (result + (this.diagnosis != null ? this.diagnosis.hashCode() : 0)) * 31;
		result = (result + (this.treatment != null ? this.treatment.hashCode() : 0)) * 31;
		result = (result + (this.patientCounseling != null ? this.patientCounseling.hashCode() : 0)) * 31;
		result = (result + (this.image1 != null ? this.image1.hashCode() : 0)) * 31;
		result = (result + (this.image2 != null ? this.image2.hashCode() : 0)) * 31;
		result = (result + (this.image3 != null ? this.image3.hashCode() : 0)) * 31;
		return result + (this.image4 != null ? this.image4.hashCode() : 0);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Prints under the label OtcList with underscore-style keys such as Patient_Counseling and
		// Image_1; null fields print as null.
		sb.append("OtcList(ID=")
				.append(this.id).append(", Case=")
				.append(this.caseTitle).append(", Description=")
				.append(this.description).append(", Diagnosis=")
				.append(this.diagnosis).append(", Treatment=")
				.append(this.treatment).append(", Patient_Counseling=")
				.append(this.patientCounseling).append(", Image_1=")
				.append(this.image1).append(", Image_2=")
				.append(this.image2).append(", Image_3=")
				.append(this.image3).append(", Image_4=")
				.append(this.image4).append(")");
		return sb.toString();
	}
}
