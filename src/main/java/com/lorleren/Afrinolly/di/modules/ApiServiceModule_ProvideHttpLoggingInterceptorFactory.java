package com.lorleren.Afrinolly.di.modules;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory that builds the interceptor that logs requests through
 * ApiServiceModule.provideHttpLoggingInterceptor. It
 * keeps no instance itself, so each get() calls the module again.
 */
public final class ApiServiceModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final ApiServiceModule module;


  public ApiServiceModule_ProvideHttpLoggingInterceptorFactory(ApiServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {  
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor(),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(ApiServiceModule module) {    
    return new ApiServiceModule_ProvideHttpLoggingInterceptorFactory(module);
  }
}
