/*
 * Static helpers for the menu's two-tap exit and the drawer's rate and share actions; rate and
 * share build the same store web address from the package name.
 */
package com.melreno.TestOfPteKz.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melreno.TestOfPteKz.R;

/**
 * The drawer's rate and share actions and the menu's exit on a second Back.
 */
public class AppUtilities {
    private static final long EXIT_DELAY = 2000;
    /**
     * Time of the last Back tap in milliseconds, shared by every caller; it starts at 0, so a
     * first tap only prompts.
     */
    private static long backPressed;

    public static void tapPromtToExit(Activity activity) {
        // Example: taps at 10000 and 11500 ms: 10000 + 2000 > 11500, so the second tap finishes;
        // at 12500 it would only prompt again.
        if (backPressed + EXIT_DELAY > System.currentTimeMillis()) {
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.tap_again, Toast.LENGTH_SHORT).show();
        }
        // Set on both branches, so each prompt restarts the two-second window.
        backPressed = System.currentTimeMillis();
    }

    public static void rateThisApp(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " " + storeLink(activity));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    private static String storeLink(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }
}
