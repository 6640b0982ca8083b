/*
 * Checks the new-price screen. SearchDrug's price button shows a toast and starts nothing.
 * NewPriceList, built directly, lists five entries with number, name, price, struck old price and
 * a cancelled marker, and its two buttons re-sort the rows. The last test calls both comparators
 * on two items.
 */
package com.mimerio.innovative.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewPriceListTest {
    @Test
    public void offlineThePriceButtonOnlyToastsAndTheListShowsAndSortsEveryEntry() {
        SearchDrug search = Screens.startSearch();
        // The price button only shows a toast here, so the list screen is built directly
        // afterwards.
        search.findViewById(R.id.showListPrice).performClick();
        assertEquals("تأكد أنك متصل بالأنترنت", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        NewPriceList prices = Robolectric.buildActivity(NewPriceList.class).setup().get();
        ListView list = prices.findViewById(R.id.listNewPrice);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), Screens.rows(list, R.id.txt_price_num));
        assertEquals(Arrays.asList("AUGMENTIN 1G 14 F.C.TAB", "PANADOL EXTRA 24 TAB", "CATAFLAM 50MG 20 TAB (CANCELLED)",
                "BRUFEN 400MG 30 TAB", "ZINNAT 500MG 10 TAB"), Screens.rows(list, R.id.txt_tread_price));
        assertEquals(Arrays.asList("85 LE", "30 LE", "40 LE", "28 LE", "110 LE"), Screens.rows(list, R.id.txt_price_price));
        assertEquals("70 LE", Screens.rows(list, R.id.txt_oldPrie_price).get(0));
        assertTrue(Screens.struck(Screens.row(list, 0).findViewById(R.id.txt_oldPrie_price)));
        // Only entry 2, the cancelled CATAFLAM, shows the marker.
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, Screens.row(list, i).findViewById(R.id.canceled).getVisibility());
        }
        assertEquals(1, Screens.bannerLoads());

        prices.findViewById(R.id.btnSortTreadName).performClick();
        assertEquals(Arrays.asList("AUGMENTIN 1G 14 F.C.TAB", "BRUFEN 400MG 30 TAB", "CATAFLAM 50MG 20 TAB (CANCELLED)",
                "PANADOL EXTRA 24 TAB", "ZINNAT 500MG 10 TAB"), Screens.rows(list, R.id.txt_tread_price));
        prices.findViewById(R.id.btnSortNewPrice).performClick();
        // The order is numeric: 28 comes before 110, whereas text order would put "110" first.
        assertEquals(Arrays.asList("28 LE", "30 LE", "40 LE", "85 LE", "110 LE"), Screens.rows(list, R.id.txt_price_price));
    }

    @Test
    public void eachComparatorOrdersByTheFieldItsNameSays() {
        PriceItem zinc = new PriceItem("1", "ZINC", "10", "9");
        PriceItem aspirin = new PriceItem("2", "ASPIRIN", "20", "18");
        // ZINC sorts after ASPIRIN by name, but its new price of 10 sorts before 20.
        assertTrue(new TreadNameComparator<PriceItem>().compare(zinc, aspirin) > 0);
        assertTrue(new NewPriceComparator<PriceItem>().compare(zinc, aspirin) < 0);
    }
}
