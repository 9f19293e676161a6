/*
 * Fills the ten injected fields of a FullMovieDetailsActivity, one from each provider given to the
 * constructor. create only forwards its arguments to the constructor. injectMembers reads the
 * providers in field order and assigns each result to the matching package-visible field of the
 * activity. The injector holds nothing but the providers, so one instance can inject any number of
 * activities; whether those activities share an object depends on what each provider's get
 * returns.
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

/**
 * Injects the dependencies of FullMovieDetailsActivity. It holds one Provider per field and
 * calls each provider's get() once every time injectMembers runs.
 */
public final class FullMovieDetailsActivity_MembersInjector implements MembersInjector<FullMovieDetailsActivity> {
  private final Provider<SharedPreferences> settingsProvider;
  
  private final Provider<JobManager> jobManagerProvider;
  
  private final Provider<Gson> gsonProvider;
  
  private final Provider<Retrofit> apiRetrofitProvider;
  
  private final Provider<Retrofit> recordRetrofitProvider;
  
  private final Provider<DaoSession> daoSessionProvider;
  
  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
  
  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;
  
  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;
  
  private final Provider<Tracker> mTrackerProvider;
  
  public FullMovieDetailsActivity_MembersInjector(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Gson> gsonProvider, Provider<Retrofit> apiRetrofitProvider, Provider<Retrofit> recordRetrofitProvider, Provider<DaoSession> daoSessionProvider, Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<ToStringConverterFactory> toStringConverterFactoryProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider, Provider<Tracker> mTrackerProvider) {
    // Java asserts run only when assertions are enabled; with them off a null provider is stored
    // anyway, and the failure comes later as a NullPointerException from get inside injectMembers.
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
   * The arguments must keep the constructor's order. Several providers share a type, so a mix-up
   * is not caught at compile time.
   */
  public static MembersInjector<FullMovieDetailsActivity> create(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Gson> gsonProvider, Provider<Retrofit> apiRetrofitProvider, Provider<Retrofit> recordRetrofitProvider, Provider<DaoSession> daoSessionProvider, Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<ToStringConverterFactory> toStringConverterFactoryProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider, Provider<Tracker> mTrackerProvider) {
    return new FullMovieDetailsActivity_MembersInjector(settingsProvider, jobManagerProvider, gsonProvider, apiRetrofitProvider, recordRetrofitProvider, daoSessionProvider, afrinollyTrackerProvider, toStringConverterFactoryProvider, hssApplicationProvider, mTrackerProvider);
  }
  
  public void injectMembers(FullMovieDetailsActivity instance) {
    // This check runs before any provider is asked, so a null target causes no provider calls at
    // all.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // Fields are set one by one in this order; if a provider's get throws, the fields above it
    // keep their new values and the ones below keep whatever they held before.
    instance.settings = this.settingsProvider.get();
    instance.jobManager = this.jobManagerProvider.get();
    instance.gson = this.gsonProvider.get();
    instance.apiRetrofit = this.apiRetrofitProvider.get();
    // apiRetrofit and recordRetrofit come from two providers of the same type, told apart only by
    // their position in the constructor; recordRetrofit is the one the payable screens pass to
    // their access, play and payment jobs.
    instance.recordRetrofit = this.recordRetrofitProvider.get();
    instance.daoSession = this.daoSessionProvider.get();
    instance.afrinollyTracker = this.afrinollyTrackerProvider.get();
    instance.toStringConverterFactory = this.toStringConverterFactoryProvider.get();
    instance.hssApplication = this.hssApplicationProvider.get();
    instance.mTracker = this.mTrackerProvider.get();
  }
}
