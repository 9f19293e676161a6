/*
 * A Dagger MembersInjector that fills AddPhoneActivity's @Inject fields from seven providers. The
 * activity's component runs injectMembers during onCreate, and only after that can settings,
 * jobManager, userRetrofit and mTracker be used. Five static helpers each assign one field from a
 * provider passed in by the caller.
 */
package com.lorleren.Afrinolly;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddPhoneActivity_MembersInjector implements MembersInjector<AddPhoneActivity> {
    /**
     * Holds providers rather than values; a value is fetched only when injectMembers or a static
     * helper runs.
     */
    private final Provider<JobManager> jobManagerProvider;
    private final Provider<Retrofit> userRetrofitProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
    private final Provider<HSSAfrinollyApplication> hssApplicationProvider;
    private final Provider<SharedPreferences> settingsProvider;
    private final Provider<Tracker> mTrackerProvider;

    /**
     * Parameter order (settings, jobManager, gson, userRetrofit, afrinollyTracker, hssApplication,
     * mTracker) differs from field order; create passes them through in this same order.
     */
    public AddPhoneActivity_MembersInjector(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider,
                                            Provider<Gson> gsonProvider, Provider<Retrofit> userRetrofitProvider,
                                            Provider<AfrinollyTracker> afrinollyTrackerProvider,
                                            Provider<HSSAfrinollyApplication> hssApplicationProvider,
                                            Provider<Tracker> mTrackerProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and later fails with NullPointerException on get().
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert jobManagerProvider != null;
        this.jobManagerProvider = jobManagerProvider;

        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert userRetrofitProvider != null;
        this.userRetrofitProvider = userRetrofitProvider;
        assert afrinollyTrackerProvider != null;
        this.afrinollyTrackerProvider = afrinollyTrackerProvider;
        assert hssApplicationProvider != null;
        this.hssApplicationProvider = hssApplicationProvider;
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
    }

    /**
     * Static factory that returns a new injector for the given providers.
     */
    public static MembersInjector<AddPhoneActivity> create(Provider<SharedPreferences> settingsProvider,
                                                           Provider<JobManager> jobManagerProvider,
                                                           Provider<Gson> gsonProvider,
                                                           Provider<Retrofit> userRetrofitProvider,
                                                           Provider<AfrinollyTracker> afrinollyTrackerProvider,
                                                           Provider<HSSAfrinollyApplication> hssApplicationProvider,
                                                           Provider<Tracker> mTrackerProvider) {
        return new AddPhoneActivity_MembersInjector(settingsProvider, jobManagerProvider, gsonProvider,
                userRetrofitProvider, afrinollyTrackerProvider, hssApplicationProvider, mTrackerProvider);
    }

    @Override public void injectMembers(AddPhoneActivity instance) {
        // A null activity is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call overwrites all seven fields, so a second injection replaces earlier values
        // with the providers' current results.
        instance.settings = settingsProvider.get();
        instance.jobManager = jobManagerProvider.get();
        instance.gson = gsonProvider.get();
        instance.userRetrofit = userRetrofitProvider.get();
        instance.afrinollyTracker = afrinollyTrackerProvider.get();
        instance.hssApplication = hssApplicationProvider.get();
        instance.mTracker = mTrackerProvider.get();
    }

    /**
     * Sets only jobManager; a null instance makes the assignment throw NullPointerException.
     */
    public static void injectJobManager(AddPhoneActivity instance,
                                        Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }

    public static void injectGson(AddPhoneActivity instance,
                                  Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }

    public static void injectUserRetrofit(AddPhoneActivity instance,
                                          Provider<Retrofit> userRetrofitProvider) {
        instance.userRetrofit = userRetrofitProvider.get();
    }

    public static void injectAfrinollyTracker(AddPhoneActivity instance,
                                              Provider<AfrinollyTracker> afrinollyTrackerProvider) {
        instance.afrinollyTracker = afrinollyTrackerProvider.get();
    }

    public static void injectHssApplication(AddPhoneActivity instance,
                                            Provider<HSSAfrinollyApplication> hssApplicationProvider) {
        instance.hssApplication = hssApplicationProvider.get();
    }

}
