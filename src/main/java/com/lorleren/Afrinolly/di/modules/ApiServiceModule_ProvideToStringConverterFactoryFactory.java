package com.lorleren.Afrinolly.di.modules;

import com.lorleren.Afrinolly.utils.ToStringConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds the converter that reads replies as strings through
 * ApiServiceModule.provideToStringConverterFactory. It
 * keeps no instance itself, so each get() calls the module again.
 */
public final class ApiServiceModule_ProvideToStringConverterFactoryFactory
    implements Factory<ToStringConverterFactory> {
  private final ApiServiceModule module;


  public ApiServiceModule_ProvideToStringConverterFactoryFactory(ApiServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ToStringConverterFactory get() {  
    return Preconditions.checkNotNull(
        module.provideToStringConverterFactory(),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ToStringConverterFactory> create(ApiServiceModule module) {    
    return new ApiServiceModule_ProvideToStringConverterFactoryFactory(module);
  }
}
