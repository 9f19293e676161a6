/*
 * Supplies the network objects to the component. These are an OAuth consumer built from resource
 * strings and a SigningInterceptor that uses it. A logging interceptor and one signed OkHttpClient
 * with a 10 MiB disk cache follow. Three Retrofits share that client and the string converter but
 * point at different base URLs. The module holds state (the three URLs), so it is built with the
 * application before the component.
 */
package com.lorleren.Afrinolly.di.modules;

import com.google.gson.Gson;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;
import se.akerfeldt.okhttp.signpost.SigningInterceptor;

/**
 * Provides the HTTP side: the OAuth-signed client and the Retrofits of the content (api), user and
 * record services, whose base URLs are settings (res/values/servers.xml).
 */
@Module
public class ApiServiceModule {
    private final String apiBaseUrl;
    private final String userBaseUrl;
    private final String recordBaseUrl;

    /**
     * The three base URLs are read once, here, and reused by every provider.
     * Retrofit.Builder.baseUrl throws IllegalArgumentException if a URL cannot be parsed or its
     * path does not end in a slash.
     */
    public ApiServiceModule(HSSAfrinollyApplication application) {
        apiBaseUrl = application.getString(R.string.api_base_url);
        userBaseUrl = application.getString(R.string.user_base_url);
        recordBaseUrl = application.getString(R.string.record_base_url);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    OkHttpOAuthConsumer provideOkHttpOAuthConsumer(HSSAfrinollyApplication application) {
        return new OkHttpOAuthConsumer(application.getString(R.string.oauth_consumer_key),
                application.getString(R.string.oauth_consumer_secret));
    }

    @Provides
    @Singleton
    SigningInterceptor provideSigningInterceptor(OkHttpOAuthConsumer consumer) {
        return new SigningInterceptor(consumer);
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        // BASIC logs only request and response lines (method, URL, status, size and time), never
        // headers or bodies.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Provides
    @Singleton
    @Named("signed")
    OkHttpClient provideSignedOKHttpClient(HSSAfrinollyApplication application,
                                           SigningInterceptor signingInterceptor,
                                           HttpLoggingInterceptor httpLoggingInterceptor) {
        // Application interceptors run in the order added, so logging sees each request after it
        // has been signed. The cache limit is 10 * 1024 * 1024 = 10,485,760 bytes, kept in the
        // app's cache directory.
        return new OkHttpClient.Builder()
                .cache(new Cache(application.getCacheDir(), 10 * 1024 * 1024))
                .addInterceptor(signingInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    @Provides
    @Singleton
    ToStringConverterFactory provideToStringConverterFactory() {
        return new ToStringConverterFactory();
    }

    @Provides
    @Singleton
    @Named("apiRetrofit")
    Retrofit provideApiRetrofit(@Named("signed") OkHttpClient client,
                                ToStringConverterFactory toStringConverterFactory) {
        // All three Retrofits receive the same @Named("signed") singleton client, so they share
        // its cache, connection pool and request signing.
        return retrofit(apiBaseUrl, client, toStringConverterFactory);
    }

    @Provides
    @Singleton
    @Named("userRetrofit")
    Retrofit provideUserRetrofit(@Named("signed") OkHttpClient client,
                                 ToStringConverterFactory toStringConverterFactory) {
        return retrofit(userBaseUrl, client, toStringConverterFactory);
    }

    @Provides
    @Singleton
    @Named("recordRetrofit")
    Retrofit provideRecordRetrofit(@Named("signed") OkHttpClient client,
                                   ToStringConverterFactory toStringConverterFactory) {
        return retrofit(recordBaseUrl, client, toStringConverterFactory);
    }

    /**
     * Apart from Retrofit's built-in converters, the string converter is the only one added, so
     * response bodies are converted by it.
     */
    private static Retrofit retrofit(String baseUrl, OkHttpClient client,
                                     ToStringConverterFactory toStringConverterFactory) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(toStringConverterFactory)
                .build();
    }
}
