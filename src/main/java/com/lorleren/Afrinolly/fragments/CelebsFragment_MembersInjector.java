/*
 * Fills the seven injected fields of a CelebsFragment from Dagger Provider objects. The
 * constructor, reached through create, takes one provider per field; injectMembers then calls
 * get() on each provider and assigns the result, so the fields hold whatever the providers hand
 * out at the moment of injection. The static inject methods set one field each and exist for six
 * fields, every one except settings.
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

public final class CelebsFragment_MembersInjector implements MembersInjector<CelebsFragment> {
    private final Provider<JobManager> jobManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Retrofit> apiRetrofitProvider;
    private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
    private final Provider<ToStringConverterFactory> toStringConverterFactoryProvider;
    private final Provider<HSSAfrinollyApplication> hssApplicationProvider;
    private final Provider<SharedPreferences> settingsProvider;

    /**
     * The asserts check the providers only when the JVM runs with assertions enabled; otherwise a
     * null provider is stored and throws a NullPointerException at its first get().
     */
    public CelebsFragment_MembersInjector(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Gson> gsonProvider, Provider<Retrofit> apiRetrofitProvider, Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<ToStringConverterFactory> toStringConverterFactoryProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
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

    @Override
    public void injectMembers(CelebsFragment instance) {
        // A null target throws with an explicit message rather than the bare NullPointerException
        // the first assignment would raise.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are assigned in a fixed order, settings first, and each provider's get() runs
            // once per injection.
            instance.settings = settingsProvider.get();
            instance.jobManager = jobManagerProvider.get();
            instance.gson = gsonProvider.get();
            instance.apiRetrofit = apiRetrofitProvider.get();
            instance.afrinollyTracker = afrinollyTrackerProvider.get();
            instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
            instance.hssApplication = hssApplicationProvider.get();
        }
    }

    /**
     * Argument order matches the constructor: preferences first, then job manager, Gson, Retrofit,
     * tracker, converter factory and application.
     */
    public static MembersInjector<CelebsFragment> create(Provider<SharedPreferences> settingsProvider, Provider<JobManager> jobManagerProvider, Provider<Gson> gsonProvider, Provider<Retrofit> apiRetrofitProvider, Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<ToStringConverterFactory> toStringConverterFactoryProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
        return new CelebsFragment_MembersInjector(settingsProvider, jobManagerProvider, gsonProvider, apiRetrofitProvider, afrinollyTrackerProvider, toStringConverterFactoryProvider, hssApplicationProvider);
    }

    /**
     * Each helper calls get() on the provider it is given, so calling one again may replace the
     * field with a different value, depending on that provider.
     */
    public static void injectJobManager(CelebsFragment instance, Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }

    public static void injectGson(CelebsFragment instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }

    public static void injectApiRetrofit(CelebsFragment instance, Provider<Retrofit> apiRetrofitProvider) {
        instance.apiRetrofit = apiRetrofitProvider.get();
    }

    public static void injectAfrinollyTracker(CelebsFragment instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
        instance.afrinollyTracker = afrinollyTrackerProvider.get();
    }

    public static void injectToStringConverterFactory(CelebsFragment instance, Provider<ToStringConverterFactory> toStringConverterFactoryProvider) {
        instance.toStringConverterFactory = toStringConverterFactoryProvider.get();
    }

    public static void injectHssApplication(CelebsFragment instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
        instance.hssApplication = hssApplicationProvider.get();
    }
}
