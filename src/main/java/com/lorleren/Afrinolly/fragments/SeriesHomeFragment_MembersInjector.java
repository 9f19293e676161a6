/*
 * Fills the two injected fields of SeriesHomeFragment from Dagger providers. The constructor, or
 * create, stores the providers, and injectMembers copies one value from each into a given
 * fragment. The static inject methods each set a single field from a provider passed in.
 */
package com.lorleren.Afrinolly.fragments;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeriesHomeFragment_MembersInjector implements MembersInjector<SeriesHomeFragment> {
  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  public SeriesHomeFragment_MembersInjector(
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    // These asserts run only when Java assertions are enabled; without them, a null provider is
    // stored and fails later, when get() is called on it.
    assert afrinollyTrackerProvider != null;
    this.afrinollyTrackerProvider = afrinollyTrackerProvider;
    assert hssApplicationProvider != null;
    this.hssApplicationProvider = hssApplicationProvider;
  }

  public static MembersInjector<SeriesHomeFragment> create(
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    return new SeriesHomeFragment_MembersInjector(afrinollyTrackerProvider, hssApplicationProvider);
  }

  @Override
  public void injectMembers(SeriesHomeFragment instance) {
    // A null fragment fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target fields are package-private, so this class must stay in the fragments package.
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
  }

  public static void injectAfrinollyTracker(
      SeriesHomeFragment instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }

  public static void injectHssApplication(
      SeriesHomeFragment instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }
}
