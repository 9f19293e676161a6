/*
 * Sets the two injected fields of a MoviesHomeFragment, the tracker and the application, acting as
 * a Dagger MembersInjector. injectMembers copies each provider's get() result into its field, and
 * the two static helpers each set one field from a provider passed in.
 */
package com.lorleren.Afrinolly.fragments;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoviesHomeFragment_MembersInjector implements MembersInjector<MoviesHomeFragment> {
    private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
    private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

    public MoviesHomeFragment_MembersInjector(Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
        // Checked only when Java assertions are enabled; a null provider otherwise fails at its
        // first get().
        assert afrinollyTrackerProvider != null;
        this.afrinollyTrackerProvider = afrinollyTrackerProvider;
        assert hssApplicationProvider != null;
        this.hssApplicationProvider = hssApplicationProvider;
    }

    public static MembersInjector<MoviesHomeFragment> create(Provider<AfrinollyTracker> afrinollyTrackerProvider, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
        return new MoviesHomeFragment_MembersInjector(afrinollyTrackerProvider, hssApplicationProvider);
    }

    @Override
    public void injectMembers(MoviesHomeFragment instance) {
        // A null target fails here with a clear message before either field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.afrinollyTracker = afrinollyTrackerProvider.get();
        instance.hssApplication = hssApplicationProvider.get();
    }

    public static void injectAfrinollyTracker(MoviesHomeFragment instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
        instance.afrinollyTracker = afrinollyTrackerProvider.get();
    }

    public static void injectHssApplication(MoviesHomeFragment instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
        instance.hssApplication = hssApplicationProvider.get();
    }
}
