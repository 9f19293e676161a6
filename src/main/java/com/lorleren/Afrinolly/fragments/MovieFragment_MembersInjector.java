/*
 * Sets the dependencies of a MovieFragment, acting as a Dagger MembersInjector. It holds one
 * Provider for each of the seven injected fields, and injectMembers copies each provider's get()
 * result into the matching field. The static helpers set a single field from a provider passed in.
 * The direct assignments work because the target fields are not private and both classes share a
 * package.
 */
package com.lorleren.Afrinolly.fragments;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MovieFragment_MembersInjector implements MembersInjector<MovieFragment> {
    /**
     * One provider per injected field of MovieFragment, in the order the fields are declared
     * there.
     */
    private final Provider<SharedPreferences> settingsProvider;
    private final Provider<JobManager> jobManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Retrofit> apiRetrofitProvider;
    private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
    private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;
    private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

    public MovieFragment_MembersInjector(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Gson> gsonProvider, Provider<Retrofit> apiRetrofitProvider, Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<ToStringConverterFactory> toStringConverterFactoryProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
        // These null checks run only when Java assertions are enabled. Otherwise a null provider
        // is stored and fails with a NullPointerException at its first get().
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert jobManagerProvider != null;
        this.jobManagerProvider = jobManagerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert apiRetrofitProvider != null;
        this.apiRetrofitProvider = apiRetrofitProvider;
        assert afrinollyTrackerProvider != null;
        this.afrinollyTrackerProvider = afrinollyTrackerProvider;
        assert toStringConverterFactoryProvider != null;
        this.toStringConverterFactoryProvider = toStringConverterFactoryProvider;
        assert hssApplicationProvider != null;
        this.hssApplicationProvider = hssApplicationProvider;
    }

    /**
     * Static factory that only forwards to the constructor and returns the MembersInjector
     * interface type.
     */
    public static MembersInjector<MovieFragment> create(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Gson> gsonProvider, Provider<Retrofit> apiRetrofitProvider, Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<ToStringConverterFactory> toStringConverterFactoryProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
        return new MovieFragment_MembersInjector(settingsProvider, jobManagerProvider, gsonProvider, apiRetrofitProvider, afrinollyTrackerProvider, toStringConverterFactoryProvider, hssApplicationProvider);
    }

    @Override
    public void injectMembers(MovieFragment instance) {
        // A null target fails here with a clear message rather than at the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() asks the provider again. Whether the fragment shares an instance with other
        // objects depends on how the binding is scoped, not on this class.
        instance.settings = settingsProvider.get();
        instance.jobManager = jobManagerProvider.get();
        instance.gson = gsonProvider.get();
        // The provider passed in for apiRetrofit has to be the binding named "apiRetrofit", to
        // match the @Named qualifier on the field; this class does not check the name itself.
        instance.apiRetrofit = apiRetrofitProvider.get();
        instance.afrinollyTracker = afrinollyTrackerProvider.get();
        instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
        instance.hssApplication = hssApplicationProvider.get();
    }

    /**
     * Each static helper sets one field and nothing else, and skips the null-target check that
     * injectMembers makes.
     */
    public static void injectJobManager(MovieFragment instance, Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }

    public static void injectGson(MovieFragment instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }

    public static void injectApiRetrofit(MovieFragment instance, Provider<Retrofit> apiRetrofitProvider) {
        instance.apiRetrofit = apiRetrofitProvider.get();
    }

    public static void injectAfrinollyTracker(MovieFragment instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
        instance.afrinollyTracker = afrinollyTrackerProvider.get();
    }

    public static void injectToStringConverterFactory(MovieFragment instance, Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
        instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    }

    public static void injectHssApplication(MovieFragment instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
        instance.hssApplication = hssApplicationProvider.get();
    }
}
