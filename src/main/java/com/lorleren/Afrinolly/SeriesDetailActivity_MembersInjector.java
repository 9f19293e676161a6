/*
 * Fills the dependency fields of a SeriesDetailActivity from ten providers, following Dagger's
 * MembersInjector contract. create stores the providers in a new injector, and injectMembers pulls
 * one value from each per call and assigns it to the matching activity field. The activity
 * receives two separate Retrofit instances, one for apiRetrofit and one for recordRetrofit, told
 * apart only by which provider fills which field. The static helpers let a caller set a single
 * field from its own provider without building an injector.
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

public final class SeriesDetailActivity_MembersInjector implements MembersInjector<SeriesDetailActivity> {
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * This field and recordRetrofitProvider have the same type, so the compiler cannot catch them
   * being swapped. Only their position in the constructor decides which Retrofit ends up in which
   * field.
   */
  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<Retrofit> recordRetrofitProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  private final Provider<Tracker> mTrackerProvider;

  public SeriesDetailActivity_MembersInjector(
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
    // Assertions are normally off at run time, so these checks may not run. A null provider is
    // then only noticed when get() is called on it during injection.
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
   * Passes the ten providers on in unchanged order. Swapping the two Retrofit arguments here would
   * still compile but would give the activity each Retrofit in the other's field.
   */
  public static MembersInjector<SeriesDetailActivity> create(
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
      return new SeriesDetailActivity_MembersInjector(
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
  public void injectMembers(SeriesDetailActivity instance) {  
    // Throws before any provider is touched, so a null target causes no side effects from the
    // get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment calls its provider once. An exception from one get() stops the sequence,
    // leaving later fields, such as mTracker, as they were.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.apiRetrofit = apiRetrofitProvider.get();
    // The recordRetrofit provider is stored separately from apiRetrofit, so the two fields can
    // hold different Retrofit configurations.
    instance.recordRetrofit = recordRetrofitProvider.get();
    instance.daoSession = daoSessionProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Sets just jobManager. There is no null check on instance, so a null activity throws
   * NullPointerException at the field write, after get() has already run.
   */
  public static void injectJobManager(SeriesDetailActivity instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(SeriesDetailActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(SeriesDetailActivity instance, Provider<Retrofit> apiRetrofitProvider) {  
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  /**
   * Fills only recordRetrofit. The caller must pass the provider meant for that field, since any
   * Provider of Retrofit is accepted here.
   */
  public static void injectRecordRetrofit(SeriesDetailActivity instance, Provider<Retrofit> recordRetrofitProvider) {  
    instance.recordRetrofit = recordRetrofitProvider.get();
  }

  public static void injectDaoSession(SeriesDetailActivity instance, Provider<DaoSession> daoSessionProvider) {  
    instance.daoSession = daoSessionProvider.get();
  }

  public static void injectAfrinollyTracker(SeriesDetailActivity instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {  
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectToStringConverterFactory(SeriesDetailActivity instance, Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {  
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  public static void injectHssApplication(SeriesDetailActivity instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {  
    instance.hssApplication = hssApplicationProvider.get();
  }
}
