/*
 * Supplies SharedPreferences to Dagger by asking the provider for the application and handing it
 * to SystemServiceModule.provideSharedPreferences. Each get() repeats that lookup and call; this
 * class caches nothing. Which preferences file results is decided inside the module method.
 */
package com.lorleren.Afrinolly.di.modules;

import android.content.SharedPreferences;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final SystemServiceModule module;
  private final Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider;


  public SystemServiceModule_ProvideSharedPreferencesFactory(SystemServiceModule module, 
                                                              Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider) {
    // These null checks are active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert hssAfrinollyApplicationProvider != null;
    this.hssAfrinollyApplicationProvider = hssAfrinollyApplicationProvider;
  }

  @Override
  public SharedPreferences get() {  
    // If the module returns null, a NullPointerException with the message below is thrown instead
    // of returning it.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(hssAfrinollyApplicationProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(SystemServiceModule module, 
                                                   Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider) {    
    return new SystemServiceModule_ProvideSharedPreferencesFactory(module, hssAfrinollyApplicationProvider);
  }
}
