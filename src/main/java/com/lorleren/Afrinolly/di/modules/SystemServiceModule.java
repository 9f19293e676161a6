/*
 * Dagger module that hands out the application and singletons built from it: the default shared
 * preferences, a job queue, a database session and the analytics trackers. Each provider takes the
 * application as a parameter from the binding below rather than reading the field, and @Singleton
 * makes each one run only once per component.
 */
package com.lorleren.Afrinolly.di.modules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.db.DaoMaster;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application and the objects built on it: preferences, the job queue, the local
 * database and the analytics trackers.
 */
@Module
public class SystemServiceModule {
    private final HSSAfrinollyApplication application;

    public SystemServiceModule(HSSAfrinollyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    HSSAfrinollyApplication provideHSSAfrinollyApplication() {
        return application;
    }

    /** The default preferences file, which RegistrationIntentService reads too. */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(HSSAfrinollyApplication application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    JobManager provideJobManager(HSSAfrinollyApplication application) {
        return new JobManager(new Configuration.Builder(application).build());
    }

    @Provides
    @Singleton
    DaoSession provideDaoSession(HSSAfrinollyApplication application) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(application, "afrinolly-db");
        // Opens the database for writing on the thread of first injection; afrinolly-db names the
        // file, so renaming it opens a new, empty database.
        return new DaoMaster(helper.getWritableDb()).newSession();
    }

    @Provides
    @Singleton
    Tracker provideTracker(HSSAfrinollyApplication application) {
        // The tracking id comes from the ga_tracking_id string resource, and every screen view
        // goes to that property.
        return GoogleAnalytics.getInstance(application)
                .newTracker(application.getString(R.string.ga_tracking_id));
    }

    @Provides
    @Singleton
    AfrinollyTracker provideAfrinollyTracker(HSSAfrinollyApplication application, Tracker tracker) {
        // Wraps the singleton Tracker above, so AfrinollyTracker and direct Tracker users share
        // one tracker.
        return new AfrinollyTracker(tracker);
    }
}
