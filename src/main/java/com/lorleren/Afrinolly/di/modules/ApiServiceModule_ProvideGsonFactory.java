package com.lorleren.Afrinolly.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds the Gson instance through ApiServiceModule.provideGson. It
 * keeps no instance itself, so each get() calls the module again.
 */
public final class ApiServiceModule_ProvideGsonFactory
    implements Factory<Gson> {
  private final ApiServiceModule module;


  public ApiServiceModule_ProvideGsonFactory(ApiServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {  
    return Preconditions.checkNotNull(
        module.provideGson(),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApiServiceModule module) {    
    return new ApiServiceModule_ProvideGsonFactory(module);
  }
}
