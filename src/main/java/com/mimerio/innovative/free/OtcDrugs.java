/*
 * Shows the OTC case list parsed from a bundled JSON asset, together with a banner ad. Parsed
 * OtcDrug items go into a static list that backs the OtcListAdapter set on the list view. onCreate
 * creates that adapter before calling loadDrugs, because loadDrugs clears the adapter first.
 */
package com.mimerio.innovative.free;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OtcDrugs
 *
 * This shows a list of OTC drugs from the otc.json asset.
 */
public final class OtcDrugs extends AppCompatActivity {
    private HashMap _$_findViewCache;
    public ArrayAdapter<OtcDrug> myAdapter;
    /**
     * Static, so the parsed drugs are shared by every instance of this activity and last as long
     * as the process.
     */
    private static final ArrayList<OtcDrug> drugs = new ArrayList<>();

    /**
     * Creates a new OTC drug for each entry of otc.json and adds it to the drugs list.
     */
    private final void loadDrugs() {
            this.myAdapter.clear();
            String json;
            try {
                Application application = this.getApplication();
                InputStream is = application.getAssets().open("otc.json");
                // try-with-resources closes the reader after the whole asset has been read as
                // UTF-8 text.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charsets.UTF_8), 8192)) {
                    //get data from locally loaded json file.
                    json = TextStreamsKt.readText(reader);
                }
            } catch (IOException e) {
                // If the asset cannot be opened or read, loading stops and the list keeps its
                // current items.
                return;
            }

            try {
                //convert data from JSON to OtcDrug objects.
                JSONArray jArray = new JSONArray(json);
                int length = jArray.length();

                for (int i = 0; i < length; i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    // Every object must hold all ten keys as strings; these are the same names
                    // DescraptionDataOtc reads from its extras. Any missing key throws
                    // JSONException and ends the loop.
                    drugs.add(new OtcDrug(jObject.getString("ID"), jObject.getString("Case"), jObject.getString("Description"), jObject.getString("Diagnosis"), jObject.getString("Treatment"), jObject.getString("Patient_Counseling"), jObject.getString("Image_1"), jObject.getString("Image_2"), jObject.getString("Image_3"), jObject.getString("Image_4")));
                }
            } catch (JSONException e) {
                // Rethrown unchanged as an unchecked throw, so a malformed asset fails onCreate.
                throw rethrow(e);
            }

    }

    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Render list layout.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_otc_drugs);

        //Load ads.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000002");
        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView)this._$_findCachedViewById(R.id.otcAds)).setAdListener(new OtcAdListener());

        //Load the banner ad.
        ((AdView)this._$_findCachedViewById(R.id.otcAds)).loadAd(adRequest);

        //Get new adapter and set its value.
        this.myAdapter = new OtcListAdapter(this, drugs);
        // The drugs passed to the adapter on the line above is the static list; this local
        // ListView with the same name hides it from here on.
        ListView drugs = (ListView)this._$_findCachedViewById(R.id.listView);
        drugs.setAdapter(this.myAdapter);
        this.loadDrugs();
    }

    // Throws the given exception on unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable through unchanged; the RuntimeException return
        // type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
