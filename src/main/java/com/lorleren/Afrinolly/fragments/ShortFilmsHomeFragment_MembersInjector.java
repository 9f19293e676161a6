/*
 * Copies one value from each of two providers into the matching ShortFilmsHomeFragment field,
 * through injectMembers for both fields or through a static helper for one.
 */
package com.lorleren.Afrinolly.fragments;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortFilmsHomeFragment_MembersInjector
    implements MembersInjector<ShortFilmsHomeFragment> {
  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  public ShortFilmsHomeFragment_MembersInjector(
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider is stored
    // and fails later at get().
    assert afrinollyTrackerProvider != null;
    this.afrinollyTrackerProvider = afrinollyTrackerProvider;
    assert hssApplicationProvider != null;
    this.hssApplicationProvider = hssApplicationProvider;
  }

  public static MembersInjector<ShortFilmsHomeFragment> create(
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    return new ShortFilmsHomeFragment_MembersInjector(
        afrinollyTrackerProvider, hssApplicationProvider);
  }

  @Override
  public void injectMembers(ShortFilmsHomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
  }

  public static void injectAfrinollyTracker(
      ShortFilmsHomeFragment instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectHssApplication(
      ShortFilmsHomeFragment instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }
}
