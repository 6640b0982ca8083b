/*
 * Shows the drug price list read from a bundled JSON asset and lets the user re-sort it by new
 * price or by trade name. The parsed items go into a static list, reachable through
 * Companion.getPrices, and the first adapter is built on that list. Each sort button builds a new
 * adapter over a sorted copy, so the static list keeps the file's order. onCreate has to create
 * myAdapterPrice before calling loadPrices, because loading clears that adapter first.
 */
package com.mimerio.innovative.free;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewPriceList
 * Displays a list of the pharma drug prices to the users.
 * Reads the data from the newprice.json asset.
 * Ads are displayed using an ad view.
 */
public final class NewPriceList extends AppCompatActivity {
    private HashMap _$_findViewCache;
    public ArrayAdapter<PriceItem> myAdapterPrice;
    /**
     * Static, so it is shared by all instances of this activity for the life of the process;
     * loadPrices appends to it.
     */
    private static final ArrayList<PriceItem> prices = new ArrayList<>();
    public static final NewPriceList.Companion Companion = new NewPriceList.Companion();

    /**
     * Makes a new price item for each entry of newprice.json and adds it to the prices array.
     */
    private final void loadPrices() {
        this.myAdapterPrice.clear();
        String json;
        try {
            Application application = this.getApplication();
            InputStream is = application.getAssets().open("newprice.json");
            // try-with-resources closes the reader, and with it the asset stream, once the whole
            // file has been read as UTF-8 text.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charsets.UTF_8), 8192)) {
                json = TextStreamsKt.readText(reader);
            }
        } catch (IOException e) {
            // A missing or unreadable asset ends loading quietly and leaves the list as it was.
            return;
        }

        try {
            JSONArray jArray = new JSONArray(json);
            int length = jArray.length();

            for (int i = 0; i < length; i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                // Every object must carry the keys ID, treadname, newprice and oldprice as
                // strings. A missing key throws JSONException, which stops the loop but keeps the
                // items read so far.
                prices.add(new PriceItem(jObject.getString("ID"), jObject.getString("treadname"), jObject.getString("newprice"), jObject.getString("oldprice")));
            }
        } catch (JSONException e) {
            // Propagated unchanged as an unchecked throw, so a malformed file fails onCreate.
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
        // Render layout.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_price_list);
        this.myAdapterPrice = new PriceListAdapter(this, prices);
        ListView drugs = (ListView)this._$_findCachedViewById(R.id.listNewPrice);
        drugs.setAdapter(this.myAdapterPrice);
        // A null divider removes the separator lines between rows.
        drugs.setDivider(null);
        this.loadPrices();
        // Signals the list view to redraw after loading has filled the data.
        this.myAdapterPrice.notifyDataSetChanged();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000002");
        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView)this._$_findCachedViewById(R.id.adprice)).setAdListener(new NewPriceAdListener());

        //load the banner ad.
        ((AdView)this._$_findCachedViewById(R.id.adprice)).loadAd(adRequest);

        // Each button shows a sorted copy of the prices in a new adapter.
        ((Button)this._$_findCachedViewById(R.id.btnSortNewPrice)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // sortedWith returns a new list ordered by NewPriceComparator, which compares new
                // prices as floats. For example, 9.5 sorts before 12, even though "12" comes
                // before "9.5" as text. The static list itself is not reordered.
                List<PriceItem> list = CollectionsKt.sortedWith(NewPriceList.Companion.getPrices(), new NewPriceComparator<PriceItem>());
                ArrayList<PriceItem> sorted = new ArrayList<>();
                // Copies the sorted items into a fresh ArrayList for the adapter.
                CollectionsKt.toCollection(list, sorted);

                PriceListAdapter adapter = new PriceListAdapter(NewPriceList.this, sorted);
                ListView listView = (ListView)NewPriceList.this._$_findCachedViewById(R.id.listNewPrice);
                // Replacing the adapter shows the sorted rows, while myAdapterPrice still refers
                // to the adapter over the unsorted list.
                listView.setAdapter(adapter);
            }
        });
        ((Button)this._$_findCachedViewById(R.id.btnSortTreadName)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same steps, ordered by trade name as plain text through String.compareTo, so
                // uppercase letters sort before lowercase ones.
                List<PriceItem> list = CollectionsKt.sortedWith(NewPriceList.Companion.getPrices(), new TreadNameComparator<PriceItem>());
                ArrayList<PriceItem> sorted = new ArrayList<>();
                CollectionsKt.toCollection(list, sorted);

                PriceListAdapter adapter = new PriceListAdapter(NewPriceList.this, sorted);
                ListView listView = (ListView)NewPriceList.this._$_findCachedViewById(R.id.listNewPrice);
                listView.setAdapter(adapter);
            }
        });
    }

    // Throws the given exception on unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through as is. The
        // declared RuntimeException is never returned; it only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the live static list, not a copy.
         */
        public final ArrayList<PriceItem> getPrices() {
            return NewPriceList.prices;
        }

    }
}
