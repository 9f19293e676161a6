/*
 * Exposes the application object to Dagger by calling
 * SystemServiceModule.provideHSSAfrinollyApplication on every get(). It needs no providers,
 * because the module itself supplies the value.
 */
package com.lorleren.Afrinolly.di.modules;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemServiceModule_ProvideHSSAfrinollyApplicationFactory
    implements Factory<HSSAfrinollyApplication> {
  private final SystemServiceModule module;


  public SystemServiceModule_ProvideHSSAfrinollyApplicationFactory(SystemServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HSSAfrinollyApplication get() {  
    // A null from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideHSSAfrinollyApplication(),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HSSAfrinollyApplication> create(SystemServiceModule module) {    
    return new SystemServiceModule_ProvideHSSAfrinollyApplicationFactory(module);
  }
}
