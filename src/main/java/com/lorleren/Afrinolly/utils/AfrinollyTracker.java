package com.lorleren.Afrinolly.utils;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends screen views through the app's Google Analytics Tracker.
 */
public class AfrinollyTracker {
    private final Tracker tracker;

    public AfrinollyTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    /** Sends a view of the screen named screenName, shown in the given activity. */
    public void trackScreenView(Activity activity, String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
