/*
 * Gives Dagger the OkHttpOAuthConsumer. get() takes the application from its provider and passes
 * it to the module, which reads the consumer key and secret from string resources.
 */
package com.lorleren.Afrinolly.di.modules;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;

/**
 * Dagger factory that builds the OAuth consumer that signs API requests through
 * ApiServiceModule.provideOkHttpOAuthConsumer. It
 * keeps no instance itself, so each get() calls the module again.
 */
public final class ApiServiceModule_ProvideOkHttpOAuthConsumerFactory
    implements Factory<OkHttpOAuthConsumer> {
  private final ApiServiceModule module;
  private final Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider;


  public ApiServiceModule_ProvideOkHttpOAuthConsumerFactory(ApiServiceModule module, 
                                                            Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider) {
    // These asserts run only when Java assertions are enabled. Without them, a null argument shows
    // up later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert hssAfrinollyApplicationProvider != null;
    this.hssAfrinollyApplicationProvider = hssAfrinollyApplicationProvider;
  }

  @Override
  public OkHttpOAuthConsumer get() {  
    // The application provider is asked again on each call. A null result from the module throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideOkHttpOAuthConsumer(hssAfrinollyApplicationProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpOAuthConsumer> create(ApiServiceModule module, 
                                                    Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider) {    
    return new ApiServiceModule_ProvideOkHttpOAuthConsumerFactory(module, hssAfrinollyApplicationProvider);
  }
}
