/*
 * Shows the MedicalDrug list that the launching intent carries under DrugList2, with buttons to
 * order it by trade name, by price or as sent. Each click reads the list again from the extras,
 * sorts a copy with a nested comparator and sets a new DrugListAdapter on the same ListView. A
 * banner ad loads too, and its events are logged.
 */
package com.mimerio.innovative.free

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import kotlinx.android.synthetic.main.activity_single_list.*

class SingleList : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_list)

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")

        val adRequest = AdRequest.Builder().build()

        // The listener is attached before loadAd so the outcome of this load is logged.
        adList.adListener = AdEventLogger()
        adList.loadAd(adRequest)

        val sortByName = findViewById<Button>(R.id.filterName)
        val noSort = findViewById<Button>(R.id.noSort)
        val sortByPrice = findViewById<Button>(R.id.filterPrice)

        val drugListView = findViewById(R.id.single) as ListView
        // A null divider removes the separator lines between rows.
        drugListView.setDivider(null)

        sortByName.setOnClickListener {
            val sortList: ArrayList<MedicalDrug> = ArrayList<MedicalDrug>()
            // Throws if the intent has no extras or no DrugList2 list; sortedWith returns a new
            // list that is copied into sortList, so the extra keeps its sent order.
            intent.extras!!
                .getParcelableArrayList<MedicalDrug>("DrugList2")!!
                .sortedWith(NameComparator())
                .toCollection(sortList)

            val drugListAdapter = DrugListAdapter(this, sortList, false)
            val drugListView = findViewById(R.id.single) as ListView
            drugListView.adapter = drugListAdapter
        }
        noSort.setOnClickListener {
            // Passes the list from the extras directly, so rows appear in the order they were
            // sent.
            val drugListAdapter = DrugListAdapter(this, intent.extras!!.getParcelableArrayList("DrugList2")!!, false)
            val drugListView = findViewById(R.id.single) as ListView
            drugListView.adapter = drugListAdapter
        }

        sortByPrice.setOnClickListener {
            val sortList: ArrayList<MedicalDrug> = ArrayList<MedicalDrug>()
            intent.extras!!
                .getParcelableArrayList<MedicalDrug>("DrugList2")!!
                .sortedWith(PriceComparator())
                .toCollection(sortList)

            val drugListAdapter = DrugListAdapter(this, sortList, false)
            val drugListView = findViewById(R.id.single) as ListView
            drugListView.adapter = drugListAdapter
        }

        // Initial display before any button is pressed uses sent order, as noSort does.
        val drugListAdapter = DrugListAdapter(this, intent.extras!!.getParcelableArrayList("DrugList2")!!, false)
        val drugListView2 = findViewById(R.id.single) as ListView
        drugListView2.adapter = drugListAdapter
    }

    class NameComparator : Comparator<MedicalDrug> {
        /**
         * Compares the string forms of tradeName, so the order is case-sensitive: "Zinc" sorts
         * before "aspirin", and a null name sorts as the text "null".
         */
        override fun compare(a: MedicalDrug, b: MedicalDrug): Int = compareValues(a.tradeName.toString(), b.tradeName.toString())
    }

    class PriceComparator : Comparator<MedicalDrug> {
        /**
         * Ascending by price converted to Float; a null price throws.
         */
        override fun compare(a: MedicalDrug, b: MedicalDrug): Int = compareValues(a.price!!.toFloat(), b.price!!.toFloat())
    }

    // Only writes ad lifecycle events to the log under the tag Ads and changes no state.
    class AdEventLogger: AdListener() {
        override fun onAdClosed() {
            Log.i("Ads", "onAdClosed")
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            Log.i("Ads", "onAdFailedToLoadError Code = $errorCode")
        }

        override fun onAdLeftApplication() {
            Log.i("Ads", "onAdLeftApplication")
        }

        override fun onAdOpened() {
            Log.i("Ads", "onAdOpened")
        }

        override fun onAdLoaded() {
            Log.i("Ads", "Ad Loaded")
        }
    }
}
