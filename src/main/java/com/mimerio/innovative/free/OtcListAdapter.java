/*
 * Builds one row per OTC case. The image is the raw resource named by the case's first image name,
 * or the launcher icon when no resource matches, and the text is the case title. Tapping a row
 * starts DescraptionDataOtc with all ten case fields as string extras. A fresh row is inflated on
 * every call.
 */
package com.mimerio.innovative.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class OtcListAdapter extends ArrayAdapter<OtcDrug> {
	/**
	 * Read by reflection once per adapter; each public static field of R.raw is named after a raw
	 * resource.
	 */
	private final Field[] imageFields = R.raw.class.getFields();
	private String selectedImageName = "";

	public OtcListAdapter(Context context, ArrayList<OtcDrug> drug) {
		super(context, 0, drug);
	}

	@Override
	@SuppressLint({"ViewHolder"})
	public View getView(int position, View convertView, ViewGroup parent) {
		View listItemView;
		LayoutInflater inflat = LayoutInflater.from(getContext());
		listItemView = inflat.inflate(R.layout.row_otc, parent, false);

		final OtcDrug drug = (OtcDrug) getItem(position);

		// Reset for each row so a match from an earlier row never carries over when this item has
		// no match.
		this.selectedImageName = "";
		// Find the raw resource whose field name matches the item's first image.
		Field[] fields = this.imageFields;
		int length = fields.length;
		for (int i = 0; i < length; i++) {
			Field field = this.imageFields[i];
			String fieldName = field.getName();
			if (fieldName.equals(drug.getImage1())) {
				this.selectedImageName = this.imageFields[i].getName();
				break;
			}
		}
		// getIdentifier returns 0 when no raw resource has that name, which sends the row to the
		// launcher icon below.
		int identifier = getContext().getResources().getIdentifier(this.selectedImageName, "raw", getContext().getPackageName());
		if (identifier != 0) {
			((ImageView) listItemView.findViewById(R.id.img_otc)).setImageResource(identifier);
		} else {
			((ImageView) listItemView.findViewById(R.id.img_otc)).setImageResource(R.mipmap.ic_launcher);
		}

		TextView mTextView = (TextView) listItemView.findViewById(R.id.txt_tread);
		mTextView.setText(drug.getCase());
		listItemView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				Intent mainActivity = new Intent(OtcListAdapter.this.getContext(), DescraptionDataOtc.class);
				// The detail activity reads these values back by the same keys, so renaming a key
				// here changes what it receives.
				mainActivity.putExtra("ID", drug.getId());
				mainActivity.putExtra("Case", drug.getCase());
				mainActivity.putExtra("Description", drug.getDescription());
				mainActivity.putExtra("Diagnosis", drug.getDiagnosis());
				mainActivity.putExtra("Treatment", drug.getTreatment());
				mainActivity.putExtra("Patient_Counseling", drug.getPatientCounseling());
				mainActivity.putExtra("Image_1", drug.getImage1());
				mainActivity.putExtra("Image_2", drug.getImage2());
				mainActivity.putExtra("Image_3", drug.getImage3());
				mainActivity.putExtra("Image_4", drug.getImage4());
				OtcListAdapter.this.getContext().startActivity(mainActivity);
			}
		});
		return listItemView;
	}
}
