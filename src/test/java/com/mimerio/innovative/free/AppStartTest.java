/*
 * Starts the app the way the launcher does. The test resolves the launch Intent through the
 * package manager, builds that activity through its full Robolectric setup and drains the main
 * looper. It then renders every row of the list and prints the row text. The checks on the
 * launcher class and on the count of twelve come after the printing, so the rows appear in the
 * output even when a check fails.
 */
package com.mimerio.innovative.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mimerio.innovative.app.MyApplection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the activity that the manifest's launcher intent names, under the manifest's
 * application, printing the rows its first screen lists. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherActivityListsTheCatalogue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplection);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs tasks posted during setup so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.listView);
        System.out.println(launcher.getSimpleName() + " lists " + list.getAdapter().getCount() + " drugs:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + rowText(list.getAdapter().getView(i, null, list)));
        }
        assertEquals(SearchDrug.class, launcher);
        assertEquals(12, list.getAdapter().getCount());
    }

    /**
     * Flattens a view tree depth-first. A TextView gives its text, other leaves give empty text,
     * and non-empty children are joined with two spaces; a row holding "X", an image and "10 LE"
     * prints "X  10 LE".
     */
    private static String rowText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = rowText(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() > 0 ? "  " : "").append(child);
                }
            }
        }
        return text.toString();
    }
}
