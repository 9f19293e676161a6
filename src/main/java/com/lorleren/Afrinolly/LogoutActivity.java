/*
 * Performs a logout as soon as the screen is created and then hands control to IntroActivity.
 * onCreate initialises the account and Facebook SDKs and injects the preferences, tracker and
 * application fields. It then sets up the toolbar and records the logout as both an analytics
 * screen view and a Facebook event. Next it clears the session through AfrinollyUtils, the account
 * kit, Facebook login and the download manager, and finishes. The remaining lifecycle overrides
 * only call through to the superclass.
 */
package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKit;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cytavex.hss.HSSAgent;

import javax.inject.Inject;

public class LogoutActivity extends AppCompatActivity{

    public Context mContext;
    public Toolbar tb;
    public View progressBar;

    //logger for Facebook app events
    public AppEventsLogger logger;

    @Inject
    public SharedPreferences settings;

    @Inject
    public Tracker mTracker;

    @Inject
    HSSAfrinollyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logout);

        // settings and mTracker stay null until the inject call a few lines below, so the
        // analytics and logout steps that use them must stay after that call.
        AccountKit.initialize(getApplicationContext());

        //Initialize Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());

        //Init Dependency Management Injection
        HSSAfrinollyApplication.getComponent(this).inject(this);

        mContext = this;

        //initialize toolbar to set as the Actionbar
        tb = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(tb);

        progressBar = tb.findViewById(R.id.toolbar_progress_bar);
        // Replaces the progress bar's layout params with Toolbar params whose gravity is END,
        // which places it at the end edge of the toolbar.
        progressBar.setLayoutParams(new Toolbar.LayoutParams(Gravity.END));

        logger = AppEventsLogger.newLogger(this);

        mTracker.setScreenName("Logout");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        //Logs 'Logout' event to Facebook SDK
        logger.logEvent("Logout");

        // Needs the injected settings, which is why injection sits near the top of onCreate; local
        // data is cleared here before the account kit and Facebook logouts.
        AfrinollyUtils.logout(settings,mContext);

        //logout from account kit
        AccountKit.logOut();
        //Logout of Facebook
        LoginManager.getInstance().logOut();

        //delete all downloads on logout
        HSSAgent.getDownloadManager().deleteAllDownloads();


        Intent intent = new Intent (mContext,IntroActivity.class);


        startActivity(intent);

        // Finishing removes this activity from the back stack, so pressing back from IntroActivity
        // does not return here and repeat the logout.
        finish();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
