package com.almeza.android;

import android.app.Activity;

/**
 * Holds the game's current activity; the game screen sets it.
 */
public class ActivityManager {
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }
}
