/*
 * Fills the ten injectable fields of a GeneralActivity from javax.inject providers, following
 * Dagger's MembersInjector contract. create builds an instance whose constructor keeps one
 * provider per field. injectMembers calls get on each of them once and stores the results straight
 * into the activity's package-visible fields, including the shared settings field. The static
 * inject methods each set one field from a provider the caller hands in. The injector keeps no
 * values of its own, so every injectMembers call asks every provider again, and whether instances
 * are shared depends on how the providers were bound.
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

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GeneralActivity_MembersInjector implements MembersInjector<GeneralActivity> {
  private final Provider<SharedPreferences> settingsProvider;
  
  private final Provider<JobManager> jobManagerProvider;
  
  private final Provider<Gson> gsonProvider;
  
  private final Provider<OkHttpClient> okHttpClientProvider;
  
  private final Provider<Retrofit> apiRetrofitProvider;
  
  private final Provider<DaoSession> daoSessionProvider;
  
  private final Provider<Tracker> mTrackerProvider;
  
  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
  
  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;
  
  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;
  
  public GeneralActivity_MembersInjector(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> apiRetrofitProvider, Provider<DaoSession> daoSessionProvider, Provider<Tracker> mTrackerProvider, Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<ToStringConverterFactory> toStringConverterFactoryProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    // Assertions run only when enabled. Without them a null provider is stored here and throws a
    // NullPointerException when injectMembers first calls get on it.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert apiRetrofitProvider != null;
    this.apiRetrofitProvider = apiRetrofitProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert afrinollyTrackerProvider != null;
    this.afrinollyTrackerProvider = afrinollyTrackerProvider;
    assert toStringConverterFactoryProvider != null;
    this.toStringConverterFactoryProvider = toStringConverterFactoryProvider;
    assert hssApplicationProvider != null;
    this.hssApplicationProvider = hssApplicationProvider;
  }
  
  /**
   * Static entry point that takes the providers in constructor order. Every parameter has a
   * distinct type, so a provider passed in the wrong slot fails to compile rather than filling the
   * wrong field.
   */
  public static MembersInjector<GeneralActivity> create(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> apiRetrofitProvider, Provider<DaoSession> daoSessionProvider, Provider<Tracker> mTrackerProvider, Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<ToStringConverterFactory> toStringConverterFactoryProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    return new GeneralActivity_MembersInjector(settingsProvider, jobManagerProvider, gsonProvider, okHttpClientProvider, apiRetrofitProvider, daoSessionProvider, mTrackerProvider, afrinollyTrackerProvider, toStringConverterFactoryProvider, hssApplicationProvider);
  }
  
  public void injectMembers(GeneralActivity instance) {
    // Rejects a null activity before touching any provider, throwing a NullPointerException with
    // its own message.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // GeneralActivity reads settings, jobManager, okHttpClient, toStringConverterFactory and
    // mTracker in onCreate and retrieveContent, so these fields must be filled before those reads.
    // A provider that throws leaves the later fields null.
    instance.settings = this.settingsProvider.get();
    instance.jobManager = this.jobManagerProvider.get();
    instance.gson = this.gsonProvider.get();
    instance.okHttpClient = this.okHttpClientProvider.get();
    instance.apiRetrofit = this.apiRetrofitProvider.get();
    instance.daoSession = this.daoSessionProvider.get();
    instance.mTracker = this.mTrackerProvider.get();
    instance.afrinollyTracker = this.afrinollyTrackerProvider.get();
    instance.toStringConverterFactory = this.toStringConverterFactoryProvider.get();
    instance.hssApplication = this.hssApplicationProvider.get();
  }
  
  /**
   * Like the other static helpers, this sets a single field from one get call and checks neither
   * argument for null.
   */
  public static void injectJobManager(GeneralActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
  
  public static void injectGson(GeneralActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
  
  public static void injectOkHttpClient(GeneralActivity instance, Provider<OkHttpClient> okHttpClientProvider) {
    instance.okHttpClient = okHttpClientProvider.get();
  }
  
  public static void injectApiRetrofit(GeneralActivity instance, Provider<Retrofit> apiRetrofitProvider) {
    instance.apiRetrofit = apiRetrofitProvider.get();
  }
  
  public static void injectDaoSession(GeneralActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }
  
  /**
   * Sets only mTracker, which GeneralActivity uses for its screen-view hit at the end of onCreate.
   */
  public static void injectMTracker(GeneralActivity instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
  
  public static void injectAfrinollyTracker(GeneralActivity instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }
  
  public static void injectToStringConverterFactory(GeneralActivity instance, Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }
  
  public static void injectHssApplication(GeneralActivity instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }
}
