/*
 * Fills the injectable fields of a CelebsHomeFragment from seven Dagger providers. The
 * constructor, or create, stores the providers, and injectMembers later takes one value from each
 * and writes it into the fragment's fields. The providers are kept, so each injectMembers call
 * asks them again, and whether the fragment gets a shared or a fresh object depends on how each
 * provider is scoped. The static inject methods set a single field from a given provider without
 * building an injector.
 */
package com.lorleren.Afrinolly.fragments;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CelebsHomeFragment_MembersInjector
    implements MembersInjector<CelebsHomeFragment> {
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  public CelebsHomeFragment_MembersInjector(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    // These asserts reject a null provider only when the JVM runs with assertions enabled;
    // otherwise the null is stored and fails with a NullPointerException at its first get() in
    // injectMembers.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert apiRetrofitProvider != null;
    this.apiRetrofitProvider = apiRetrofitProvider;
    assert toStringConverterFactoryProvider != null;
    this.toStringConverterFactoryProvider = toStringConverterFactoryProvider;
    assert afrinollyTrackerProvider != null;
    this.afrinollyTrackerProvider = afrinollyTrackerProvider;
    assert hssApplicationProvider != null;
    this.hssApplicationProvider = hssApplicationProvider;
  }

  /**
   * Forwards its arguments in the same order to the constructor. Each parameter has its own
   * Provider type argument, so swapping two arguments fails to compile instead of wiring the wrong
   * dependency.
   */
  public static MembersInjector<CelebsHomeFragment> create(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    return new CelebsHomeFragment_MembersInjector(
        settingsProvider,
        jobManagerProvider,
        gsonProvider,
        apiRetrofitProvider,
        toStringConverterFactoryProvider,
        afrinollyTrackerProvider,
        hssApplicationProvider);
  }

  @Override
  public void injectMembers(CelebsHomeFragment instance) {
    // Checked before any provider is asked, so a null target fails without calling any get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order with one get() each; if a provider throws, the fields above
    // are already set and those below keep their prior values.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.apiRetrofit = apiRetrofitProvider.get();
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
  }

  /**
   * These static setters do no null check. With a null instance the provider is still asked first,
   * because Java evaluates the right side before the null target, and the field write then throws
   * a NullPointerException.
   */
  public static void injectJobManager(
      CelebsHomeFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(CelebsHomeFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(
      CelebsHomeFragment instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  public static void injectToStringConverterFactory(
      CelebsHomeFragment instance,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  public static void injectAfrinollyTracker(
      CelebsHomeFragment instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectHssApplication(
      CelebsHomeFragment instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }
}
