/*
 * Fills the dependency fields of a SearchActivity from nine javax.inject providers, following
 * Dagger's MembersInjector contract. The static create factory builds an injector that keeps every
 * provider. Each injectMembers call then asks each provider once for a value and writes it into
 * the matching field of the given activity. The static inject helpers each set one field from a
 * provider passed in by the caller, with no injector instance needed. Whether get() hands back a
 * shared or a new object is up to each provider, not this class.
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

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Providers are kept rather than their values, so every injectMembers call asks them again and
   * can see a different object each time.
   */
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  public SearchActivity_MembersInjector(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {  
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // silently and fails later, with a NullPointerException, when injectMembers calls get() on it.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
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
   * Hands its arguments straight to the constructor in the same order and returns the injector
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<SharedPreferences> settingsProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Retrofit> apiRetrofitProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<ToStringConverterFactory> toStringConverterFactoryProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {  
      return new SearchActivity_MembersInjector(
      settingsProvider, 
      jobManagerProvider, 
      gsonProvider, 
      apiRetrofitProvider, 
      daoSessionProvider, 
      mTrackerProvider, 
      afrinollyTrackerProvider, 
      toStringConverterFactoryProvider, 
      hssApplicationProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {  
    // A null activity is rejected before any provider is asked for a value, so no dependency is
    // created when it has nowhere to go.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in the order of the providers. If a get() throws, the fields before it are
    // already set and the ones after keep their old values.
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.apiRetrofit = apiRetrofitProvider.get();
    instance.daoSession = daoSessionProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
  }

  /**
   * The right-hand side is evaluated before the null check on instance. With a null activity, the
   * provider's get() still runs, and only then does the field write throw NullPointerException.
   */
  public static void injectJobManager(SearchActivity instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGson(SearchActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  public static void injectApiRetrofit(SearchActivity instance, Provider<Retrofit> apiRetrofitProvider) {  
    instance.apiRetrofit = apiRetrofitProvider.get();
  }

  public static void injectDaoSession(SearchActivity instance, Provider<DaoSession> daoSessionProvider) {  
    instance.daoSession = daoSessionProvider.get();
  }

  public static void injectMTracker(SearchActivity instance, Provider<Tracker> mTrackerProvider) {  
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectAfrinollyTracker(SearchActivity instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {  
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectToStringConverterFactory(SearchActivity instance, Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {  
    instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
  }

  public static void injectHssApplication(SearchActivity instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {  
    instance.hssApplication = hssApplicationProvider.get();
  }
}
