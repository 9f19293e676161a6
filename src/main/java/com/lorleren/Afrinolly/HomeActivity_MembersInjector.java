/*
 * Builds the injector for HomeActivity. It holds nine providers, and on injectMembers it asks each
 * one for a value and writes that value into the matching field of the given activity. The
 * providers are fixed once, through create or the constructor, and are reused by every later
 * injectMembers call. The static inject methods each set one field from a provider passed as an
 * argument and ignore the stored providers.
 */
package com.lorleren.Afrinolly;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Keeps no per-activity state, so one injector can fill any number of HomeActivity instances, each
 * getting whatever its providers return at that moment.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * apiRetrofitProvider and userRetrofitProvider share the type Provider<Retrofit>, so only their
   * position in the argument list tells them apart; swapping the two arguments still compiles and
   * writes each Retrofit into the other field.
   */
  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<Retrofit> userRetrofitProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  public HomeActivity_MembersInjector(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<Retrofit> userRetrofitProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and fails with a NullPointerException at its first get in injectMembers.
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
    assert afrinollyTrackerProvider != null;
    this.afrinollyTrackerProvider = afrinollyTrackerProvider;
    assert toStringConverterFactoryProvider != null;
    this.toStringConverterFactoryProvider = toStringConverterFactoryProvider;
    assert hssApplicationProvider != null;
    this.hssApplicationProvider = hssApplicationProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the injector typed
   * only as MembersInjector.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<Retrofit> userRetrofitProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    return new HomeActivity_MembersInjector(
        settingsProvider,
        jobManagerProvider,
        gsonProvider,
        apiRetrofitProvider,
        userRetrofitProvider,
        daoSessionProvider,
        afrinollyTrackerProvider,
        toStringConverterFactoryProvider,
        hssApplicationProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The target is checked before any provider is called, so a null instance fails without
    // running any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs once per injection; whether two activities receive the same object depends on
    // how that provider is bound, not on this class. The writes run top to bottom, so a provider
    // that throws leaves the earlier fields set and the later ones untouched.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.apiRetrofit = apiRetrofitProvider.get();
    instance.userRetrofit = userRetrofitProvider.get();
    instance.daoSession = daoSessionProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
  }

  /**
   * There is no null check here: with a null instance, get still runs first and the
   * NullPointerException comes at the field write, as Java evaluates the right side before
   * checking the target.
   */
  public static void injectJobManager(HomeActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(HomeActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(HomeActivity instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  public static void injectUserRetrofit(HomeActivity instance, Provider<Retrofit> userRetrofitProvider) {
    instance.userRetrofit = userRetrofitProvider.get();
  }

  public static void injectDaoSession(HomeActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }

  public static void injectAfrinollyTracker(HomeActivity instance,
      Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectToStringConverterFactory(HomeActivity instance,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  public static void injectHssApplication(HomeActivity instance,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }
}
