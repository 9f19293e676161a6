/*
 * Copies seven dependencies into a TrailersHomeFragment's injected fields from the providers it
 * was built with. The providers are stored once, through create or the constructor. injectMembers
 * then calls get on every provider each time it injects an instance. The static inject helpers set
 * a single field from a provider given at call time. Fields are written directly, so the target
 * fields must stay non-private and in this package.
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

public final class TrailersHomeFragment_MembersInjector implements MembersInjector<TrailersHomeFragment> {
  private final Provider<SharedPreferences> settingsProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Retrofit> apiRetrofitProvider;
  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;
  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled; otherwise a
   * null provider shows up as a NullPointerException on the first injectMembers call.
   */
  public TrailersHomeFragment_MembersInjector(Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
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
   * Equivalent to the constructor, taking the providers in the same order in which injectMembers
   * assigns the fields.
   */
  public static MembersInjector<TrailersHomeFragment> create(Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    return new TrailersHomeFragment_MembersInjector(settingsProvider, jobManagerProvider, gsonProvider, apiRetrofitProvider, toStringConverterFactoryProvider, afrinollyTrackerProvider, hssApplicationProvider);
  }

  @Override
  public void injectMembers(TrailersHomeFragment instance) {
    // A null target fails at once with a clear message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection; whether fragments share an instance depends on how each
    // provider is scoped, not on this class.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.apiRetrofit = apiRetrofitProvider.get();
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
  }

  /**
   * Sets one field from a provider passed in at call time, independent of the providers held by
   * this injector.
   */
  public static void injectJobManager(TrailersHomeFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(TrailersHomeFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(TrailersHomeFragment instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  public static void injectToStringConverterFactory(TrailersHomeFragment instance, Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  public static void injectAfrinollyTracker(TrailersHomeFragment instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectHssApplication(TrailersHomeFragment instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }
}
