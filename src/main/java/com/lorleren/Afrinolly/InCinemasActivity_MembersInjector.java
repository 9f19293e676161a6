/*
 * Supplies the values InCinemasActivity reads once injection has run in its onCreate: settings,
 * jobManager and apiRetrofit there, and mTracker later in clickHandler. Providers are fixed when
 * the injector is built through create and are reused by every injectMembers call. Each call reads
 * every provider once and writes the result into the activity. The static inject methods set a
 * single field from a provider given as an argument and ignore the stored ones.
 */
package com.lorleren.Afrinolly;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Fills the injected fields of an InCinemasActivity from nine providers.
 */
public final class InCinemasActivity_MembersInjector implements MembersInjector<InCinemasActivity> {
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Provider<Tracker> and Provider<AfrinollyTracker> are different types, so these two arguments
   * cannot be swapped without a compile error.
   */
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  public InCinemasActivity_MembersInjector(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and fails at its first get.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert apiRetrofitProvider != null;
    this.apiRetrofitProvider = apiRetrofitProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert afrinollyTrackerProvider != null;
    this.afrinollyTrackerProvider = afrinollyTrackerProvider;
    assert toStringConverterFactoryProvider != null;
    this.toStringConverterFactoryProvider = toStringConverterFactoryProvider;
    assert hssApplicationProvider != null;
    this.hssApplicationProvider = hssApplicationProvider;
  }

  /**
   * Takes the same nine providers in the same order as the constructor.
   */
  public static MembersInjector<InCinemasActivity> create(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    return new InCinemasActivity_MembersInjector(
        settingsProvider,
        jobManagerProvider,
        gsonProvider,
        apiRetrofitProvider,
        daoSessionProvider,
        mTrackerProvider,
        afrinollyTrackerProvider,
        toStringConverterFactoryProvider,
        hssApplicationProvider);
  }

  @Override
  public void injectMembers(InCinemasActivity instance) {
    // A null target is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The writes run top to bottom, so a provider that throws leaves the earlier fields set and
    // the rest null. settings, jobManager and apiRetrofit must be non-null for onCreate to work,
    // and mTracker must be non-null for clickHandler.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.apiRetrofit = apiRetrofitProvider.get();
    instance.daoSession = daoSessionProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
  }

  /**
   * With no null check, a null instance still runs get first and then fails with a
   * NullPointerException at the field write.
   */
  public static void injectJobManager(InCinemasActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(InCinemasActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(InCinemasActivity instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  public static void injectDaoSession(InCinemasActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }

  /**
   * Sets only mTracker, the field clickHandler uses to record taps on cinema cards.
   */
  public static void injectMTracker(InCinemasActivity instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectAfrinollyTracker(InCinemasActivity instance,
      Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectToStringConverterFactory(InCinemasActivity instance,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  public static void injectHssApplication(InCinemasActivity instance,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }
}
