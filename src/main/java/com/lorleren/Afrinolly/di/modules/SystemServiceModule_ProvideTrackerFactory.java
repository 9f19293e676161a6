/*
 * Provides the analytics Tracker to Dagger by passing the application from its provider to
 * SystemServiceModule.provideTracker. The factory building AfrinollyTracker takes a Tracker
 * provider, which this kind of factory can fill. Each get() calls the module anew.
 */
package com.lorleren.Afrinolly.di.modules;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideTrackerFactory
    implements Factory<Tracker> {
  private final SystemServiceModule module;
  private final Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider;


  public SystemServiceModule_ProvideTrackerFactory(SystemServiceModule module, 
                                                    Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider) {
    // These asserts are ignored unless assertions are enabled.
    assert module != null;
    this.module = module;
    assert hssAfrinollyApplicationProvider != null;
    this.hssAfrinollyApplicationProvider = hssAfrinollyApplicationProvider;
  }

  @Override
  public Tracker get() {  
    // A null Tracker causes checkNotNull to throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTracker(hssAfrinollyApplicationProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(SystemServiceModule module, 
                                         Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider) {    
    return new SystemServiceModule_ProvideTrackerFactory(module, hssAfrinollyApplicationProvider);
  }
}
