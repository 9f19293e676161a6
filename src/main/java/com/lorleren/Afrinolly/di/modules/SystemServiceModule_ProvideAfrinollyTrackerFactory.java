/*
 * Hands AfrinollyTracker instances to Dagger by forwarding what its two providers currently yield
 * to the module. The module and both providers are fixed at construction. Every get() queries both
 * providers again, so nothing is held here between calls.
 */
package com.lorleren.Afrinolly.di.modules;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that yields an AfrinollyTracker through provideAfrinollyTracker, combining the
 * application with a Google Analytics Tracker taken from a separate provider.
 */
public final class SystemServiceModule_ProvideAfrinollyTrackerFactory
    implements Factory<AfrinollyTracker> {
  /**
   * The module's provideAfrinollyTracker does the actual construction; this factory only gathers
   * its arguments.
   */
  private final SystemServiceModule module;
  private final Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider;
  private final Provider<Tracker> trackerProvider;


  public SystemServiceModule_ProvideAfrinollyTrackerFactory(SystemServiceModule module, 
                                                        Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider, 
                                                        Provider<Tracker> trackerProvider) {
    // These null checks apply only with assertions enabled, so a null collaborator may surface
    // later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert hssAfrinollyApplicationProvider != null;
    this.hssAfrinollyApplicationProvider = hssAfrinollyApplicationProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AfrinollyTracker get() {  
    // The application is fetched before the Tracker, matching the parameter order. A null result
    // raises a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAfrinollyTracker(hssAfrinollyApplicationProvider.get(), trackerProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the factory typed only as
   * Factory<AfrinollyTracker>.
   */
  public static Factory<AfrinollyTracker> create(SystemServiceModule module, 
                                                  Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider, 
                                                  Provider<Tracker> trackerProvider) {    
    return new SystemServiceModule_ProvideAfrinollyTrackerFactory(module, hssAfrinollyApplicationProvider, trackerProvider);
  }
}
