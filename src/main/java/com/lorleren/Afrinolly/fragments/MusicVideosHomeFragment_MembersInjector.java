/*
 * Fills the seven dependency fields of a MusicVideosHomeFragment from Dagger providers. The
 * constructor is reached through create and keeps one Provider per field. injectMembers then asks
 * each provider for a value and writes it straight into the fragment, which works because those
 * fields are visible within this package. The static inject methods set one field from a given
 * provider and leave the others unchanged.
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

public final class MusicVideosHomeFragment_MembersInjector
    implements MembersInjector<MusicVideosHomeFragment> {
  /**
   * Each provider is read again on every injection, so whether two fragments share an instance
   * depends on how the provider is scoped, not on this class.
   */
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  public MusicVideosHomeFragment_MembersInjector(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails at its first get() inside injectMembers.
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
   * Passes the arguments to the constructor in the same order; since every Provider has a
   * different type argument, a swapped pair would not compile.
   */
  public static MembersInjector<MusicVideosHomeFragment> create(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    return new MusicVideosHomeFragment_MembersInjector(
        settingsProvider,
        jobManagerProvider,
        gsonProvider,
        apiRetrofitProvider,
        toStringConverterFactoryProvider,
        afrinollyTrackerProvider,
        hssApplicationProvider);
  }

  @Override
  public void injectMembers(MusicVideosHomeFragment instance) {
    // Rejecting null here gives a clear message before any provider is asked for a value that
    // would then be discarded.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one after another, settings first; a provider that throws leaves every
    // field after it unset.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.apiRetrofit = apiRetrofitProvider.get();
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
  }

  /**
   * Sets only jobManager and does not check instance for null, so a null fragment fails with a
   * plain NullPointerException on the assignment.
   */
  public static void injectJobManager(
      MusicVideosHomeFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(
      MusicVideosHomeFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(
      MusicVideosHomeFragment instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  public static void injectToStringConverterFactory(
      MusicVideosHomeFragment instance,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  public static void injectAfrinollyTracker(
      MusicVideosHomeFragment instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  /**
   * Like the other single-field methods, calls the provider once and overwrites whatever the field
   * held before.
   */
  public static void injectHssApplication(
      MusicVideosHomeFragment instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }
}
