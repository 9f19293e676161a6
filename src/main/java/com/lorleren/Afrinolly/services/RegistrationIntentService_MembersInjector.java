/*
 * Dagger members injector that fills the three injected fields of RegistrationIntentService from
 * providers. injectMembers calls get on each provider every time it runs; whether that returns a
 * new or a shared instance depends on the provider's binding.
 */
package com.lorleren.Afrinolly.services;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final Provider<SharedPreferences> settingsProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<Retrofit> recordRetrofitProvider;

  public RegistrationIntentService_MembersInjector(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Retrofit> recordRetrofitProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert recordRetrofitProvider != null;
    this.recordRetrofitProvider = recordRetrofitProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Retrofit> recordRetrofitProvider) {  
      return new RegistrationIntentService_MembersInjector(settingsProvider, jobManagerProvider, recordRetrofitProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {  
    // Fails fast with a clear message instead of an unexplained NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.recordRetrofit = recordRetrofitProvider.get();
  }

  /**
   * Sets only this one field and leaves the instance's other fields as they are.
   */
  public static void injectJobManager(RegistrationIntentService instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectRecordRetrofit(RegistrationIntentService instance, Provider<Retrofit> recordRetrofitProvider) {
    instance.recordRetrofit = recordRetrofitProvider.get();
  }
}
