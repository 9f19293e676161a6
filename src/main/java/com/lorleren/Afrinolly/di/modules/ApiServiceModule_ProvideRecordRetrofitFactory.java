/*
 * Gives Dagger the @Named("recordRetrofit") Retrofit. get() takes a client and a converter factory
 * from its providers and passes them to provideRecordRetrofit, which aims them at the record
 * service's base URL.
 */
package com.lorleren.Afrinolly.di.modules;

import com.lorleren.Afrinolly.utils.ToStringConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds the record API Retrofit through
 * ApiServiceModule.provideRecordRetrofit. It
 * keeps no instance itself, so each get() calls the module again.
 */
public final class ApiServiceModule_ProvideRecordRetrofitFactory
    implements Factory<Retrofit> {
  private final ApiServiceModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;


  public ApiServiceModule_ProvideRecordRetrofitFactory(ApiServiceModule module, 
                                                       Provider<OkHttpClient> clientProvider, 
                                                       Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is
    // accepted here and fails later in get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert toStringConverterFactoryProvider != null;
    this.toStringConverterFactoryProvider = toStringConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {  
    // Both providers are asked on every call, so any sharing of the client comes from how those
    // providers are built. A null from the module throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        module.provideRecordRetrofit(clientProvider.get(), toStringConverterFactoryProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiServiceModule module, 
                                         Provider<OkHttpClient> clientProvider, 
                                         Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {    
    return new ApiServiceModule_ProvideRecordRetrofitFactory(module, clientProvider, toStringConverterFactoryProvider);
  }
}
