/*
 * Checks the favorites round trip. Marks set with the star on search rows appear in MyFevorit, and
 * deleting one there removes it from both the list and the database, with no cursor left open. The
 * database tests pin the rule that counting and deleting match the trade and generic names
 * together.
 */
package com.mimerio.innovative.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Test
    public void favouritesMarkedOnTheSearchListAreListedAndOneIsDeleted() {
        SearchDrug search = Screens.startSearch();
        ListView list = search.findViewById(R.id.listView);
        // Rows 0 and 3 of the search list are AUGMENTIN 1G and ZINNAT, the two names expected
        // below.
        Screens.row(list, 0).findViewById(R.id.favorite).performClick();
        Screens.row(list, 3).findViewById(R.id.favorite).performClick();

        Screens.tapDrawerItem(search, "Favourites");
        MyFevorit favourites = Screens.startNext(search, MyFevorit.class);
        ListView rows = favourites.findViewById(R.id.listViewFevoret);
        assertEquals(Arrays.asList("AUGMENTIN 1G 14 F.C.TAB", "ZINNAT 500MG 10 TAB"), Screens.rows(rows, R.id.fevoretName));
        assertEquals(Arrays.asList("amoxicillin+clavulanic acid", "cefuroxime"), Screens.rows(rows, R.id.fevoretgeneric));

        // The delete button removes the row and its database pair without reopening the screen.
        Screens.row(rows, 0).findViewById(R.id.deleteInsert).performClick();
        assertEquals(Arrays.asList("ZINNAT 500MG 10 TAB"), Screens.rows(rows, R.id.fevoretName));
        DrugsDbHelper database = new DrugsDbHelper(favourites);
        assertEquals(0, database.countDrug("AUGMENTIN 1G 14 F.C.TAB", "amoxicillin+clavulanic acid"));
        assertEquals(1, database.countDrug("ZINNAT 500MG 10 TAB", "cefuroxime"));
        // Each screen that reads the favourites closes its cursor.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), String.valueOf(open.getMessage()).contains("Cursor"));
        }
    }

    @Test
    public void anEmptyDatabaseShowsAnEmptyList() {
        // Built directly, without the search screen, so no favorite has been inserted.
        MyFevorit favourites = Robolectric.buildActivity(MyFevorit.class).setup().get();
        assertEquals(0, ((ListView) favourites.findViewById(R.id.listViewFevoret)).getAdapter().getCount());
    }

    @Test
    public void countAndDeleteMatchBothNamesOfAPair() {
        DrugsDbHelper database = new DrugsDbHelper(RuntimeEnvironment.getApplication());
        database.insertDrug("PANADOL", "paracetamol");
        database.insertDrug("PANADOL", "paracetamol+caffeine");
        database.insertDrug("ADOL", "paracetamol");
        // Inserting the same pair twice stores two rows, as the count of 2 shows.
        database.insertDrug("ADOL", "paracetamol");
        assertEquals(1, database.countDrug("PANADOL", "paracetamol"));
        assertEquals(2, database.countDrug("ADOL", "paracetamol"));
        assertEquals(0, database.countDrug("ADOL", "paracetamol+caffeine"));

        database.deleteDrug("PANADOL", "paracetamol");
        // One delete removes both ADOL rows, while the PANADOL pair with a different generic name
        // survives.
        database.deleteDrug("ADOL", "paracetamol");
        assertEquals(0, database.countDrug("PANADOL", "paracetamol"));
        assertEquals(0, database.countDrug("ADOL", "paracetamol"));
        assertEquals(1, database.countDrug("PANADOL", "paracetamol+caffeine"));
    }
}
