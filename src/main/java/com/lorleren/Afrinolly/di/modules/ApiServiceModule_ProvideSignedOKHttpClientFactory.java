/*
 * Gives Dagger the @Named("signed") OkHttpClient. get() gathers the application, the signing
 * interceptor and the logging interceptor from three providers and passes them to
 * provideSignedOKHttpClient. The module builds the client from them with a disk cache in the
 * application's cache directory. Every Retrofit in the module depends on this client, so it is the
 * single point where requests get signed and logged.
 */
package com.lorleren.Afrinolly.di.modules;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import se.akerfeldt.okhttp.signpost.SigningInterceptor;

/**
 * Dagger factory that builds the signed OkHttpClient through
 * ApiServiceModule.provideSignedOKHttpClient. It
 * keeps no instance itself, so each get() calls the module again.
 */
public final class ApiServiceModule_ProvideSignedOKHttpClientFactory
    implements Factory<OkHttpClient> {
  private final ApiServiceModule module;
  private final Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider;
  private final Provider<SigningInterceptor> signingInterceptorProvider;
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;


  public ApiServiceModule_ProvideSignedOKHttpClientFactory(ApiServiceModule module, 
                                                           Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider, 
                                                           Provider<SigningInterceptor> signingInterceptorProvider, 
                                                           Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    // These asserts run only when Java assertions are enabled. In a normal build a null provider
    // is accepted and only fails later, as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert hssAfrinollyApplicationProvider != null;
    this.hssAfrinollyApplicationProvider = hssAfrinollyApplicationProvider;
    assert signingInterceptorProvider != null;
    this.signingInterceptorProvider = signingInterceptorProvider;
    assert httpLoggingInterceptorProvider != null;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {  
    // The three providers are asked in argument order on each call. Building a second client would
    // mean a second cache over the same directory, so single-instance behaviour must come from
    // whatever wraps this factory. A null result throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        module.provideSignedOKHttpClient(hssAfrinollyApplicationProvider.get(), signingInterceptorProvider.get(), httpLoggingInterceptorProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiServiceModule module, 
                                             Provider<HSSAfrinollyApplication> hssAfrinollyApplicationProvider, 
                                             Provider<SigningInterceptor> signingInterceptorProvider, 
                                             Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {    
    // The static create method is how the component obtains this factory. It passes the module and
    // the three providers straight to the constructor without wrapping them.
    return new ApiServiceModule_ProvideSignedOKHttpClientFactory(module, hssAfrinollyApplicationProvider, signingInterceptorProvider, httpLoggingInterceptorProvider);
  }
}
