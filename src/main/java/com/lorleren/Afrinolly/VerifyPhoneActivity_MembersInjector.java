/*
 * Fills the @Inject fields of VerifyPhoneActivity from seven providers. The constructor, or the
 * static create factory, stores one provider per field. injectMembers then calls get on every
 * provider and assigns each result to its field in one pass. Whether a call returns a fresh or
 * shared object depends on each provider's binding. The static inject helpers each set a single
 * field from a given provider.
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

public final class VerifyPhoneActivity_MembersInjector implements MembersInjector<VerifyPhoneActivity> {
  /**
   * One provider per injected field; get is called on each injection, not here.
   */
  private final Provider<SharedPreferences> settingsProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Retrofit> userRetrofitProvider;
  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;
  private final Provider<Tracker> mTrackerProvider;

  public VerifyPhoneActivity_MembersInjector(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> userRetrofitProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider,
      Provider<Tracker> mTrackerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails on its first get.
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
   * Same result as calling the constructor directly, with the arguments in the same order.
   */
  public static MembersInjector<VerifyPhoneActivity> create(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> userRetrofitProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider,
      Provider<Tracker> mTrackerProvider) {
    return new VerifyPhoneActivity_MembersInjector(
        settingsProvider,
        jobManagerProvider,
        gsonProvider,
        userRetrofitProvider,
        afrinollyTrackerProvider,
        hssApplicationProvider,
        mTrackerProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneActivity instance) {
    // Fails fast with a clear message instead of a bare NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity reads settings right after injection in onCreate, so every field here is set
    // before that point.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.userRetrofit = userRetrofitProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * These helpers work because the target fields are public or package-private and this class is
   * in the same package. There is none for settings or mTracker.
   */
  public static void injectJobManager(
      VerifyPhoneActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(VerifyPhoneActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectUserRetrofit(
      VerifyPhoneActivity instance, Provider<Retrofit> userRetrofitProvider) {
    instance.userRetrofit = userRetrofitProvider.get();
  }

  public static void injectAfrinollyTracker(
      VerifyPhoneActivity instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectHssApplication(
      VerifyPhoneActivity instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }
}
