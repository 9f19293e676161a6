/*
 * Fills the three @Inject fields of SettingsActivity (settings, mTracker and hssApplication) from
 * providers, following Dagger's MembersInjector contract. create wraps the providers in a new
 * injector. injectMembers then takes one value from each provider and assigns it to the activity,
 * and SettingsActivity relies on this before onResume reads mTracker. The static helpers set
 * single fields from a provider given by the caller.
 */
package com.lorleren.Afrinolly;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;

  public SettingsActivity_MembersInjector(
      Provider<SharedPreferences> settingsProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {  
    // These checks run only with assertions enabled. A null provider otherwise surfaces as a
    // NullPointerException inside injectMembers.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;  
    assert hssApplicationProvider != null;
    this.hssApplicationProvider = hssApplicationProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SharedPreferences> settingsProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<HSSAfrinollyApplication> hssApplicationProvider) {  
      return new SettingsActivity_MembersInjector(
      settingsProvider, 
      mTrackerProvider, 
      hssApplicationProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {  
    // Guards the target before any get() call, so no dependency is created for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched fresh from each provider on every call, in this order. A failure part-way
    // leaves the earlier fields set and the later ones unchanged.
    instance.settings = settingsProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.hssApplication = hssApplicationProvider.get();
  }

  /**
   * Writes one field only. A null instance throws NullPointerException at the assignment, after
   * the provider's get() has been called.
   */
  public static void injectMTracker(SettingsActivity instance, Provider<Tracker> mTrackerProvider) {  
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectHssApplication(SettingsActivity instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {  
    instance.hssApplication = hssApplicationProvider.get();
  }
}
