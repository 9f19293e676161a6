/*
 * Hosts the music-video section as two tabs, "latest" at position 0 and "popular" at position 1,
 * each a MusicVideosFragment made by ViewPagerAdapter through the child fragment manager. The
 * ViewPager is attached to the TabLayout owned by HomeActivity, and the starting tab follows the
 * collection type given to newInstance. When a tab is selected, pageChangeListener records a
 * screen view, logs an app event and tells HomeActivity the current collection. changePage lets
 * callers switch tabs by collection name.
 */
package com.lorleren.Afrinolly.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.birbit.android.jobqueue.JobManager;
import com.facebook.appevents.AppEventsLogger;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.HomeActivity;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;

public class MusicVideosHomeFragment extends Fragment {

  public View myMoviesHomeView;
  public String sessionId, lcl;
  public FragmentManager fm;
  public String afrinollyId;
  private static final String TYPE = "collectionType";
  /**
   * Bundle key for the fromNotification flag set in newInstance and read in onCreate.
   */
  private static final String NOTIFICTION = "fromNotification";
  private String collectionType;
  public int pgShow;
  private boolean fromNotification;
  public AppEventsLogger logger;
  public Context mContext;

  @Inject @Named("apiRetrofit") Retrofit apiRetrofit;
  @Inject Gson gson;
  @Inject JobManager jobManager;
  @Inject AfrinollyTracker afrinollyTracker;
  @Inject public SharedPreferences settings;
  @Inject ToStringConverterFactory toStringConverterFactory;
  @Inject HSSAfrinollyApplication hssApplication;
  private ViewPager viewPager;
  private TabLayout tabLayout;

  public static MusicVideosHomeFragment newInstance(String type, boolean fromNotification) {

    MusicVideosHomeFragment fragment = new MusicVideosHomeFragment();
    Bundle args = new Bundle();
    args.putString(TYPE, type);
    args.putBoolean(NOTIFICTION, fromNotification);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen before any page selection, since pageChangeListener uses
    // afrinollyTracker.
    HSSAfrinollyApplication.getComponent(getContext()).inject(this);
    if (getArguments() != null) {
      collectionType = getArguments().getString(TYPE);
      fromNotification = getArguments().getBoolean(NOTIFICTION);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    myMoviesHomeView =
        inflater.inflate(R.layout.fragment_movies_home, container, false);
    viewPager = (ViewPager) myMoviesHomeView.findViewById(R.id.viewpager);
    return myMoviesHomeView;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);
    mContext = getContext();

    // With the child manager, the tab fragments belong to this fragment, which is what their
    // getParentFragment calls return.
    fm = this.getChildFragmentManager();
    logger = AppEventsLogger.newLogger(getActivity());

    // A limit of 2 covers both pages, so neither tab's fragment is torn down when switching; each
    // keeps its loaded list and its EventBus registration.
    viewPager.setOffscreenPageLimit(2);
    ViewPagerAdapter adapter = new ViewPagerAdapter(fm);
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(pageChangeListener);

    // The tabs are drawn in HomeActivity's layout; setupWithViewPager takes their titles from
    // getPageTitle.
    tabLayout = ((HomeActivity) getActivity()).getTabLayout();
    tabLayout.setupWithViewPager(viewPager);

    // Comparison ignores case; any other value leaves tab 0 showing. Moving to tab 1 fires
    // onPageSelected, so the popular screen is tracked at once.
    if (collectionType.equalsIgnoreCase("popular")) {
      viewPager.setCurrentItem(1);
    }
  }

  // Tracker
  public ViewPager.OnPageChangeListener pageChangeListener =
      new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrollStateChanged(int state) {
        }

        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override public void onPageSelected(int position) {

          // Any position other than 1 is reported as "latest", matching the adapter's default
          // case.
          switch (position) {
            case 1:
              afrinollyTracker.trackScreenView(getActivity(), "Popular Musicvideos");
              logger.logEvent("Popular Musicvideos");
              ((HomeActivity) getActivity()).setCollectionType("popular");
              break;

            default:
              afrinollyTracker.trackScreenView(getActivity(), "Latest Musicvideos");
              logger.logEvent("Latest Musicvideos");
              ((HomeActivity) getActivity()).setCollectionType("latest");
              break;
          }
        }
      };

  /**
   * Names other than "popular" or "latest" are ignored. collectionType changes only when the tab
   * actually moves, and setCurrentItem then fires onPageSelected, which reports the collection
   * back to HomeActivity.
   */
  public void changePage(String newCollectionType) {

    if (newCollectionType.equalsIgnoreCase("popular")) {
      if (viewPager.getCurrentItem() != 1) {
        viewPager.setCurrentItem(1);
        collectionType = newCollectionType;
      }
    } else if (newCollectionType.equalsIgnoreCase("latest")) {
      if (viewPager.getCurrentItem() != 0) {
        viewPager.setCurrentItem(0);
        collectionType = newCollectionType;
      }
    }
  }

  class ViewPagerAdapter extends FragmentPagerAdapter {
    public ViewPagerAdapter(FragmentManager manager) {
      super(manager);
    }

    /**
     * FragmentPagerAdapter calls this only when it has no fragment for the position yet; an
     * existing one is reused from the manager.
     */
    @Override public Fragment getItem(int position) {

      Fragment f;

      switch (position) {

        case 1:
          f = MusicVideosFragment.newInstance("popular");
          break;
        default:
          f = MusicVideosFragment.newInstance("latest");
          break;
      }

      return f;
    }

    // Returns total number of pages
    @Override public int getCount() {

      return 2; // popular, latest
    }

    // Returns the page title for the top indicator
    @Override public CharSequence getPageTitle(int position) {

      // Relies on mContext, which onActivityCreated sets before the adapter is created.
      String mTitle;
      switch (position) {
        case 1:
          mTitle = mContext.getString(R.string.popular);
          break;
        default:
          mTitle = mContext.getString(R.string.latest);
          break;
      }
      return mTitle;
    }
  }
}
