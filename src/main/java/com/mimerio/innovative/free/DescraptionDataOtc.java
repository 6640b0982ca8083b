/*
 * Shows one OTC case passed in through the starting intent's extras. It loads a banner ad, copies
 * the text extras into the text views, and resolves up to four image names against the raw
 * resources. Views are fetched through _$_findCachedViewById, which keeps each found view in a map
 * for this activity instance. Image names that match no raw resource end up as zero ids, and when
 * all four are zero every image view shows the launcher icon instead.
 */
package com.mimerio.innovative.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * DescraptionDataOtc
 * Displays one over-the-counter (OTC) case to the user, including its number, description, diagnosis, treatment,
 * and patient counseling information. Will also display up to 4 images of the case from the raw resources.
 * Ads are displayed using a banner ad view.
 */
public final class DescraptionDataOtc extends AppCompatActivity {
    /**
     * Lazily created map from view id to found view; it lives as long as this activity instance.
     */
    private HashMap _$_findViewCache;

    /**
     * Calls findViewById only on a cache miss and serves the stored view after that. A null result
     * is stored too, but because get then returns null, the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View v = (View) this._$_findViewCache.get(id);
        if (v == null) {
            v = this.findViewById(id);
            this._$_findViewCache.put(id, v);
        }

        return v;
    }

    /**
     * Updates the user interface to populate it with relevant info.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //set layout file.
        super.onCreate(savedInstanceState);
        // Must come before every _$_findCachedViewById call, since the views exist only once the
        // layout is inflated.
        setContentView(R.layout.activity_descraption_data_otc);

        // Initialises the Mobile Ads SDK with this app id before the request below is built and
        // loaded into the banner.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000001");
        AdRequest adRequest = new AdRequest.Builder().build();

        //load the banner ad.
        ((AdView) _$_findCachedViewById(R.id.decsAds)).setAdListener(new DescraptionAdListener());
        ((AdView) _$_findCachedViewById(R.id.decsAds)).loadAd(adRequest);

        //take the case data passed in the intent.
        Intent receivedIntent = getIntent();
        // getExtras returns null when the intent carries no extras, so this screen needs a
        // starting intent that holds the keys read below. getString returns null for any key that
        // is absent.
        Bundle receivedBundle = receivedIntent.getExtras();

        String id = receivedBundle.getString("ID");
        receivedBundle.getString("Case");
        String description = receivedBundle.getString("Description");

        String diagnosis = receivedBundle.getString("Diagnosis");
        String treatment = receivedBundle.getString("Treatment");
        String patient = receivedBundle.getString("Patient_Counseling");

        String img1 = receivedBundle.getString("Image_1");
        String img2 = receivedBundle.getString("Image_2");
        String img3 = receivedBundle.getString("Image_3");
        String img4 = receivedBundle.getString("Image_4");

        ((TextView) _$_findCachedViewById(R.id.id_case)).setText("الحالة رقم (" + id + ")");
        ((TextView) _$_findCachedViewById(R.id.txt_description)).setText(description);
        ((TextView) _$_findCachedViewById(R.id.txt_diagnosis)).setText(diagnosis);
        ((TextView) _$_findCachedViewById(R.id.txt_treatment)).setText(treatment);
        ((TextView) _$_findCachedViewById(R.id.txt_patient)).setText(patient);
        // Each resN keeps this initial value unless a raw resource named exactly like the matching
        // Image_N extra is found.
        String res1 = "";
        String res2 = "";
        String res3 = "";
        String res4 = "";

        //get raw images.
        Field[] fields = R.raw.class.getFields();
        Field[] fields2 = R.raw.class.getFields();
        Field[] fields3 = R.raw.class.getFields();
        Field[] fields4 = R.raw.class.getFields();

        // Scans the public fields of R.raw, one per raw resource, for an exact name match. A null
        // image name never equals a field name, so res1 stays unchanged. For example, Image_1 =
        // "case3" sets res1 to "case3" only if a raw resource with that name exists.
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals(img1)) {
                res1 = fields[i].getName();
                // Field names are unique within R.raw, so the first match is the only one.
                break;
            }
        }
        // Same search for the second image name; the third and fourth images below work the same
        // way.
        for (int i = 0; i < fields2.length; i++) {
            if (fields2[i].getName().equals(img2)) {
                res2 = fields2[i].getName();
                break;
            }
        }
        for (int i = 0; i < fields3.length; i++) {
            if (fields3[i].getName().equals(img3)) {
                res3 = fields3[i].getName();
                break;
            }
        }
        for (int i = 0; i < fields4.length; i++) {
            if (fields4[i].getName().equals(img4)) {
                res4 = fields4[i].getName();
                break;
            }
        }

        // Initialize images from res values.
        int imgId1 = this.getResources().getIdentifier(res1, "raw", this.getPackageName());
        // getIdentifier turns each name into its raw resource id and returns 0 when no such
        // resource exists, so an unmatched image gives 0.
        int imgId2 = this.getResources().getIdentifier(res2, "raw", this.getPackageName());
        int imgId3 = this.getResources().getIdentifier(res3, "raw", this.getPackageName());
        // The branch below puts the launcher icon in all four views only when every id is 0. If at
        // least one image resolved, each view gets its own id as is, including 0 for the unmatched
        // ones.
        int imgId4 = this.getResources().getIdentifier(res4, "raw", this.getPackageName());

        // Assign images to imageViews.
        if (imgId1 == 0 && imgId2 == 0 && imgId3 == 0 && imgId4 == 0) {
            ((ImageView) _$_findCachedViewById(R.id.imageView1)).setImageResource(R.mipmap.ic_launcher);
            ((ImageView) _$_findCachedViewById(R.id.imageView2)).setImageResource(R.mipmap.ic_launcher);
            ((ImageView) _$_findCachedViewById(R.id.imageView3)).setImageResource(R.mipmap.ic_launcher);
            ((ImageView) _$_findCachedViewById(R.id.imageView4)).setImageResource(R.mipmap.ic_launcher);
        } else {
            ((ImageView) _$_findCachedViewById(R.id.imageView1)).setImageResource(imgId1);
            ((ImageView) _$_findCachedViewById(R.id.imageView2)).setImageResource(imgId2);
            ((ImageView) _$_findCachedViewById(R.id.imageView3)).setImageResource(imgId3);
            ((ImageView) _$_findCachedViewById(R.id.imageView4)).setImageResource(imgId4);
        }
    }

}
