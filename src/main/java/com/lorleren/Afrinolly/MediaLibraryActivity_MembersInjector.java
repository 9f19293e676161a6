/*
 * Fills the ten dependency fields of a MediaLibraryActivity: preferences, job manager, Gson, two
 * Retrofit clients, the DAO session, both trackers, the converter factory and the application.
 * Construction through create or the constructor stores one provider per field. injectMembers then
 * calls get() on each provider and writes the result straight into the activity. The static inject
 * methods let a caller set a single field from any provider without building an injector; each
 * writes the field directly and does not check the instance for null.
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

public final class MediaLibraryActivity_MembersInjector
    implements MembersInjector<MediaLibraryActivity> {
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * apiRetrofitProvider and recordRetrofitProvider have the same type, so which client lands in
   * which field depends only on argument order in the constructor and create; exchanging them
   * compiles and puts each client in the other field.
   */
  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<Retrofit> recordRetrofitProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  private final Provider<Tracker> mTrackerProvider;

  public MediaLibraryActivity_MembersInjector(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<Retrofit> recordRetrofitProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider,
      Provider<Tracker> mTrackerProvider) {
    // The asserts stop a null provider only when assertions are enabled; with them off the null is
    // stored and surfaces as a NullPointerException when injectMembers calls get().
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert apiRetrofitProvider != null;
    this.apiRetrofitProvider = apiRetrofitProvider;
    assert recordRetrofitProvider != null;
    this.recordRetrofitProvider = recordRetrofitProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert afrinollyTrackerProvider != null;
    this.afrinollyTrackerProvider = afrinollyTrackerProvider;
    assert toStringConverterFactoryProvider != null;
    this.toStringConverterFactoryProvider = toStringConverterFactoryProvider;
    assert hssApplicationProvider != null;
    this.hssApplicationProvider = hssApplicationProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<MediaLibraryActivity> create(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<Retrofit> recordRetrofitProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider,
      Provider<Tracker> mTrackerProvider) {
    // Returns the injector as the MembersInjector interface, passing the providers through in the
    // constructor's order.
    return new MediaLibraryActivity_MembersInjector(
        settingsProvider,
        jobManagerProvider,
        gsonProvider,
        apiRetrofitProvider,
        recordRetrofitProvider,
        daoSessionProvider,
        afrinollyTrackerProvider,
        toStringConverterFactoryProvider,
        hssApplicationProvider,
        mTrackerProvider);
  }

  @Override
  public void injectMembers(MediaLibraryActivity instance) {
    // A null activity is rejected with a message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in this order with one get() per field per call; if a provider throws, the
    // fields after it keep their earlier values. Whether two activities share an object depends on
    // each provider's binding.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.apiRetrofit = apiRetrofitProvider.get();
    instance.recordRetrofit = recordRetrofitProvider.get();
    instance.daoSession = daoSessionProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectJobManager(
      MediaLibraryActivity instance, Provider<JobManager> jobManagerProvider) {
    // Static setter for the job manager alone; it calls get() once, and like the other static
    // setters here it relies on the caller passing a non-null instance.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(MediaLibraryActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(
      MediaLibraryActivity instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  public static void injectRecordRetrofit(
      MediaLibraryActivity instance, Provider<Retrofit> recordRetrofitProvider) {
    // Writes only recordRetrofit; pass the provider bound for that client, because the api
    // provider has the same type and would be accepted here too.
    instance.recordRetrofit = recordRetrofitProvider.get();
  }

  public static void injectDaoSession(
      MediaLibraryActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }

  public static void injectAfrinollyTracker(
      MediaLibraryActivity instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectToStringConverterFactory(
      MediaLibraryActivity instance,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  public static void injectHssApplication(
      MediaLibraryActivity instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    // Sets the hssApplication field from the given provider; a later call replaces the value
    // injectMembers wrote.
    instance.hssApplication = hssApplicationProvider.get();
  }

  public static void injectMTracker(
      MediaLibraryActivity instance, Provider<Tracker> mTrackerProvider) {
    // Sets the analytics Tracker field from the given provider, replacing whatever tracker the
    // activity already held.
    instance.mTracker = mTrackerProvider.get();
  }
}
