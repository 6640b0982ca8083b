/*
 * Drives the drug search screen. It reads up to thirty JSON asset files into a shared list of
 * MedicalDrug, shows them through a DrugListAdapter, and narrows the list as the user types a name
 * and an optional price range. Two popup menus choose which field or dosage form the adapter
 * filters on. The navigation drawer opens other screens, a help sheet, sharing and store pages.
 * Favorites are reloaded from the local database into MyFevorit's list before each filter pass and
 * on resume. A connectivity receiver registered in onCreate reports through MyApplection to
 * onConnectionChanged, which hides the list when offline; onDestroy unregisters it.
 */
package com.mimerio.innovative.free

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.multidex.MultiDex

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.mimerio.innovative.app.ConnectionRecever
import com.mimerio.innovative.app.MyApplection

import kotlinx.android.synthetic.main.activity_main2.*

import java.io.IOException
import java.io.InputStream

import org.json.JSONArray

/**
 * Acts as its own navigation-drawer listener and connection listener; of the TextWatcher
 * callbacks, only onTextChanged does anything, reloading favorites.
 */
class SearchDrug : AppCompatActivity(), TextWatcher, NavigationView.OnNavigationItemSelectedListener,
    ConnectionRecever.ConnectionListener {

    companion object {
        /**
         * Held in the companion, so one list is shared by every instance of this screen for the
         * life of the process; loadDrugs appends to it and the adapter is built on it.
         */
        val drugList = ArrayList<MedicalDrug>()
    }

    private val dbHelper = DrugsDbHelper(this)
    lateinit var myAdapter: ArrayAdapter<MedicalDrug>
    private val connectionRecever = ConnectionRecever()
    /**
     * Loaded in onCreate and shown, once loaded, after a tap on showListPrice.
     */
    val interstitialAd = InterstitialAd(this)

    /**
     * One listener object serves the main query box and both price boxes, so a change in any of
     * the three re-runs the same filter; it implements both SearchView listener types, and
     * loadDrugs installs it on all three boxes.
     */
    private val queryListener = object : SearchView.OnQueryTextListener, androidx.appcompat.widget.SearchView.OnQueryTextListener {
        // Submitting adds nothing; returning true marks the submit as handled so SearchView takes
        // no further action.
        override fun onQueryTextSubmit(p0: String?): Boolean = true
        override fun onQueryTextChange(newText: String?): Boolean {
            // The adapter's filter receives the three box texts joined by double bars, e.g. search
            // "pa", min "10" and an empty max give "pa||10||".
            val drugSearch = "${search.query}" +
                    "||${minPrice.query}||" +
                    "${maxPrice.query}"
            // With fewer than two characters in the main box, the list is filtered by the combined
            // string only when a price bound is set; otherwise it is reset and the hint views are
            // shown.
            if (search.query.length < 2) {
                if (minPrice.query.isNotEmpty()) {
                    // Each filtering pass clears the filter, hides the hint views, refreshes
                    // favorites from the database and then applies the combined string, in that
                    // order.
                    myAdapter.filter.filter(null)
                    textAlert.setVisibility(View.GONE)
                    example.setVisibility(View.GONE)
                    imgFilter.visibility = View.GONE
                    loadFavorites()
                    myAdapter.filter.filter(drugSearch)
                } else if (maxPrice.query.isNotEmpty()) {
                    myAdapter.filter.filter(null)
                    textAlert.setVisibility(View.GONE)
                    example.setVisibility(View.GONE)
                    imgFilter.visibility = View.GONE
                    loadFavorites()
                    myAdapter.filter.filter(drugSearch)
                } else if (search.query.toString().startsWith("")) {
                    myAdapter.filter.filter(null)
                    imgFilter.visibility = View.VISIBLE
                    textAlert.setVisibility(View.VISIBLE)
                    example.setVisibility(View.VISIBLE)
                    loadFavorites()
                } else if (search.query.toString().contains("  ")) {
                    myAdapter.filter.filter(null)
                } else {
                    example.setVisibility(View.VISIBLE)
                    textAlert.setVisibility(View.VISIBLE)
                }
            } else {
                // Two or more characters always filter by the combined string, whatever the price
                // boxes hold, and the hint views are hidden.
                myAdapter.filter.filter(null)
                example.setVisibility(View.GONE)
                textAlert.setVisibility(View.GONE)
                imgFilter.setVisibility(View.GONE)
                loadFavorites()
                myAdapter.filter.filter(drugSearch)
            }
            // Returning false lets SearchView carry out its default action for a text change, such
            // as showing suggestions.
            return false

        }
    }


    /**
     * MultiDex is installed here so that classes in secondary dex files can be loaded before
     * onCreate runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view properties used below resolve against this layout, so setContentView
        // must come before any of them is touched.
        setContentView(R.layout.activity_main2)
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        val adRequest = AdRequest.Builder().build()
        // Registers this activity to receive connectivity changes through onConnectionChanged.
        MyApplection.instance.setConnectionListener(this)
        MultiDex.install(this)
        // txtShow is the view with id form, the same view the synthetic form property reaches, so
        // the two menus write to one label.
        val txtShow = findViewById<TextView>(R.id.form)
        val filter= IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver is registered on the base context and unregistered in onDestroy; results
        // arrive through MyApplection's listener set just above.
        baseContext.registerReceiver(connectionRecever, filter)
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
        interstitialAd.loadAd(AdRequest.Builder().build())
        showListPrice.setOnClickListener {
            // The price list screen opens only when the ping check succeeds; otherwise a short
            // toast is shown.
            if (isOnline()) {
                val i = Intent(this@SearchDrug, NewPriceList::class.java)
                startActivity(i)
            } else {
                Toast.makeText(this@SearchDrug, "تأكد أنك متصل بالأنترنت", Toast.LENGTH_SHORT).show()
            }
            // The interstitial is shown after either branch, provided it has finished loading.
            if (interstitialAd.isLoaded) {
                interstitialAd.show()
            }
        }
        // Any touch on the list reloads favorites and hides the keyboard; returning false leaves
        // the touch to the list, so scrolling and clicks still work.
        listView.setOnTouchListener { v, event ->
            loadFavorites()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            false
        }
        // myAdapter must be set before loadDrugs installs queryListener, which reads it on every
        // query change.
        myAdapter = DrugListAdapter(this, drugList)
        listView.adapter = myAdapter
        // A large max width lets the search box stretch as wide as its parent allows.
        search.maxWidth = 5000
        // The search box is expanded at start, so its text field shows instead of only the search
        // icon.
        search.setIconified(false)
        search.setQueryHint("Input to search ..")
        minPrice.setQueryHint("Min")
        maxPrice.setQueryHint("Max")
        listView.setTextFilterEnabled(true)
        search.onActionViewExpanded()
        loadFavorites()
        // The toolbar becomes the action bar before the drawer toggle below is attached to it.
        setSupportActionBar(toolbar)
        // A null divider removes the lines between rows.
        listView.setDivider(null);
        search.setDividerPadding(0);
        search.setDividerDrawable(null);
        // The price boxes are expanded to show their text fields but lose focus, so they do not
        // hold the cursor at start.
        maxPrice.onActionViewExpanded()
        minPrice.onActionViewExpanded()
        maxPrice.clearFocus()
        minPrice.clearFocus()
        // The category menu switches the adapter to filter by dosage form, or back to trade name,
        // updates the labels and the filter image, and in most entries empties the query.
        catogary.setOnClickListener {
            //Creating the instance of PopupMenu
            val popup = PopupMenu(this, catogary)
            popup.menuInflater.inflate(R.menu.menu_catogary, popup.menu)
            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    when (item!!.itemId) {

                        // allForm returns to trade-name search with no form restriction and,
                        // unlike the form entries, leaves the examples text as it is.
                        R.id.allForm -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.TradeName))
                            form.text = "Trade Name"
                            textAlert.text = "(au)  (au tab) ( au) (z 150 tab) - use space please"
                            // setQuery with submit false replaces the text without calling
                            // onQueryTextSubmit.
                            search.setQuery("", false)
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            search.setQueryHint("Trade Name ..")
                            imgFilter.setImageResource(R.drawable.logo)

                        }
                        R.id.injection -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "INJECTION"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name Injection"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("INJECTION ..")
                            imgFilter.setImageResource(R.drawable.injction)

                        }
                        R.id.mouth -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "MOUTH"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name MOUTH"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("MOUTH ..")
                            imgFilter.setImageResource(R.drawable.mouth)

                        }
                        R.id.rectal -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "RECTAL"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name RECTAL"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("RECTAL ..")
                            imgFilter.setImageResource(R.drawable.rectal)

                        }
                        R.id.vaginal -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "VAGINAL"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name VAGINAL"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("VAGINAL ..")
                            imgFilter.setImageResource(R.drawable.vaginal)

                        }
                        R.id.powder -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "POWDER"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name POWDER"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("POWDER ..")
                            imgFilter.setImageResource(R.drawable.powder)

                        }
                        R.id.ear -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "EAR"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name EAR drop"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("EAR ..")
                            imgFilter.setImageResource(R.drawable.ear)

                        }
                        R.id.eff -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "EFF"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name EFF"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("EFF ..")
                            imgFilter.setImageResource(R.drawable.eff)

                        }
                        R.id.eye -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "EYE"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name EYE drop"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("EYE ..")
                            imgFilter.setImageResource(R.drawable.eye)

                        }
                        R.id.topical -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "TOPICAL"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name Topical"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("TOPICAL ..")
                            imgFilter.setImageResource(R.drawable.topical)

                        }
                        R.id.nose -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "NOSE"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name NOSE"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("NOSE ..")
                            imgFilter.setImageResource(R.drawable.nose)

                        }
                        R.id.inhalation -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "INHALATION"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name INHALATION"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("INHALATION ..")
                            imgFilter.setImageResource(R.drawable.inhalation)

                        }
                        R.id.sachets -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "SACHETS"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name SACHETS"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("SACHETS ..")
                            imgFilter.setImageResource(R.drawable.sachests)

                        }
                        R.id.spray -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "SPRAY"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name SPRAY"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("SPRAY ..")
                            imgFilter.setImageResource(R.drawable.spray)

                        }
                        // Unlike the other form entries, this one keeps the current query text and
                        // input type and sets the filter last.
                        R.id.oralSolid -> {
                            example.text = "Examples"
                            textAlert.text = "search Trade Name Tab Or Caps"
                            form.text = "Trade Name"
                            search.setQueryHint("Tab Or Caps")
                            imgFilter.setImageResource(R.drawable.oralsolid);
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "ORAL.SOLID"))
                        }
                        R.id.oralLiquid -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "ORAL.LIQUID"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name Oral Liquid"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQueryHint("Oral Liquid ..")
                            imgFilter.setImageResource(R.drawable.oralliquid);

                        }
                        R.id.medical_supplies -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "MEDICAL.SUPPLIES"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name MEDICAL SUPPLIES"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("MEDICAL SUPPLIES ..")
                            imgFilter.setImageResource(R.drawable.medical)

                        }
                        R.id.soap -> {
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Form, "SOAP"))
                            example.text = "Examples"
                            textAlert.text = "search Trade Name SOAP"
                            search.setInputType(InputType.TYPE_CLASS_TEXT)
                            form.text = "Trade Name"
                            search.setQuery("", false)
                            search.setQueryHint("SOAP ..")
                            imgFilter.setImageResource(R.drawable.soap)

                        }
                    }


                    // Every click, including an id not listed above, ends with the bounce
                    // animation on animLayout and reports the click as handled.
                    val myanim = AnimationUtils.loadAnimation(applicationContext, R.anim.bounce)
                    animLayout.startAnimation(myanim)


                    return true
                }
            })
            popup.show()
        }
        // The main menu picks which drug field the search matches; unlike the category menu, it
        // leaves the query text as typed.
        mainMenue.setOnClickListener {
            //Creating the instance of PopupMenu
            val popup = PopupMenu(this, mainMenue)
            popup.menuInflater.inflate(R.menu.menu_pop, popup.menu)
            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    when (item!!.itemId) {


                        // Each entry sets the hint, example text, label and the plain logo image,
                        // then the SearchCriteria for that field.
                        R.id.t_name -> {
                            search.setQueryHint("Trade Name ..")
                            textAlert.text = "(au tab) ( au) (z 150 tab) - use space or *"
                            txtShow.text = "Trade Name"
                            imgFilter.setImageResource(R.drawable.logo);
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.TradeName))
                        }
                        R.id.c_pany -> {
                            search.setQueryHint("Company ..")
                            textAlert.text = "(pfizer) results all products by this company"
                            txtShow.text="Company"
                            imgFilter.setImageResource(R.drawable.logo);
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Company))
                        }
                        R.id.p_cology -> {
                            search.setQueryHint("Pharmacology ..")
                            textAlert.text = "(antibiotic)  results all antibiotics"
                            txtShow.text="Pharmacology"
                            imgFilter.setImageResource(R.drawable.logo);
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.Pharmacology))
                        }
                        R.id.g_name -> {
                            search.setQueryHint("Generic Name ..")
                            textAlert.text = "(clavulanic) results augmentin"
                            txtShow.text="Generic Name"
                            imgFilter.setImageResource(R.drawable.logo);
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.GenericName))
                        }
                        R.id.arabic -> {
                            search.setQueryHint("Arabic ..")
                            textAlert.text = "Arabic"
                            txtShow.text="Arabic"
                            imgFilter.setImageResource(R.drawable.logo);
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.NameArabic))
                        }
                        else -> {
                            // Any other id falls back to trade-name search, notifies the adapter
                            // and returns early, skipping the adapter reattach below.
                            search.setQueryHint("Trade Name ..")
                            txtShow.text="Trade Name"
                            textAlert.text = "(au)  (au tab) ( au) (z 150 tab) - use space please"
                            txtShow.text="Trade Name "

                            imgFilter.setImageResource(R.drawable.logo);
                            (myAdapter as DrugListAdapter).setSearchFilter(SearchCriteria(SearchType.TradeName))
                            myAdapter.notifyDataSetChanged()
                            return true
                        }
                    }
                    // For the listed entries the adapter is set on the list again and told its
                    // data changed, so the rows are redrawn under the new criteria.
                    listView.adapter = myAdapter
                    myAdapter.notifyDataSetChanged()
                    return true
                }
            })
            popup.show()
        }
        // This listener is replaced when loadDrugs sets queryListener on the same box, since a
        // SearchView keeps only one query listener.
        val myListener = QueryTextLogger()
        search.setOnQueryTextListener(myListener)
        // The toggle links the drawer to the toolbar's navigation button; syncState then sets the
        // icon to match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            drawer_layout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer_layout!!.addDrawerListener(toggle)
        toggle.syncState()
        nav_view.setNavigationItemSelectedListener(this)
        // The adapter is emptied before loadDrugs refills the shared list from the assets.
        myAdapter.clear()
        loadDrugs()
    }


    @SuppressLint("SetTextI18n")
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Any non-empty text reloads favorites; empty or null text does nothing.
        if (!TextUtils.isEmpty(p0)) {
            if (p0!!.length >= 0) {
                loadFavorites()
            }
        }
    }

    /**
     * Runs ping as a process and blocks the caller until it ends, at most ping's two-second
     * deadline; a zero exit code means the host answered, any exception counts as offline.
     */
    private fun isOnline(): Boolean {
        var result = false
        try {
            val ping = Runtime.getRuntime().exec("ping -c 1 -w 2 google.com");
            val exitCode = ping.waitFor();
            // The process is destroyed once its exit code has been read.
            ping.destroy()
            if (exitCode == 0) {
                result = true
            } else {
                result = false
            }
        } catch (e: Exception) {

        }
        return result

    }

    /**
     * Reloads favorites as well as closing the soft keyboard for the window that holds view.
     */
    private fun hideKeyboard(view: View) {
        loadFavorites()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * afterTextChanged and beforeTextChanged are required by TextWatcher and do nothing here.
     */
    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Installs the shared query listener on all three boxes, then reads assets d1.json to d30.json
     * in order, adding one MedicalDrug per JSON object to drugList.
     */
    fun loadDrugs() {
        myAdapter.clear()
        loadFavorites()
        search.setOnQueryTextListener(queryListener)
        minPrice.setOnQueryTextListener(queryListener)
        maxPrice.setOnQueryTextListener(queryListener)
        // catalog 0 maps to d1.json and 29 maps to d30.json, one file per pass.
        for (catalog in 0..29) {
            var filePath = when (catalog) {
                0 -> "d1.json"
                1 -> "d2.json"
                2 -> "d3.json"
                3 -> "d4.json"
                4 -> "d5.json"
                5 -> "d6.json"
                6 -> "d7.json"
                7 -> "d8.json"
                8 -> "d9.json"
                9 -> "d10.json"
                10 -> "d11.json"
                11 -> "d12.json"
                12 -> "d13.json"
                13 -> "d14.json"
                14 -> "d15.json"
                15 -> "d16.json"
                16 -> "d17.json"
                17 -> "d18.json"
                18 -> "d19.json"
                19 -> "d20.json"
                20 -> "d21.json"
                21 -> "d22.json"
                22 -> "d23.json"
                23 -> "d24.json"
                24 -> "d25.json"
                25 -> "d26.json"
                26 -> "d27.json"
                27 -> "d28.json"
                28 -> "d29.json"
                29 -> "d30.json"
                else -> ""
            }

            try {
                // Opening a name that is not among the assets throws IOException, which is handled
                // below.
                val inputStream: InputStream = application.assets.open(filePath)
                // The whole file is read and trimmed; use closes the reader and the stream under
                // it.
                val jsonString = inputStream.bufferedReader().use { it.readText().trim() }
                val jsonDrugs = JSONArray(jsonString)
                val numDrugs = jsonDrugs.length()
                // Every object must carry all twelve keys; getString throws JSONException on a
                // missing key, and only IOException is caught here.
                for (i in 0 until numDrugs) {
                    val jsonDrug = jsonDrugs.getJSONObject(i)
                    val tradeName = jsonDrug.getString("Trade_Name")
                    val genericName = jsonDrug.getString("Generic_Name")
                    val price = jsonDrug.getString("Price")
                    val priceOld = jsonDrug.getString("Price_Old")
                    val company = jsonDrug.getString("Company")
                    val pharmacology = jsonDrug.getString("Pharmacology")
                    val gi = jsonDrug.getString("GI")
                    val composition = jsonDrug.getString("Composition")
                    val category = jsonDrug.getString("Category")
                    val route = jsonDrug.getString("Route")
                    val use = jsonDrug.getString("Use")
                    val contraindications = jsonDrug.getString("Contraindications")
                    // The constructor arguments follow the order in which the keys are read above.
                    drugList.add(
                        MedicalDrug(
                            tradeName,
                            genericName,
                            price,
                            priceOld,
                            company,
                            pharmacology,
                            gi,
                            composition,
                            category,
                            route,
                            use,
                            contraindications
                        )
                    )
                }
            } catch (e: IOException) {
                // On a read failure the maximum heap size is logged in megabytes, e.g. 268435456
                // bytes logs 256, and the loop stops, so later files are skipped while drugs from
                // earlier files stay in the list.
                var javaRuntime = Runtime.getRuntime()
                var maxMemory = javaRuntime.maxMemory();
                Log.v("Utils", "Max Mem in MB:" + (maxMemory / 1024 / 1024));
                break
            }

        }

    }


    /**
     * Runs when this screen comes back after being stopped; each hideKeyboard call also reloads
     * favorites, and onResume follows and loads them once more.
     */
    override fun onRestart() {
        super.onRestart()
        hideKeyboard(listView)
        loadFavorites()

        hideKeyboard(search)
        search.clearFocus()


        hideKeyboard(minPrice)


        hideKeyboard(maxPrice)
    }

    /**
     * Favorites are reloaded each time the screen returns to the foreground, so the shared list
     * matches the database.
     */
    override fun onResume() {
        super.onResume()
        loadFavorites()
    }

    override fun onDestroy() {
        // The receiver must be removed from the same base context it was registered on; removing a
        // receiver that is not registered throws IllegalArgumentException.
        baseContext.unregisterReceiver(connectionRecever)
        super.onDestroy()
    }

    /**
     * Rebuilds MyFevorit's shared favorites list from the database; the list is emptied first, so
     * repeated calls do not pile up copies.
     */
    fun loadFavorites() {
        (MyFevorit.Companion).getFavorites().clear()
        // Column 0 and 1 of each row become the two FavoriteDrug fields in that order; the cursor
        // is read to its end and then closed.
        val res = dbHelper.queryAllDrugs()

        // moveToNext returns false once it passes the last row, so an empty result leaves the list
        // empty.
        while (res.moveToNext()) {
            (MyFevorit.Companion).getFavorites().add(
                FavoriteDrug(
                    res.getString(0),
                    res.getString(1)
                )
            )

        }
        // Closing the cursor releases its database resources once every row has been copied.
        res.close()
    }

    override fun onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the screen
        // as usual.
        if (drawer_layout!!.isDrawerOpen(GravityCompat.START)) {
            drawer_layout!!.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }


    override fun onConnectionChanged(isConnected: Boolean) {
        // INVISIBLE hides the views but keeps their space, so the layout does not shift when
        // connectivity changes.
        if (isConnected) {
            listView.visibility = View.VISIBLE
            alert.visibility = View.INVISIBLE
            showListPrice.setVisibility(View.VISIBLE)
        } else {
            listView.visibility = View.INVISIBLE
            alert.visibility = View.VISIBLE
            showListPrice.setVisibility(View.INVISIBLE)

        }
    }

    /**
     * Every item closes the drawer afterwards, and returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.block_ads -> {
                // Opens a store page through a market URI for a different package from the one
                // nav_rate uses.
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.mimerio.innovative.app")
                ).also { startActivity(it) }

            }
            R.id.nav_otc -> {
                val intent = Intent(this, OtcDrugs::class.java)
                startActivity(intent)
            }
            R.id.privacy -> {
                // The help sheet cannot be cancelled by back or by an outside tap, so it closes
                // through the close icon's DismissOnClickListener.
                val dialog = BottomSheetDialog(this)
                val v = layoutInflater.inflate(R.layout.help, null)
                v.findViewById<ImageView>(R.id.iv_close).setOnClickListener(DismissOnClickListener(dialog))
                dialog.setCancelable(false)
                dialog.setContentView(v)
                dialog.show()

            }

            R.id.nav_send -> {
                // Shares a plain-text store link through the system chooser.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.mimerio.innovative.free"
                    )
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(
                    sendIntent,
                    "شارك التطبيق مع أصدقائك !!"
                )
                startActivity(shareIntent)
            }
            R.id.nav_rate -> {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.mimerio.innovative.free")
                ).also { startActivity(it) }
            }
            R.id.fevo -> {
                val intent = Intent(this@SearchDrug, MyFevorit::class.java)
                startActivity(intent)
            }

        }

        drawer_layout.closeDrawer(GravityCompat.START)

        return true
    }

}
