/*
 * Starts the app as a launcher would and prints its texts. The launch intent comes from the
 * package manager, so the activity class is read from the manifest and not named here; the
 * activity is then built with that intent and made visible. print walks the view tree depth first
 * from the window's decor view, so texts come out in layout order.
 */
package com.melreno.TestOfPteKz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as the launcher does it: the MAIN/LAUNCHER activity of the manifest, under
 * Robolectric. Prints the texts it shows, drawer items included. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Null when the manifest has no launcher activity, and the next line then fails.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(launch.getComponent().getClassName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Views with empty text are skipped so only shown words are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Recursing into each child in index order gives a depth-first walk of the whole tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
