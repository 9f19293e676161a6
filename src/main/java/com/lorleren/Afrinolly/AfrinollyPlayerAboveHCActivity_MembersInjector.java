/*
 * Fills the dependency fields of an AfrinollyPlayerAboveHCActivity from ten Dagger providers. The
 * constructor, or the create factory that wraps it, stores the providers, and injectMembers later
 * pulls one value from each and writes it straight into the matching activity field. Because it
 * writes the fields directly, those fields cannot be private. The static inject methods set a
 * single field each and take the provider as an argument rather than using stored state. The
 * providers are the only state an instance holds, so one injector can fill any number of
 * activities.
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

public final class AfrinollyPlayerAboveHCActivity_MembersInjector implements MembersInjector<AfrinollyPlayerAboveHCActivity> {
  /**
   * Set once in the constructor and read again on every injectMembers call.
   */
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Two fields share the Retrofit type, so only the argument position in the constructor and in
   * create decides which instance ends up in apiRetrofit and which in recordRetrofit.
   */
  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<Retrofit> recordRetrofitProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  private final Provider<Tracker> mTrackerProvider;

  /**
   * Callers must pass the providers in this exact order. Swapping the two Retrofit arguments would
   * still compile, but it would silently swap the two clients on the activity.
   */
  public AfrinollyPlayerAboveHCActivity_MembersInjector(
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
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, with a NullPointerException at its get call in injectMembers.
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

  /**
   * Takes the same arguments in the same order as the constructor and simply returns a new
   * injector.
   */
  public static MembersInjector<AfrinollyPlayerAboveHCActivity> create(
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
    return new AfrinollyPlayerAboveHCActivity_MembersInjector(settingsProvider, jobManagerProvider, gsonProvider, apiRetrofitProvider, recordRetrofitProvider, daoSessionProvider, afrinollyTrackerProvider, toStringConverterFactoryProvider, hssApplicationProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(AfrinollyPlayerAboveHCActivity instance) {
    // Rejects a null activity before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, in this order. If a provider throws, the
    // fields before it are already set and the ones after it stay untouched.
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

  /**
   * Unlike injectMembers, these helpers do not check the activity for null. A null instance still
   * lets the provider's get run first, because Java evaluates the right side before it throws the
   * NullPointerException on the assignment.
   */
  public static void injectJobManager(
      AfrinollyPlayerAboveHCActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(
      AfrinollyPlayerAboveHCActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(
      AfrinollyPlayerAboveHCActivity instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  public static void injectRecordRetrofit(
      AfrinollyPlayerAboveHCActivity instance, Provider<Retrofit> recordRetrofitProvider) {
    instance.recordRetrofit = recordRetrofitProvider.get();
  }

  public static void injectDaoSession(
      AfrinollyPlayerAboveHCActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }

  public static void injectAfrinollyTracker(
      AfrinollyPlayerAboveHCActivity instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectToStringConverterFactory(
      AfrinollyPlayerAboveHCActivity instance, Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  public static void injectHssApplication(
      AfrinollyPlayerAboveHCActivity instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }

  public static void injectMTracker(
      AfrinollyPlayerAboveHCActivity instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
