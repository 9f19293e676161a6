package com.lorleren.Afrinolly.di.modules;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;
import se.akerfeldt.okhttp.signpost.SigningInterceptor;

/**
 * Dagger factory that builds the interceptor that signs each request with the OAuth consumer through
 * ApiServiceModule.provideSigningInterceptor. It
 * keeps no instance itself, so each get() calls the module again.
 */
public final class ApiServiceModule_ProvideSigningInterceptorFactory
    implements Factory<SigningInterceptor> {
  private final ApiServiceModule module;
  private final Provider<OkHttpOAuthConsumer> consumerProvider;


  public ApiServiceModule_ProvideSigningInterceptorFactory(ApiServiceModule module, 
                                                           Provider<OkHttpOAuthConsumer> consumerProvider) {
    assert module != null;
    this.module = module;
    assert consumerProvider != null;
    this.consumerProvider = consumerProvider;
  }

  @Override
  public SigningInterceptor get() {  
    return Preconditions.checkNotNull(
        module.provideSigningInterceptor(consumerProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SigningInterceptor> create(ApiServiceModule module, 
                                                   Provider<OkHttpOAuthConsumer> consumerProvider) {    
    return new ApiServiceModule_ProvideSigningInterceptorFactory(module, consumerProvider);
  }
}
