/*
 * Fills the dependency fields of a TrailerYoutubeSubActivity from ten providers, following
 * Dagger's MembersInjector contract. Providers enter through the static create factory and are
 * kept for the injector's lifetime. Each injectMembers call draws one value from each and writes
 * it to the activity, including two independent Retrofit fields, apiRetrofit and recordRetrofit.
 * The static helpers set a single field from a caller-supplied provider and need no injector
 * instance. Whether repeated injections share objects depends on the providers passed in.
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

public final class TrailerYoutubeSubActivity_MembersInjector implements MembersInjector<TrailerYoutubeSubActivity> {
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Shares its type with recordRetrofitProvider. Only the constructor's argument order keeps the
   * two Retrofit dependencies apart, and a mix-up would still compile.
   */
  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<Retrofit> recordRetrofitProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  private final Provider<Tracker> mTrackerProvider;

  public TrailerYoutubeSubActivity_MembersInjector(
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
    // Java asserts are skipped unless assertions are enabled, so these lines do not reliably
    // reject null. A null provider fails at its first get() call instead.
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
   * Forwards all ten providers unchanged. Callers must keep the api and record Retrofit providers
   * in this order, because the types alone do not distinguish them.
   */
  public static MembersInjector<TrailerYoutubeSubActivity> create(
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
      return new TrailerYoutubeSubActivity_MembersInjector(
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
  public void injectMembers(TrailerYoutubeSubActivity instance) {  
    // Checked first so that no provider's get() runs, and creates nothing, when the target is
    // null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call. A provider that throws aborts the rest, leaving mTracker
    // and any other later fields untouched while earlier ones are already replaced.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.apiRetrofit = apiRetrofitProvider.get();
    // Kept apart from apiRetrofit, so the activity can use two different Retrofit setups.
    instance.recordRetrofit = recordRetrofitProvider.get();
    instance.daoSession = daoSessionProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Replaces only jobManager. With a null instance, Java evaluates get() first and then throws
   * NullPointerException on the field write.
   */
  public static void injectJobManager(TrailerYoutubeSubActivity instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(TrailerYoutubeSubActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(TrailerYoutubeSubActivity instance, Provider<Retrofit> apiRetrofitProvider) {  
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  /**
   * Accepts any Provider of Retrofit and writes it to recordRetrofit. Passing the api provider by
   * mistake is not detected.
   */
  public static void injectRecordRetrofit(TrailerYoutubeSubActivity instance, Provider<Retrofit> recordRetrofitProvider) {  
    instance.recordRetrofit = recordRetrofitProvider.get();
  }

  public static void injectDaoSession(TrailerYoutubeSubActivity instance, Provider<DaoSession> daoSessionProvider) {  
    instance.daoSession = daoSessionProvider.get();
  }

  public static void injectAfrinollyTracker(TrailerYoutubeSubActivity instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {  
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectToStringConverterFactory(TrailerYoutubeSubActivity instance, Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {  
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  /**
   * Assigns hssApplication from the given provider on each call, overwriting any value set earlier
   * by injectMembers.
   */
  public static void injectHssApplication(TrailerYoutubeSubActivity instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {  
    instance.hssApplication = hssApplicationProvider.get();
  }
}
