/*
 * Shows the details of one drug passed in through intent extras and lets the user move from it to
 * related drugs. onCreate reads the extras into fields and views, decodes the "#" letter codes in
 * the category, use and contraindications texts, and picks a route image. It also wires five tabs
 * that swap the text shown in one shared view. The Similars and Alternatives buttons filter
 * SearchDrug.drugList into the shared companion list items, open SubList when that list is
 * non-empty, reload the favorites from the database, and show an interstitial ad if one has
 * loaded. Banner and interstitial ads are requested during onCreate.
 */
package com.mimerio.innovative.free

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

@SuppressLint("StaticFieldLeak")
class DescraptionDataDrug : androidx.appcompat.app.AppCompatActivity() {

    /**
     * Built at construction with the activity as its context; read only by loadFavorites.
     */
    private val dbHelper = DrugsDbHelper(this)
    /**
     * These four fields are filled from the extras in onCreate and read by the button handlers, so
     * showSimilars and showAlternatives depend on onCreate having run first.
     */
    private var genericName: String? = null
    private var tradeName: String? = null
    private var route: String? = null
    private var pharmacology: String? = null
    /**
     * Collects drugs with the same pharmacology as this one but a different generic name, so
     * products sharing its generic name are left out. The scan can stop early with a toast, and
     * any exception is only logged.
     */
    fun showAlternatives(){
        try {
            // items is shared through the companion object, so it is cleared before each fill to
            // drop the previous result.
            items.clear()

            for(i in SearchDrug.drugList) {

                if (i.pharmacology.toString().length > 0 && pharmacology.toString().length > 0) {

                    // Example: this drug has pharmacology ANALGESIC and generic Y; a list entry
                    // with ANALGESIC and generic X is added, and one with ANALGESIC and generic Y
                    // is skipped.
                    if (i.pharmacology == pharmacology) {

                        if(i.genericName != genericName){items.add(i)}}
                    else if (pharmacology!!.contains("COMING SOON") || pharmacology!!.endsWith(".")){
                        // Reached on the first list entry whose pharmacology differs, when this
                        // drug's pharmacology contains COMING SOON or ends with a period; the
                        // method returns without opening SubList.
                        Toast.makeText(this, "COMING SOON", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                else if(i.pharmacology.toString().length == 0 && pharmacology.toString().length == 0){
                    // When both pharmacology texts are empty, the scan ends at once with the same
                    // message as an empty result.
                    Toast.makeText(this, "No Alternatives", Toast.LENGTH_SHORT).show()
                    return
                }
            }

            // The intent carries no extras; items is filled before SubList is started.
            if (items.isEmpty()){Toast.makeText(this, "No Alternatives", Toast.LENGTH_SHORT).show()}else{
                val intent = Intent(this, com.mimerio.innovative.free.SubList::class.java)
                startActivity(intent)
            }
        }
        catch (e : Exception){Log.e("Error On Clicked:",e.toString())}
    }

    /**
     * Created together with the activity; its ad unit is set and a load is requested in onCreate.
     * The two button handlers show it only once isLoaded is true.
     */
    val interstitialAd: InterstitialAd = InterstitialAd(this)
/**
 * Follows the same pattern as showAlternatives but matches on genericName and leaves out entries
 * with this drug's own trade name, so the result is other brands of the same generic. It has no
 * try block, so exceptions propagate to the caller.
 */
fun showSimilars() {

    items.clear()
    for (i in SearchDrug.drugList) {
        if (i.genericName.toString().length > 0 && genericName.toString().length > 0) {
            // Example: this drug is generic G with trade name T1; entries G/T2 and G/T3 are added,
            // and G/T1 is skipped.
            if (i.genericName == genericName) {
                if(i.tradeName != tradeName) {items.add(i)}}
            else if (genericName!!.contains("COMING SOON") || genericName!!.endsWith(".")){
                    // A generic name containing COMING SOON or ending with a period stops the scan
                    // at the first entry whose generic name differs.
                    Toast.makeText(this, "COMING SOON ..", Toast.LENGTH_SHORT).show()
                    return
                }
            }
        else if(i.genericName!!.length == 0 && genericName.toString().length == 0){

            Toast.makeText(this, "No Similars", Toast.LENGTH_SHORT).show()

                return
            }
        }

        if (items.isEmpty()) {
            Toast.makeText(this, "No Similars", Toast.LENGTH_SHORT).show()

        } else {
            val intent = Intent(this, com.mimerio.innovative.free.SubList::class.java)
            startActivity(intent)
        }
    }

    /**
     * Rebuilds the favorites list held by MyFevorit from every row that queryAllDrugs returns,
     * taking columns 0 and 1 of each row. Clearing first keeps repeated calls from duplicating
     * entries.
     */
    fun loadFavorites(){
        (MyFevorit.Companion).getFavorites().clear()

        val cr = dbHelper.queryAllDrugs()
        while (cr.moveToNext()) {
          (MyFevorit.Companion).getFavorites().add(FavoriteDrug(cr.getString(0),cr.getString(1)))
        }
        cr.close()
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below can find their views.
        setContentView(R.layout.activity_descraption_data_drug)
        MultiDex.install(this)
        // Ads are initialised before the banner and interstitial requests that follow.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        val adRequest1: AdRequest = AdRequest.Builder().build()
        // The banner's listener only logs ad events.
        findViewById<AdView>(R.id.decsAds).setAdListener(BannerAdListener())
        findViewById<AdView>(R.id.decsAds).loadAd(adRequest1)

        interstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        interstitialAd.loadAd(AdRequest.Builder().build())



        // The ad-block image opens a store page through an ACTION_VIEW intent.
        findViewById<ImageView>(R.id.adBlock).setOnClickListener(View.OnClickListener { view: View ->
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.app")
            )
            startActivity(intent)
        })

        val intent: Intent = getIntent()
        // The screen requires extras; starting it without any throws here because of the non-null
        // assertion.
        val extras: Bundle = intent.getExtras()!!
        tradeName = extras.getString("Trade_Name")
        genericName = extras.getString("Generic_Name")
        route = extras.getString("Route")
        val price = extras.getString("Price")
        val category = extras.getString("Category")
        val oldPrice = extras.getString("Price_Old")
        val company = extras.getString("Company")
       pharmacology = extras.getString("Pharmacology")
        val composition = extras.getString("Composition")
        val gi = extras.getString("GI")
        val use = extras.getString("Use")
        val contraindications = extras.getString("Contraindications")
        // A missing ShowSimilars key reads as false, which hides both the Similars and the
        // Alternatives button.
        val showSimilars = extras.getBoolean("ShowSimilars")
        findViewById<Button>(R.id.similars).visibility = if (showSimilars) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.alternatives).visibility = if (showSimilars) View.VISIBLE else View.GONE


        findViewById<TextView>(R.id.firstName).text = tradeName
        findViewById<TextView>(R.id.lastName).text = genericName
        val categoryQ = findViewById<TextView>(R.id.show_id)
        // The texts store Arabic letters as "#" codes
        categoryQ.text =
            category!!.replace("#.", "ا").replace("#%", "ب").replace("#?", "ت").replace("#~", "د")
                .replace("#^", "ر").replace("#_", "ض").replace("#-", "ط").replace("#>", "ع")
                .replace("#<", "ف").replace("#=", "ك").replace("#5", "س").replace("#s", "م")


        // The old price is wrapped in strike-through markup with a grey font and rendered through
        // Html.fromHtml, so it shows crossed out.
        val priceOldLine = "<strike><font color='#CCCCCC'>" + oldPrice + "</font></strike>"

        val priceView = findViewById<TextView>(R.id.price)
        priceView.setText(price)

        val oldPriceView = findViewById<TextView>(R.id.oldPrice)
        oldPriceView.setText(Html.fromHtml(priceOldLine));

        findViewById<TextView>(R.id.company).text = company

        findViewById<TextView>(R.id.pharmacology).text = pharmacology

        // The route picks the icon, and INJECTION and ORAL.LIQUID also check the trade name. For
        // example, route INJECTION with a trade name containing INFUSION gives the infusion image,
        // and otherwise the injection one. Any unlisted or null route falls back to the logo.
        findViewById<ImageView>(R.id.routeImage).setImageResource(
            when (route) {
                "INJECTION" -> if (tradeName!!.contains("INFUSION")) R.drawable.infusion else R.drawable.injction
                "ORAL.LIQUID" -> if (tradeName!!.contains("DROP")) R.drawable.drop else R.drawable.oralliquid
                "MOUTH" -> R.drawable.mouth
                "ORAL.SOLID" -> R.drawable.oralsolid
                "TOPICAL" -> R.drawable.topical
                "INHALATION" -> R.drawable.inhalation
                "VAGINAL" -> R.drawable.vaginal
                "NOSE" -> R.drawable.nose
                "POWDER" -> R.drawable.powder
                "RECTAL" -> R.drawable.rectal
                "SOAP" -> R.drawable.soap
                "SPRAY" -> R.drawable.spray
                "EAR" -> R.drawable.ear
                "EYE" -> R.drawable.eye
                "MEDICAL.SUPPLIES" -> R.drawable.medical
                "SACHETS" -> R.drawable.sachests
                "EFF" -> R.drawable.eff
                else -> R.drawable.logo
            }
        )



        val giView = findViewById<TextView>(R.id.gi)

        // useText keeps the raw use text so the Use tab can decode it again; giView starts with
        // the decoded use text, matching the Use tab highlighted below.
        val useText = use!!

        giView.setText(
            use.replace("#.", "ا").replace("#%", "ب").replace("#?", "ت").replace("#~", "د")
                .replace("#^", "ر").replace("#_", "ض").replace("#-", "ط").replace("#>", "ع")
                .replace("#<", "ف").replace("#=", "ك").replace("#5", "س").replace("#s", "م")
        )

        // CANCELLED is checked first, so a trade name containing both words gets the cancelled
        // alert. Any name containing HOSPITALS gets the hospital-only alert; otherwise the alert
        // view keeps its layout visibility.
        if (tradeName.toString().contains("CANCELLED")) {
            findViewById<TextView>(R.id.showAlert).visibility = View.VISIBLE
            findViewById<TextView>(R.id.showAlert).text = "تنبية: هذا الدواء تم الغاؤه"
        } else if (tradeName.toString().contains("HOSPITALS ONLY") || tradeName.toString().contains("HOSPITALS")) {
            findViewById<TextView>(R.id.showAlert).visibility = View.VISIBLE
            findViewById<TextView>(R.id.showAlert).text = "تنبية: هذا الدواء خاص فقط بالمستشفيات"
        }


        // The selected tab gets the gradient drawable and the other tabs get the ac_color
        // background; the Use tab starts selected.
        val acColor = ContextCompat.getColor(this, R.color.ac_color)
        val useTab = findViewById<TextView>(R.id.useTab)
       useTab.setBackgroundResource(R.drawable.gradient)
        val contraindicationsTab = findViewById<TextView>(R.id.contraindicationsTab)
        contraindicationsTab.setBackgroundColor(acColor)
        val compositionTab = findViewById<TextView>(R.id.compositionTab)
        compositionTab.setBackgroundColor(acColor)
        val giTab = findViewById<TextView>(R.id.giTab)
        giTab.setBackgroundColor(acColor)
        val webTab = findViewById<TextView>(R.id.webTab)
        webTab.setBackgroundColor(acColor)


        // Each text tab replaces the content of the shared giView, so only one section is visible
        // at a time.
        useTab.setOnClickListener {
            giView.setText(
                useText.replace("#.", "ا").replace("#%", "ب").replace("#?", "ت").replace("#~", "د")
                    .replace("#^", "ر").replace("#_", "ض").replace("#-", "ط").replace("#>", "ع")
                    .replace("#<", "ف").replace("#=", "ك").replace("#5", "س").replace("#s", "م")
            )
            useTab.setBackgroundResource(R.drawable.gradient)
            contraindicationsTab.setBackgroundColor(acColor)
            compositionTab.setBackgroundColor(acColor)
            giTab.setBackgroundColor(acColor)
            webTab.setBackgroundColor(acColor)
        }

        // The web tab opens WebViewImg with only the trade name as an extra and leaves giView
        // unchanged.
        webTab.setOnClickListener {
            val intent = Intent(this, WebViewImg::class.java)
            intent.putExtra("Trade_Name", tradeName)

            startActivity(intent)
            webTab.setBackgroundResource(R.drawable.gradient)
            useTab.setBackgroundResource(R.color.ac_color)
            contraindicationsTab.setBackgroundColor(acColor)
            compositionTab.setBackgroundColor(acColor)
            giTab.setBackgroundColor(acColor)
        }



        // Contraindications are decoded with the same letter table as the use text; a null value
        // throws on the non-null assertion when this tab is tapped.
        contraindicationsTab.setOnClickListener {
            giView.setText(
                contraindications!!.replace("#.", "ا").replace("#%", "ب").replace("#?", "ت")
                    .replace("#~", "د").replace("#^", "ر").replace("#_", "ض").replace("#-", "ط")
                    .replace("#>", "ع").replace("#<", "ف").replace("#=", "ك").replace("#5", "س")
                    .replace("#s", "م")
            )
            contraindicationsTab.setBackgroundResource(R.drawable.gradient)
            compositionTab.setBackgroundColor(acColor)
            useTab.setBackgroundColor(acColor)
            giTab.setBackgroundColor(acColor)
            webTab.setBackgroundColor(acColor)
        }
        // The GI text is shown as passed, without letter decoding.
        giTab.setOnClickListener {
            giView.setText(gi!!)
            giTab.setBackgroundResource(R.drawable.gradient)
            contraindicationsTab.setBackgroundColor(acColor)
            useTab.setBackgroundColor(acColor)
            compositionTab.setBackgroundColor(acColor)
            webTab.setBackgroundColor(acColor)
        }
        // Each comma becomes a blank line, each colon is followed by a line break, and the result
        // is upper-cased. Example: "a:1,b:2" becomes "A:", "1", a blank line, "B:", "2".
        compositionTab.setOnClickListener {
            val com = composition.toString()
            val compo: String
            if (com.contains(","))
                compo =
                    com.replace(",", "\n\n", false).replace(":", ":\n").toString().toUpperCase()
            else
                compo = com.replace(":", ":\n").toString().toUpperCase()
            giView.setText(compo)
            compositionTab.setBackgroundResource(R.drawable.gradient)
            contraindicationsTab.setBackgroundColor(acColor)
            useTab.setBackgroundColor(acColor)
            giTab.setBackgroundColor(acColor)
            webTab.setBackgroundColor(acColor)
        }

        // The filter runs first and may start SubList; favorites are reloaded afterwards even when
        // the filter returned early with a toast, and then the interstitial is shown if loaded.
        findViewById<Button>(R.id.similars).setOnClickListener {
            showSimilars()
            loadFavorites()

            if (interstitialAd.isLoaded) {
                interstitialAd.show()
            }
        }



        // Follows the same sequence as the Similars button, using the pharmacology match.
        findViewById<Button>(R.id.alternatives).setOnClickListener {
            showAlternatives()
            loadFavorites()

            if (interstitialAd.isLoaded) {
                interstitialAd.show()
            }
        }

    }

    /**
     * Logs each banner event under the Ads tag and takes no other action.
     */
    class BannerAdListener : AdListener() {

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

        override fun onAdClosed() {
            Log.i("Ads", "onAdClosed")
        }
    }


    /**
     * items lives in the companion object, so it outlives this activity instance and other classes
     * can read it without it passing through an intent.
     */
    companion object {
        val items = java.util.ArrayList<MedicalDrug>()
        }

}
