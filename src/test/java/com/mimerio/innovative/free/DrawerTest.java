/*
 * Drives SearchDrug's navigation drawer and connectivity receiver through Robolectric. The tap
 * helper opens the drawer at once, taps an item by title and steps the main looper frame by frame
 * until the drawer has closed. It then returns the next started Intent, so each test checks only
 * what one item launched. Other tests follow a details screen into the image search, and toggle
 * the shadow connectivity manager's active network to check which views each broadcast shows or
 * hides.
 */
package com.mimerio.innovative.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /** Opens the drawer, taps the item and returns what it started, checking the drawer closed. */
    private static Intent tap(SearchDrug search, String title) {
        DrawerLayout drawer = search.findViewById(R.id.drawer_layout);
        // False skips the opening animation, so the drawer is open immediately.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Screens.tapDrawerItem(search, title);
        // The drawer slides shut frame by frame, as drawing would drive it.
        for (int frame = 0; frame < 60; frame++) {
            // Sixty 16 ms steps give the close animation about 960 ms of clock time, and
            // computeScroll advances the drawer's drag helper at each step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(title, drawer.isDrawerOpen(GravityCompat.START));
        // Takes the oldest started Intent off Robolectric's queue, so an earlier tap's start is
        // not seen again; gives null when the item started nothing.
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLinks() {
        SearchDrug search = Screens.startSearch();
        assertEquals(OtcDrugs.class.getName(), tap(search, "OTC cases").getComponent().getClassName());
        assertEquals(MyFevorit.class.getName(), tap(search, "Favourites").getComponent().getClassName());

        // The chooser wraps the real ACTION_SEND Intent in EXTRA_INTENT, and that Intent carries
        // the store link as its text.
        Intent share = tap(search, "Share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mimerio.innovative.free", send.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = tap(search, "Rate");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.mimerio.innovative.free", rate.getDataString());
        // Rate and Block ads both open market details, but for different package ids.
        Intent blockAds = tap(search, "Block ads");
        assertEquals(Intent.ACTION_VIEW, blockAds.getAction());
        assertEquals("market://details?id=com.mimerio.innovative.app", blockAds.getDataString());
    }

    @Test
    public void helpSheetShowsUntilItsCloseIconIsTapped() {
        SearchDrug search = Screens.startSearch();
        // Help starts no activity; it shows a bottom sheet instead.
        assertNull(tap(search, "Help"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.iv_close).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void webTabOpensTheImageSearchOfTheTradeName() {
        SearchDrug search = Screens.startSearch();
        ListView list = search.findViewById(R.id.listView);
        // The first details screen belongs to the cancelled Cataflam. Opening row 0 afterwards
        // starts a second details screen, and the web tab must still use the first screen's name.
        Screens.row(list, Screens.rows(list, R.id.drugName).indexOf("CATAFLAM 50MG 20 TAB (CANCELLED)")).performClick();
        DescraptionDataDrug details = Screens.startNext(search, DescraptionDataDrug.class);
        Screens.row(list, 0).performClick();
        Screens.startNext(search, DescraptionDataDrug.class);
        details.findViewById(R.id.webTab).performClick();
        WebViewImg images = Screens.startNext(details, WebViewImg.class);
        assertEquals("CATAFLAM 50MG 20 TAB (CANCELLED)", ((TextView) images.findViewById(R.id.nameSearchDrugs)).getText().toString());
        // Along with this toast, the WebView loads no URL.
        assertEquals("تأكد أنك متصل بالانترنت", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) images.findViewById(R.id.webView)).getLastLoadedUrl());
        // The banners of both details screens and WebViewImg.
        assertEquals(3, Screens.bannerLoads());
    }

    @Test
    public void connectivityBroadcastsHideAndShowTheList() {
        SearchDrug search = Screens.startSearch();
        ConnectivityManager connectivity = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network makes the receiver hide the list and the price button and show the
        // alert; the connected Wi-Fi info below reverses all three.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
        assertEquals(View.INVISIBLE, search.findViewById(R.id.listView).getVisibility());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.showListPrice).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.alert).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        search.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.listView).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.showListPrice).getVisibility());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.alert).getVisibility());
    }
}
