/*
 * Produces a DaoSession for Dagger by taking the application from its provider and passing it to
 * SystemServiceModule.provideDaoSession. Each get() repeats both steps, so whether sessions are
 * shared is decided by the module and by whatever scoping wraps this factory, not by this class.
 */
package com.lorleren.Afrinolly.di.modules;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.db.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideDaoSessionFactory
    implements Factory<DaoSession> {
  private final SystemServiceModule module;
  private final Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider;


  public SystemServiceModule_ProvideDaoSessionFactory(SystemServiceModule module, 
                                                       Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider) {
    // These asserts are skipped when assertions are disabled.
    assert module != null;
    this.module = module;
    assert hssAfrinollyApplicationProvider != null;
    this.hssAfrinollyApplicationProvider = hssAfrinollyApplicationProvider;
  }

  @Override
  public DaoSession get() {  
    // A null session from the module causes checkNotNull to throw a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideDaoSession(hssAfrinollyApplicationProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(SystemServiceModule module, 
                                            Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider) {    
    return new SystemServiceModule_ProvideDaoSessionFactory(module, hssAfrinollyApplicationProvider);
  }
}
