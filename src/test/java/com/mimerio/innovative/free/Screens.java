package com.mimerio.innovative.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives the app's screens as a user would: start them, follow the activities they start, read
 * the rows they list and tap popup menu items.
 */
final class Screens {
    private Screens() {
    }

    /**
     * Runs every task already queued on the main looper, so work the app posted has happened
     * before the next check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SearchDrug startSearch() {
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted.
        SearchDrug activity = Robolectric.buildActivity(SearchDrug.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one asked for last, checking its class. */
    static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        // Robolectric removes this intent from its record, so each started activity can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the view with the given id in each row that the list shows. */
    static List<String> rows(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so it shows the current
            // data; every row must hold a TextView with this id.
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Waits for the list's background filter to publish the expected rows. */
    static void awaitRows(ListView list, int id, List<String> expected) throws InterruptedException {
        // Filtering finishes on a worker thread and posts to the main looper, so sleep, then idle;
        // at most 200 × 10 ms, about 2 s. The final assert shows the last rows seen.
        for (int tries = 0; tries < 200 && !expected.equals(rows(list, id)); tries++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(expected, rows(list, id));
    }

    /** Taps the item with the given title in SearchDrug's drawer. */
    static void tapDrawerItem(Activity activity, String title) {
        android.view.ViewGroup drawer = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View item = drawer.getChildAt(i);
            // Assumes every child of the drawer is a TextView.
            if (title.equals(((TextView) item).getText().toString())) {
                item.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static int drawableRes(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    static boolean struck(TextView text) {
        // True only for exactly one strikethrough span; the text must be Spanned.
        return ((Spanned) text.getText()).getSpans(0, text.length(), StrikethroughSpan.class).length == 1;
    }

    /** How many banner loads reached their listener: with no ad network, as failed loads. */
    static int bannerLoads() {
        int loads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // Code 3 is AdRequest.ERROR_CODE_NO_FILL, which every AdView load reports here; the
            // message must match the listener's log text exactly.
            if (item.msg.equals("onAdFailedToLoadError Code = 3")) {
                loads++;
            }
        }
        return loads;
    }

    /** Taps the item with the given title in the popup menu that is showing. */
    @SuppressWarnings("unchecked")
    static void tapPopupItem(String title) throws ReflectiveOperationException {
        // Reads a hidden field of the window manager; the last root added is taken as the popup,
        // so it must be the newest window.
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(WindowManagerGlobal.getInstance());
        ListView menu = findList(roots.get(roots.size() - 1));
        assertNotNull("no popup menu showing", menu);
        for (int i = 0; i < menu.getCount(); i++) {
            if (title.equals(String.valueOf(menu.getItemAtPosition(i)))) {
                // No view is passed; position and id are both the index.
                menu.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /**
     * Depth-first: returns the first ListView under the view, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
