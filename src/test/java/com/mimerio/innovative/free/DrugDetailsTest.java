/*
 * Opens drug details from the search list by trade name and checks the fields, route image, alert
 * text and tabs that DescraptionDataDrug shows. It then follows the similars and alternatives
 * buttons into SubList and SingleList. The sort helper checks both list screens against the same
 * three expected orders, using each screen's own view ids. Banner counts confirm one load for each
 * screen opened along the way. The last test installs a one-drug adapter to reach the COMING SOON
 * branches.
 */
package com.mimerio.innovative.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrugDetailsTest {
    private static final String SUSP = "AUGMENTIN 457MG SUSP";

    /** Opens the details of the search list's drug with that trade name. */
    private static DescraptionDataDrug details(SearchDrug search, String tradeName) {
        ListView list = search.findViewById(R.id.listView);
        // Finds the row by its rendered name, so the test does not depend on the list's order.
        Screens.row(list, Screens.rows(list, R.id.drugName).indexOf(tradeName)).performClick();
        return Screens.startNext(search, DescraptionDataDrug.class);
    }

    @Test
    public void aDrugShowsItsFieldsAndEachTabItsText() {
        DescraptionDataDrug details = details(Screens.startSearch(), SUSP);

        assertEquals(SUSP, Screens.text(details, R.id.firstName));
        assertEquals("amoxicillin+clavulanic acid", Screens.text(details, R.id.lastName));
        assertEquals("مضاد حيوي شراب", Screens.text(details, R.id.show_id));
        assertEquals("45", Screens.text(details, R.id.price));
        assertEquals("38", Screens.text(details, R.id.oldPrice));
        // The old price is struck through on the details screen as it is on the list rows.
        assertTrue(Screens.struck(details.findViewById(R.id.oldPrice)));
        assertEquals("GSK", Screens.text(details, R.id.company));
        assertEquals("antibiotic penicillin", Screens.text(details, R.id.pharmacology));
        assertEquals(R.drawable.oralliquid, Screens.drawableRes(details.findViewById(R.id.routeImage)));
        assertEquals("علاج الالتهابات للأطفال", Screens.text(details, R.id.gi));
        // A drug without a cancelled or hospital mark hides the alert entirely.
        assertEquals(View.GONE, details.findViewById(R.id.showAlert).getVisibility());
        assertEquals(1, Screens.bannerLoads());

        // The gi view holds the text of the selected tab. The use text seen first is the default,
        // and each tab click swaps its own text in.
        details.findViewById(R.id.compositionTab).performClick();
        assertEquals("AMOXICILLIN:\n400MG\n\nCLAVULANIC ACID:\n57MG", Screens.text(details, R.id.gi));
        details.findViewById(R.id.giTab).performClick();
        assertEquals("Shake well before use", Screens.text(details, R.id.gi));
        details.findViewById(R.id.contraindicationsTab).performClick();
        assertEquals("حساسية البنسلين", Screens.text(details, R.id.gi));
        details.findViewById(R.id.useTab).performClick();
        assertEquals("علاج الالتهابات للأطفال", Screens.text(details, R.id.gi));
        // Once the use tab is selected again, the gi tab's background is back to ac_color.
        assertEquals(details.getColor(R.color.ac_color), ((ColorDrawable) details.findViewById(R.id.giTab).getBackground()).getColor());
    }

    @Test
    public void cancelledAndHospitalDrugsShowTheirAlert() {
        SearchDrug search = Screens.startSearch();
        DescraptionDataDrug cancelled = details(search, "CATAFLAM 50MG 20 TAB (CANCELLED)");
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.showAlert).getVisibility());
        assertEquals("تنبية: هذا الدواء تم الغاؤه", Screens.text(cancelled, R.id.showAlert));
        DescraptionDataDrug hospital = details(search, "VOLTAREN 75MG 3 AMP (HOSPITALS ONLY)");
        assertEquals("تنبية: هذا الدواء خاص فقط بالمستشفيات", Screens.text(hospital, R.id.showAlert));
        assertEquals(R.drawable.injction, Screens.drawableRes(hospital.findViewById(R.id.routeImage)));
    }

    /** The similars of the suspension, in catalogue order, sorted by name, by price and unsorted again. */
    private static void assertSortButtons(Activity screen, int list, int byName, int byPrice, int unsorted) {
        ListView rows = screen.findViewById(list);
        // The unsorted button must restore this catalogue order even after two sorts, so neither
        // sort may overwrite the original list.
        List<String> original = Arrays.asList("AUGMENTIN 1G 14 F.C.TAB", "HIBIOTIC 1G 16 TAB", "CLAVIMOX 1G 14 TAB");
        assertEquals(original, Screens.rows(rows, R.id.drugName));
        screen.findViewById(byName).performClick();
        assertEquals(Arrays.asList("AUGMENTIN 1G 14 F.C.TAB", "CLAVIMOX 1G 14 TAB", "HIBIOTIC 1G 16 TAB"), Screens.rows(rows, R.id.drugName));
        screen.findViewById(byPrice).performClick();
        assertEquals(Arrays.asList("CLAVIMOX 1G 14 TAB", "HIBIOTIC 1G 16 TAB", "AUGMENTIN 1G 14 F.C.TAB"), Screens.rows(rows, R.id.drugName));
        screen.findViewById(unsorted).performClick();
        assertEquals(original, Screens.rows(rows, R.id.drugName));
    }

    @Test
    public void similarsListSortsAndItsRouteMenuOpensSingleList() throws Exception {
        DescraptionDataDrug details = details(Screens.startSearch(), SUSP);
        details.findViewById(R.id.similars).performClick();
        SubList sub = Screens.startNext(details, SubList.class);
        assertSortButtons(sub, R.id.subName, R.id.name, R.id.price, R.id.unSort);

        // The company option only shows a toast and opens nothing.
        sub.findViewById(R.id.companyLayout).performClick();
        assertEquals("التحديث القادم", ShadowToast.getTextOfLatestToast());

        sub.findViewById(R.id.routeLayout).performClick();
        // Picking a route in the popup opens SingleList, which holds the same three similars.
        Screens.tapPopupItem("Oral Solid - اقراص/كبسول");
        SingleList single = Screens.startNext(sub, SingleList.class);
        assertSortButtons(single, R.id.single, R.id.filterName, R.id.filterPrice, R.id.noSort);

        // Row 1 is HIBIOTIC because the unsorted click restored catalogue order.
        Screens.row(single.findViewById(R.id.single), 1).performClick();
        DescraptionDataDrug fromList = Screens.startNext(single, DescraptionDataDrug.class);
        assertEquals("HIBIOTIC 1G 16 TAB", Screens.text(fromList, R.id.firstName));
        // Details opened from SingleList hide both buttons, so the chain goes no deeper.
        assertEquals(View.GONE, fromList.findViewById(R.id.similars).getVisibility());
        assertEquals(View.GONE, fromList.findViewById(R.id.alternatives).getVisibility());
        // The banners of details, SubList, SingleList and details again.
        assertEquals(4, Screens.bannerLoads());
    }

    @Test
    public void alternativesShareThePharmacologyButNotTheGenericName() {
        SearchDrug search = Screens.startSearch();
        DescraptionDataDrug details = details(search, "CATAFLAM 50MG 20 TAB (CANCELLED)");
        // A second details screen opened meanwhile leaves the first one's drug as it was.
        details(search, SUSP);
        details.findViewById(R.id.alternatives).performClick();
        SubList sub = Screens.startNext(details, SubList.class);
        // Both share the cancelled Cataflam's pharmacology but have a different generic name,
        // which shows that the first screen kept its own drug.
        assertEquals(Arrays.asList("BRUFEN 400MG 30 TAB", "VOLTAREN 75MG 3 AMP (HOSPITALS ONLY)"),
                Screens.rows(sub.findViewById(R.id.subName), R.id.drugName));
    }

    @Test
    public void withNoMatchesOrAComingSoonNameOnlyAToastShows() {
        SearchDrug search = Screens.startSearch();
        DescraptionDataDrug zinnat = details(search, "ZINNAT 500MG 10 TAB");
        // ZINNAT has no similars and the suspension has no alternatives; each button shows a toast
        // and starts nothing.
        zinnat.findViewById(R.id.similars).performClick();
        assertEquals("No Similars", ShadowToast.getTextOfLatestToast());
        DescraptionDataDrug augmentin = details(search, SUSP);
        augmentin.findViewById(R.id.alternatives).performClick();
        assertEquals("No Alternatives", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(augmentin).getNextStartedActivity());

        // A one-drug list carrying COMING SOON values. Installing it in a new DrugListAdapter lets
        // a row click open details for a drug outside the catalogue.
        ArrayList<MedicalDrug> soon = new ArrayList<>(Arrays.asList(new MedicalDrug("NEWDRUG 10MG TAB", "COMING SOON", "10", "9",
                "PHARCO", "COMING SOON", "gi", "newdrug:10mg", "category", "ORAL.SOLID", "use", "none")));
        ListView list = search.findViewById(R.id.listView);
        list.setAdapter(new DrugListAdapter(search, soon));
        Screens.row(list, 0).performClick();
        DescraptionDataDrug comingSoon = Screens.startNext(search, DescraptionDataDrug.class);
        // Each button shows its own COMING SOON toast instead of opening a list.
        comingSoon.findViewById(R.id.similars).performClick();
        assertEquals("COMING SOON ..", ShadowToast.getTextOfLatestToast());
        comingSoon.findViewById(R.id.alternatives).performClick();
        assertEquals("COMING SOON", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(comingSoon).getNextStartedActivity());
    }
}
