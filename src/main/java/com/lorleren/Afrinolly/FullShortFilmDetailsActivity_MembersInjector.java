/*
 * Fills the injectable fields of a FullShortFilmDetailsActivity from ten javax.inject providers,
 * in the shape Dagger's MembersInjector expects. The constructor, reached through the static
 * create factory, keeps one provider per field. injectMembers calls get on every provider once and
 * writes each result into the matching package-visible field of the given activity. The static
 * inject helpers set one field at a time from a provider the caller passes in, with no injector
 * instance needed. Nothing is cached here, so each injectMembers call asks every provider again,
 * and whether values are shared depends on how each provider was bound.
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

public final class FullShortFilmDetailsActivity_MembersInjector implements MembersInjector<FullShortFilmDetailsActivity> {
  private final Provider<SharedPreferences> settingsProvider;
  
  private final Provider<JobManager> jobManagerProvider;
  
  private final Provider<Gson> gsonProvider;
  
  private final Provider<Retrofit> apiRetrofitProvider;
  
  /**
   * Both Retrofit providers have the same type, so only the argument position in the constructor
   * and in create tells them apart. The fourth parameter feeds apiRetrofit and the fifth feeds
   * recordRetrofit; swapping them still compiles but crosses the two fields.
   */
  private final Provider<Retrofit> recordRetrofitProvider;
  
  private final Provider<DaoSession> daoSessionProvider;
  
  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
  
  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;
  
  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;
  
  private final Provider<Tracker> mTrackerProvider;
  
  public FullShortFilmDetailsActivity_MembersInjector(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Gson> gsonProvider, Provider<Retrofit> apiRetrofitProvider, Provider<Retrofit> recordRetrofitProvider, Provider<DaoSession> daoSessionProvider, Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<ToStringConverterFactory> toStringConverterFactoryProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider, Provider<Tracker> mTrackerProvider) {
    // These assert checks run only when Java assertions are enabled. Without them a null provider
    // is stored and throws a NullPointerException on its first get inside injectMembers.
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
   * Static factory with the constructor's parameter order. Callers that build this injector come
   * through here, and the order of the ten providers decides which field each one feeds.
   */
  public static MembersInjector<FullShortFilmDetailsActivity> create(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Gson> gsonProvider, Provider<Retrofit> apiRetrofitProvider, Provider<Retrofit> recordRetrofitProvider, Provider<DaoSession> daoSessionProvider, Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<ToStringConverterFactory> toStringConverterFactoryProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider, Provider<Tracker> mTrackerProvider) {
    return new FullShortFilmDetailsActivity_MembersInjector(settingsProvider, jobManagerProvider, gsonProvider, apiRetrofitProvider, recordRetrofitProvider, daoSessionProvider, afrinollyTrackerProvider, toStringConverterFactoryProvider, hssApplicationProvider, mTrackerProvider);
  }
  
  public void injectMembers(FullShortFilmDetailsActivity instance) {
    // A null activity is rejected before any provider is called, so no provider does work for an
    // instance that cannot receive it.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // Fields are assigned in declaration order. If a provider throws, the fields before it are
    // already set and the rest keep their earlier values.
    instance.settings = this.settingsProvider.get();
    instance.jobManager = this.jobManagerProvider.get();
    instance.gson = this.gsonProvider.get();
    instance.apiRetrofit = this.apiRetrofitProvider.get();
    instance.recordRetrofit = this.recordRetrofitProvider.get();
    instance.daoSession = this.daoSessionProvider.get();
    instance.afrinollyTracker = this.afrinollyTrackerProvider.get();
    instance.toStringConverterFactory = this.toStringConverterFactoryProvider.get();
    instance.hssApplication = this.hssApplicationProvider.get();
    instance.mTracker = this.mTrackerProvider.get();
  }
  
  /**
   * Sets only jobManager with one get call on the given provider. It checks neither argument for
   * null, so a null instance or provider throws a NullPointerException.
   */
  public static void injectJobManager(FullShortFilmDetailsActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
  
  public static void injectGson(FullShortFilmDetailsActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
  
  public static void injectApiRetrofit(FullShortFilmDetailsActivity instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }
  
  public static void injectRecordRetrofit(FullShortFilmDetailsActivity instance, Provider<Retrofit> recordRetrofitProvider) {
    instance.recordRetrofit = recordRetrofitProvider.get();
  }
  
  public static void injectDaoSession(FullShortFilmDetailsActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }
  
  public static void injectAfrinollyTracker(FullShortFilmDetailsActivity instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }
  
  public static void injectToStringConverterFactory(FullShortFilmDetailsActivity instance, Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }
  
  public static void injectHssApplication(FullShortFilmDetailsActivity instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }
}
