/*
 * Fills an EnterCouponDialog's three injected fields (the application, the AfrinollyTracker and
 * the settings) from stored providers. injectMembers rejects a null target, then calls get on each
 * provider every time it runs. The static helpers set the application or the tracker alone, from a
 * provider passed in.
 */
package com.lorleren.Afrinolly.fragments.dialogs;

import android.content.SharedPreferences;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterCouponDialog_MembersInjector implements MembersInjector<EnterCouponDialog> {
  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;
  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
  private final Provider<SharedPreferences> settingsProvider;

  /**
   * Providers are stored once; the asserts check for null only when assertions are enabled.
   */
  public EnterCouponDialog_MembersInjector(Provider<HSSAfrinollyApplication> hssApplicationProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<SharedPreferences> settingsProvider) {
    assert hssApplicationProvider != null;
    this.hssApplicationProvider = hssApplicationProvider;
    assert afrinollyTrackerProvider != null;
    this.afrinollyTrackerProvider = afrinollyTrackerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<EnterCouponDialog> create(
      Provider<HSSAfrinollyApplication> hssApplicationProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<SharedPreferences> settingsProvider) {
    return new EnterCouponDialog_MembersInjector(hssApplicationProvider, afrinollyTrackerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(EnterCouponDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay visible to this package for injection to
    // work.
    instance.hssApplication = hssApplicationProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    instance.settings = settingsProvider.get();
  }

  public static void injectHssApplication(EnterCouponDialog instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }

  public static void injectAfrinollyTracker(EnterCouponDialog instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }
}
