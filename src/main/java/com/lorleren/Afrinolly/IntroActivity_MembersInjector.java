/*
 * Fills the dependency fields of an IntroActivity from ten providers supplied at construction. A
 * caller builds the injector through create or the constructor, which keeps one provider per
 * field, and then calls injectMembers on each activity instance. injectMembers pulls one value
 * from every provider and writes it straight into the matching field. The static inject methods
 * set a single field from a given provider without needing an injector instance, so one dependency
 * can be set on its own. The assignments are plain field writes, so the activity fields must be
 * visible from this package.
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

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  /**
   * Provider for the preferences stored in the activity's settings field; it is kept for the
   * injector's lifetime and queried again on every injectMembers call.
   */
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Two providers share the Retrofit type, so only their position in the constructor tells them
   * apart; swapping the api and user arguments still compiles but puts each client in the other
   * field.
   */
  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<Retrofit> userRetrofitProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<HSSAfrinollyApplication> applicationProvider;

  public IntroActivity_MembersInjector(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<Retrofit> userRetrofitProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<HSSAfrinollyApplication> applicationProvider) {
    // Each assert rejects a null provider only when assertions are enabled at run time; with them
    // off the null is stored, and the failure appears later as a NullPointerException at get()
    // inside injectMembers.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert apiRetrofitProvider != null;
    this.apiRetrofitProvider = apiRetrofitProvider;
    assert userRetrofitProvider != null;
    this.userRetrofitProvider = userRetrofitProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert afrinollyTrackerProvider != null;
    this.afrinollyTrackerProvider = afrinollyTrackerProvider;
    assert toStringConverterFactoryProvider != null;
    this.toStringConverterFactoryProvider = toStringConverterFactoryProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface; it takes the
   * same ten providers, in the same order, as the constructor.
   */
  public static MembersInjector<IntroActivity> create(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<Retrofit> userRetrofitProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<HSSAfrinollyApplication> applicationProvider) {
    return new IntroActivity_MembersInjector(settingsProvider, jobManagerProvider, gsonProvider, apiRetrofitProvider, userRetrofitProvider, daoSessionProvider, mTrackerProvider, afrinollyTrackerProvider, toStringConverterFactoryProvider, applicationProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    // Checked first so a null activity fails with a clear message before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call, so whether two activities share one object depends on
    // how that provider is bound; fields are written in this order, and an exception from a
    // provider leaves the fields after it unset.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.apiRetrofit = apiRetrofitProvider.get();
    instance.userRetrofit = userRetrofitProvider.get();
    instance.daoSession = daoSessionProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    instance.application = applicationProvider.get();
  }

  /**
   * Sets only the job manager field with one get() on the passed provider; like the static setters
   * below, it skips the null check that injectMembers performs, so a null instance fails with a
   * plain NullPointerException.
   */
  public static void injectJobManager(IntroActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(IntroActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(IntroActivity instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  public static void injectUserRetrofit(IntroActivity instance, Provider<Retrofit> userRetrofitProvider) {
    instance.userRetrofit = userRetrofitProvider.get();
  }

  public static void injectDaoSession(IntroActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }

  public static void injectMTracker(IntroActivity instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectAfrinollyTracker(IntroActivity instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectToStringConverterFactory(IntroActivity instance, Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }
}
