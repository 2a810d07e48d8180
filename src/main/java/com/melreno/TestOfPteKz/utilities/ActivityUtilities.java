/*
 * Starts the app's screens with an explicit intent, optionally finishing the caller, through one
 * shared instance made on first use.
 */
package com.melreno.TestOfPteKz.utilities;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's screens.
 */
public class ActivityUtilities {
    private static ActivityUtilities instance;

    public static ActivityUtilities getInstance() {
        if (instance == null) {
            instance = new ActivityUtilities();
        }
        return instance;
    }

    public void invokeNewActivity(Activity activity, Class<?> tClass, boolean shouldFinish) {
        invokeHtmlActivity(activity, tClass, null, shouldFinish);
    }

    /**
     * The url goes in the extra "url" that the book screens read.
     */
    public void invokeHtmlActivity(Activity activity, Class<?> tClass, String url, boolean shouldFinish) {
        Intent intent = new Intent(activity, tClass);
        // Screens opened without a page still get a "url" extra, holding null.
        intent.putExtra("url", url);
        activity.startActivity(intent);
        // Finishing after startActivity takes the caller off the back stack, so Back from the new
        // screen does not return to it.
        if (shouldFinish) {
            activity.finish();
        }
    }
}
