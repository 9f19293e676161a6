/*
 * Screen that shows the app's preferences from the settings XML resource. It records a screen view
 * with both a Google Analytics Tracker and a Facebook AppEventsLogger each time it comes to the
 * foreground. onCreate must run its setup before onResume, since onResume uses the injected
 * tracker and the logger created there.
 */
package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

public class SettingsActivity extends PreferenceActivity {

    @Inject
    public SharedPreferences settings;
    @Inject
    HSSAfrinollyApplication hssApplication;
    @Inject
    Tracker mTracker;
    public AppEventsLogger logger;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.settings);
        // With readAgain set to false, the XML defaults are written only the first time, so values
        // the user has changed are not overwritten on later launches.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);

        FacebookSdk.sdkInitialize(getApplicationContext());

        // Fills the @Inject fields. mTracker stays null until this returns, and onResume, which
        // Android calls after onCreate, depends on it.
        HSSAfrinollyApplication.getComponent(this).inject(this);

        mContext = this;

        // The Facebook SDK is initialised earlier in onCreate, before this logger is built from
        // it.
        logger = AppEventsLogger.newLogger(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action-bar home button closes this screen instead of navigating up. Other items
            // fall through to the default handling.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so each resume counts as a new screen view in
        // both analytics services.
        mTracker.setScreenName("Settings Page");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        logger.logEvent("Settings Page");
    }

}
