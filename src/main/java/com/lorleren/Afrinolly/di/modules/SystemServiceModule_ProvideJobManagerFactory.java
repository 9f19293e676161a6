/*
 * Gives Dagger a JobManager by passing the application, taken from its provider at call time, to
 * SystemServiceModule.provideJobManager. The factory stores only the module and the provider.
 * Every get() calls the module again, so any single shared JobManager depends on outside scoping
 * or on the module.
 */
package com.lorleren.Afrinolly.di.modules;

import com.birbit.android.jobqueue.JobManager;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideJobManagerFactory
    implements Factory<JobManager> {
  private final SystemServiceModule module;
  private final Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider;


  public SystemServiceModule_ProvideJobManagerFactory(SystemServiceModule module, 
                                                       Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider) {
    // These checks run only when assertions are enabled; a null argument otherwise slips through.
    assert module != null;
    this.module = module;
    assert hssAfrinollyApplicationProvider != null;
    this.hssAfrinollyApplicationProvider = hssAfrinollyApplicationProvider;
  }

  @Override
  public JobManager get() {  
    // A null JobManager from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideJobManager(hssAfrinollyApplicationProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(SystemServiceModule module, 
                                            Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider) {    
    return new SystemServiceModule_ProvideJobManagerFactory(module, hssAfrinollyApplicationProvider);
  }
}
