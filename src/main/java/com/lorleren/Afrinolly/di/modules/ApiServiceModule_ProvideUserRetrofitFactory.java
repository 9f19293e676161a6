/*
 * Builds the Retrofit instance for Dagger by passing an OkHttpClient and a
 * ToStringConverterFactory, each taken from its own provider, to
 * ApiServiceModule.provideUserRetrofit. The constructor or create fixes the module and both
 * providers once. Each get() call then asks both providers again and calls the module method anew,
 * so this class keeps no Retrofit between calls.
 */
package com.lorleren.Afrinolly.di.modules;

import com.lorleren.Afrinolly.utils.ToStringConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideUserRetrofitFactory
    implements Factory<Retrofit> {
  private final ApiServiceModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;


  public ApiServiceModule_ProvideUserRetrofitFactory(ApiServiceModule module, 
                                                      Provider<OkHttpClient> clientProvider, 
                                                      Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // and fails later, inside get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert toStringConverterFactoryProvider != null;
    this.toStringConverterFactoryProvider = toStringConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {  
    // If the module method returns null, checkNotNull throws a NullPointerException with the
    // message below, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideUserRetrofit(clientProvider.get(), toStringConverterFactoryProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiServiceModule module, 
                                          Provider<OkHttpClient> clientProvider, 
                                          Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {    
    return new ApiServiceModule_ProvideUserRetrofitFactory(module, clientProvider, toStringConverterFactoryProvider);
  }
}
