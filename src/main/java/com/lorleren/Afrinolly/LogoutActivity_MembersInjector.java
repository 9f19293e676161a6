/*
 * Assigns the preferences, tracker and application fields of a LogoutActivity from three
 * providers. Construction through create or the constructor stores the providers, and
 * injectMembers writes one value from each into the activity's fields.
 */
package com.lorleren.Afrinolly;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutActivity_MembersInjector implements MembersInjector<LogoutActivity> {
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<HSSAfrinollyApplication> applicationProvider;

  public LogoutActivity_MembersInjector(
      Provider<SharedPreferences> settingsProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<HSSAfrinollyApplication> applicationProvider) {
    // These asserts reject a null provider only when assertions are enabled; otherwise the null is
    // kept and fails at get() during injection.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<LogoutActivity> create(
      Provider<SharedPreferences> settingsProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<HSSAfrinollyApplication> applicationProvider) {
    return new LogoutActivity_MembersInjector(settingsProvider, mTrackerProvider, applicationProvider);
  }

  @Override
  public void injectMembers(LogoutActivity instance) {
    // A null activity is refused before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.application = applicationProvider.get();
  }

  /**
   * Sets only the application field from the passed provider, without the null check that
   * injectMembers performs.
   */
  public static void injectApplication(LogoutActivity instance, Provider<HSSAfrinollyApplication> applicationProvider) {
    instance.application = applicationProvider.get();
  }
}
