/*
 * Checks the drug search screen with Robolectric. The first two tests start SearchDrug through
 * Screens and drive its search boxes, popup menus, rows and favourite marks. The rest build a
 * DrugListAdapter over four drugs of their own and run its filter directly. Constraints there are
 * the search text, the minimum price and the maximum price joined by "||", and an empty part sets
 * no limit. The filter works off the main thread, so each check waits for it by sleeping and
 * idling the main looper before it reads the adapter.
 */
package com.mimerio.innovative.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchDrugTest {
    @Test
    public void searchBoxesAndMenusNarrowTheCatalogueAndARowOpensItsDetails() throws Exception {
        SearchDrug activity = Screens.startSearch();
        ListView list = activity.findViewById(R.id.listView);
        SearchView search = activity.findViewById(R.id.search);
        SearchView minPrice = activity.findViewById(R.id.minPrice);
        SearchView maxPrice = activity.findViewById(R.id.maxPrice);
        assertEquals(12, list.getAdapter().getCount());

        // Submit false only changes the text, so the rows come from filtering as the text changes
        // and must be awaited.
        search.setQuery("au tab", false);
        Screens.awaitRows(list, R.id.drugName, Arrays.asList("AUGMENTIN 1G 14 F.C.TAB"));

        // The name box is emptied first so that only the price range narrows the next list.
        search.setQuery("", false);
        minPrice.setQuery("50", false);
        maxPrice.setQuery("80", false);
        Screens.awaitRows(list, R.id.drugName, Arrays.asList("HIBIOTIC 1G 16 TAB", "CLAVIMOX 1G 14 TAB"));
        // Both bounds are cleared so they do not narrow the company search that follows.
        minPrice.setQuery("", false);
        maxPrice.setQuery("", false);

        // Choosing Company makes the name box search by company, so "novartis" lists that
        // company's drugs rather than names starting with it.
        activity.findViewById(R.id.mainMenue).performClick();
        Screens.tapPopupItem("Company");
        search.setQuery("novartis", false);
        Screens.awaitRows(list, R.id.drugName, Arrays.asList("CATAFLAM 50MG 20 TAB (CANCELLED)",
                "VOLTAREN 75MG 3 AMP (HOSPITALS ONLY)", "OTRIVIN 0.1% NASAL DROPS"));

        // The Injection entry limits rows to that route, and "ce" then leaves CEFOTAX as the only
        // row.
        activity.findViewById(R.id.catogary).performClick();
        Screens.tapPopupItem("Injection");
        search.setQuery("ce", false);
        Screens.awaitRows(list, R.id.drugName, Arrays.asList("CEFOTAX 1G VIAL"));

        // Only the intent of the details screen is read; that activity is never started.
        Screens.row(list, 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DescraptionDataDrug.class.getName(), details.getComponent().getClassName());
        Bundle extras = details.getExtras();
        // Each key must be present, though its value may be empty; Trade_Name and Route are then
        // checked by value.
        for (String key : new String[] {"Generic_Name", "Route", "Price", "Category", "Price_Old", "Company",
                "Pharmacology", "Composition", "GI", "Use", "Contraindications"}) {
            assertTrue(key, extras.getString(key) != null);
        }
        assertEquals("CEFOTAX 1G VIAL", extras.getString("Trade_Name"));
        assertEquals("INJECTION", extras.getString("Route"));
        assertTrue(extras.getBoolean("ShowSimilars"));
    }

    @Test
    public void favouriteMarkAddsAndRemovesTheDrugInDrugsDb() {
        SearchDrug activity = Screens.startSearch();
        ListView list = activity.findViewById(R.id.listView);
        DrugsDbHelper database = new DrugsDbHelper(activity);

        // Row 1 holds HIBIOTIC 1G 16 TAB, unmarked at start; getView with a null convert view
        // builds a fresh row on each call.
        ImageView mark = Screens.row(list, 1).findViewById(R.id.favorite);
        assertEquals(R.drawable.favorite_off, Screens.drawableRes(mark));
        mark.performClick();
        assertEquals(1, database.countDrug("HIBIOTIC 1G 16 TAB", "amoxicillin+clavulanic acid"));
        // Building the row again shows whether the adapter now draws the drug as a favourite.
        mark = Screens.row(list, 1).findViewById(R.id.favorite);
        assertEquals(R.drawable.favorite_on, Screens.drawableRes(mark));

        mark.performClick();
        assertEquals(0, database.countDrug("HIBIOTIC 1G 16 TAB", "amoxicillin+clavulanic acid"));
        assertEquals(R.drawable.favorite_off, Screens.drawableRes(Screens.row(list, 1).findViewById(R.id.favorite)));
    }

    // The filter's rules, on a small list of their own.
    private static final MedicalDrug TAB = drug("AUGMENTIN 1G TAB", "amoxicillin", "85", "GSK", "antibiotic penicillin", "ORAL.SOLID", "throat infection", "#s#_#.#~");
    private static final MedicalDrug SUSP = drug("augmentin susp", "amoxicillin", "45", "GSK", "antibiotic penicillin", "ORAL.LIQUID", "children", "شراب");
    private static final MedicalDrug VIAL = drug("CEFOTAX 1G VIAL", "cefotaxime", "22", "EIPICO", "antibiotic cephalosporin", "INJECTION", "severe infection", "حقن");
    /**
     * ZINNAT shares GSK with both augmentin entries and a route with TAB, so the company and form
     * checks must keep it alongside them.
     */
    private static final MedicalDrug ZINNAT = drug("ZINNAT 500 TAB", "cefuroxime", "110", "GSK", "antibiotic cephalosporin", "ORAL.SOLID", "sore throat", "#s#_#.#~");

    /**
     * Takes only the fields the filters read and fixes the rest; MedicalDrug's constructor takes
     * category before route, so the order changes here.
     */
    private static MedicalDrug drug(String trade, String generic, String price, String company, String pharmacology,
            String route, String use, String category) {
        return new MedicalDrug(trade, generic, price, "1", company, pharmacology, "gi", "composition", category, route, use, "none");
    }

    /**
     * Each call builds a new adapter, so no earlier constraint or criteria carries over.
     */
    private static List<String> filter(SearchCriteria criteria, String constraint) throws InterruptedException {
        DrugListAdapter adapter = new DrugListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(TAB, SUSP, VIAL, ZINNAT)));
        adapter.setSearchFilter(criteria);
        return filter(adapter, constraint);
    }

    private static List<String> filter(DrugListAdapter adapter, String constraint) throws InterruptedException {
        // A one-element array lets the lambda set a flag; 200 polls of 10 ms give about two
        // seconds, and idle() runs the results posted to the main looper.
        boolean[] done = {false};
        adapter.getFilter().filter(constraint, count -> done[0] = true);
        for (int tries = 0; tries < 200 && !done[0]; tries++) {
            Thread.sleep(10);
            Screens.idle();
        }
        assertTrue(done[0]);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).getTradeName());
        }
        return names;
    }

    @Test
    public void tradeNameMatchesFromTheStartIgnoringCaseWithSpaceOrStarForAnyRun() throws Exception {
        SearchCriteria tradeName = new SearchCriteria(SearchType.TradeName);
        // Matching starts at the trade name's first letter, and a space stands for any run: "au
        // tab" fits "AUGMENTIN 1G TAB" but not "augmentin susp".
        assertEquals(Arrays.asList("AUGMENTIN 1G TAB"), filter(tradeName, "au tab||||"));
        assertEquals(Arrays.asList("augmentin susp"), filter(tradeName, "AUG*SUSP||||"));
        // A leading space lets "tab" fall anywhere after the start, while bare "tab" must begin
        // the name and matches none.
        assertEquals(Arrays.asList("AUGMENTIN 1G TAB", "ZINNAT 500 TAB"), filter(tradeName, " tab||||"));
        assertEquals(Arrays.asList(), filter(tradeName, "tab||||"));
    }

    @Test
    public void formKeepsItsRouteOnlyAndMatchesTheTradeName() throws Exception {
        // Only drugs with route ORAL.SOLID are kept, and empty text keeps all of them; "zi" under
        // INJECTION finds nothing because ZINNAT's route differs.
        assertEquals(Arrays.asList("AUGMENTIN 1G TAB", "ZINNAT 500 TAB"), filter(new SearchCriteria(SearchType.Form, "ORAL.SOLID"), "||||"));
        assertEquals(Arrays.asList("ZINNAT 500 TAB"), filter(new SearchCriteria(SearchType.Form, "ORAL.SOLID"), "zi||||"));
        assertEquals(Arrays.asList(), filter(new SearchCriteria(SearchType.Form, "INJECTION"), "zi||||"));
    }

    @Test
    public void otherTypesMatchWithinTheirFieldIgnoringCase() throws Exception {
        // Generic name matches anywhere in the field, so "CEF" catches both cefotaxime and
        // cefuroxime.
        assertEquals(Arrays.asList("CEFOTAX 1G VIAL", "ZINNAT 500 TAB"), filter(new SearchCriteria(SearchType.GenericName), "CEF||||"));
        assertEquals(Arrays.asList("AUGMENTIN 1G TAB", "augmentin susp", "ZINNAT 500 TAB"), filter(new SearchCriteria(SearchType.Company), "gsk||||"));
        assertEquals(Arrays.asList("CEFOTAX 1G VIAL", "ZINNAT 500 TAB"), filter(new SearchCriteria(SearchType.Pharmacology), "cephalo||||"));
        // Diseases reads the use field, where "throat" appears mid-text in "sore throat".
        assertEquals(Arrays.asList("AUGMENTIN 1G TAB", "ZINNAT 500 TAB"), filter(new SearchCriteria(SearchType.Diseases), "Throat||||"));
        // NameArabic searches the value given as category, so only VIAL matches.
        assertEquals(Arrays.asList("CEFOTAX 1G VIAL"), filter(new SearchCriteria(SearchType.NameArabic), "حق||||"));
    }

    @Test
    public void priceBoundsApplyWhereGivenAndANullConstraintShowsAll() throws Exception {
        SearchCriteria tradeName = new SearchCriteria(SearchType.TradeName);
        // Both bounds are inclusive: 45 keeps SUSP at 45 and 85 keeps TAB at 85.
        assertEquals(Arrays.asList("AUGMENTIN 1G TAB", "augmentin susp"), filter(tradeName, "||45||85"));
        assertEquals(Arrays.asList("ZINNAT 500 TAB"), filter(tradeName, "||100||"));
        assertEquals(Arrays.asList("CEFOTAX 1G VIAL"), filter(tradeName, "||||30"));
        // Text and bound combine: "au" fits TAB and SUSP, and the minimum of 50 drops SUSP at 45.
        assertEquals(Arrays.asList("AUGMENTIN 1G TAB"), filter(tradeName, "au||50||"));

        // With no search filter set, the adapter still narrows by trade name, and a null
        // constraint on it then brings all four back in their original order.
        DrugListAdapter adapter = new DrugListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(TAB, SUSP, VIAL, ZINNAT)));
        assertEquals(Arrays.asList("ZINNAT 500 TAB"), filter(adapter, "zi||||"));
        assertEquals(Arrays.asList("AUGMENTIN 1G TAB", "augmentin susp", "CEFOTAX 1G VIAL", "ZINNAT 500 TAB"), filter(adapter, null));
    }
}
