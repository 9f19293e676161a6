/*
 * Fills the ten dependency fields of a MusicVideoYoutubeSubActivity from providers handed in once
 * at construction. create and the constructor take the providers in one fixed order and keep them.
 * Each injectMembers call then queries every provider and assigns the results directly to the
 * activity's fields. The static inject methods set one field at a time from a caller-supplied
 * provider, with no injector instance and no null check on the activity.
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

public final class MusicVideoYoutubeSubActivity_MembersInjector
    implements MembersInjector<MusicVideoYoutubeSubActivity> {
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Shares the Retrofit type with recordRetrofitProvider, so the two are told apart only by their
   * position in the parameter lists; swapped arguments compile and cross-wire the two clients.
   */
  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<Retrofit> recordRetrofitProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  private final Provider<Tracker> mTrackerProvider;

  public MusicVideoYoutubeSubActivity_MembersInjector(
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
    // Null providers are caught here only when assertions are enabled at run time; otherwise the
    // constructor accepts them and the NullPointerException comes later from get() in
    // injectMembers.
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

  public static MembersInjector<MusicVideoYoutubeSubActivity> create(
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
    // Static factory returning the injector as a MembersInjector; the argument order matches the
    // constructor exactly.
    return new MusicVideoYoutubeSubActivity_MembersInjector(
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
  public void injectMembers(MusicVideoYoutubeSubActivity instance) {
    // Refuses a null activity up front, so no provider is queried for an instance that cannot
    // receive the values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field gets a separate get() call in this order; a provider that throws leaves the
    // later fields untouched, and whether objects are shared across activities depends on each
    // provider's binding.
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
      MusicVideoYoutubeSubActivity instance, Provider<JobManager> jobManagerProvider) {
    // Sets only the job manager field from the passed provider with a single get() call; the
    // instance is not checked for null.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(
      MusicVideoYoutubeSubActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(
      MusicVideoYoutubeSubActivity instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  public static void injectRecordRetrofit(
      MusicVideoYoutubeSubActivity instance, Provider<Retrofit> recordRetrofitProvider) {
    // Writes only recordRetrofit; the api provider has the same type and would compile here, so
    // the caller must pass the provider bound for this client.
    instance.recordRetrofit = recordRetrofitProvider.get();
  }

  public static void injectDaoSession(
      MusicVideoYoutubeSubActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }

  public static void injectAfrinollyTracker(
      MusicVideoYoutubeSubActivity instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectToStringConverterFactory(
      MusicVideoYoutubeSubActivity instance,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  public static void injectHssApplication(
      MusicVideoYoutubeSubActivity instance,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    // Sets the hssApplication field alone from the passed provider, replacing any value
    // injectMembers stored earlier.
    instance.hssApplication = hssApplicationProvider.get();
  }

}
