/*
 * Fills a PaymentDialog's three injected fields (the application, the AfrinollyTracker and the
 * analytics Tracker) from providers held since construction. injectMembers rejects a null target,
 * then calls get on each provider every time it runs. The two static helpers set the application
 * or the AfrinollyTracker from a provider passed in.
 */
package com.lorleren.Afrinolly.fragments.dialogs;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentDialog_MembersInjector implements MembersInjector<PaymentDialog> {
  private final Provider<HSSAfrinollyApplication> hssApplicationProvider;
  private final Provider<AfrinollyTracker> afrinollyTrackerProvider;
  private final Provider<Tracker> mTrackerProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled.
   */
  public PaymentDialog_MembersInjector(Provider<HSSAfrinollyApplication> hssApplicationProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<Tracker> mTrackerProvider) {
    assert hssApplicationProvider != null;
    this.hssApplicationProvider = hssApplicationProvider;
    assert afrinollyTrackerProvider != null;
    this.afrinollyTrackerProvider = afrinollyTrackerProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<PaymentDialog> create(
      Provider<HSSAfrinollyApplication> hssApplicationProvider,
      Provider<AfrinollyTracker> afrinollyTrackerProvider,
      Provider<Tracker> mTrackerProvider) {
    return new PaymentDialog_MembersInjector(hssApplicationProvider, afrinollyTrackerProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(PaymentDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hssApplication = hssApplicationProvider.get();
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
    // mTracker must be set before onActivityCreated, which sends an analytics event through it
    // right away.
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectHssApplication(PaymentDialog instance, Provider<HSSAfrinollyApplication> hssApplicationProvider) {
    instance.hssApplication = hssApplicationProvider.get();
  }

  public static void injectAfrinollyTracker(PaymentDialog instance, Provider<AfrinollyTracker> afrinollyTrackerProvider) {
    instance.afrinollyTracker = afrinollyTrackerProvider.get();
  }
}
