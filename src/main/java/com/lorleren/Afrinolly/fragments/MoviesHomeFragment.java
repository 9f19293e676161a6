/*
 * Hosts two MovieFragment tabs, "latest" and "popular", in a ViewPager whose pages come from a
 * FragmentPagerAdapter on the child fragment manager. It attaches the pager to HomeActivity's
 * TabLayout and opens on the tab named in its arguments. Every tab change is reported to the
 * tracker and the AppEventsLogger, and the chosen collection is passed to HomeActivity. changePage
 * lets other code switch tabs by collection name.
 */
package com.lorleren.Afrinolly.fragments;

import android.content.Context;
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

import com.facebook.appevents.AppEventsLogger;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.HomeActivity;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;

import javax.inject.Inject;

public class MoviesHomeFragment extends Fragment {


    private static final String TYPE = "collectionType";
    /**
     * Bundle key for the notification flag, written by newInstance and read back in onCreate.
     */
    private static final String NOTIFICTION = "fromNotification";
    public int pgShow;
    public AppEventsLogger logger;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    public FragmentManager fm;
    private String collectionType;
    private boolean fromNotification;
    public String lcl;
    public View myMoviesHomeView;
    public String sessionId;
    public String afrinollyId;
    public Context mContext;

    @Inject
    AfrinollyTracker afrinollyTracker;

    @Inject
    HSSAfrinollyApplication hssApplication;


    public MoviesHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type collection type to show first.
     * @param fromNotification whether the fragment was opened from a notification.
     * @return A new instance of fragment MoviesHomeFragment.
     */
    public static MoviesHomeFragment newInstance(String type, boolean fromNotification) {
        MoviesHomeFragment fragment = new MoviesHomeFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putBoolean(NOTIFICTION, fromNotification);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills afrinollyTracker and hssApplication before onActivityCreated attaches the
        // page-change listener, which uses the tracker.
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);
        if (getArguments() != null) {
            collectionType = getArguments().getString(TYPE);
            fromNotification = getArguments().getBoolean(NOTIFICTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myMoviesHomeView = inflater.inflate(R.layout.fragment_movies_home, container, false);
        viewPager = (ViewPager) myMoviesHomeView.findViewById(R.id.viewpager);
        return myMoviesHomeView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = this.getContext();
        // Tabs are added through the child fragment manager, so each MovieFragment has this
        // fragment as its parent. MovieFragment relies on that parent to reach HomeActivity in
        // onEvent.
        fm = getChildFragmentManager();
        logger = AppEventsLogger.newLogger(getActivity());

        // There are only two pages, so a limit of 2 keeps both tabs' fragments and views alive
        // while the user swipes, and both stay registered for list events.
        viewPager.setOffscreenPageLimit(2);
        ViewPagerAdapter adapter = new ViewPagerAdapter(fm);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The tabs live in HomeActivity's TabLayout, so this fragment must be hosted by
        // HomeActivity. The tab titles come from getPageTitle.
        tabLayout = ((HomeActivity) getActivity()).getTabLayout();
        tabLayout.setupWithViewPager(viewPager);

        // collectionType must be non-null here, which newInstance with a non-null type ensures.
        // Any value other than "popular", in any letter case, leaves the pager on page 0. The
        // listener is already attached, so moving to page 1 here goes through onPageSelected.
        if (collectionType.equalsIgnoreCase("popular")) {
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * Maps page 0 to the "latest" MovieFragment and page 1 to "popular". Positions other than 1
     * fall back to "latest", both here and in getPageTitle.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                default:
                case 0:
                    return MovieFragment.newInstance("latest");

                case 1:
                    return MovieFragment.newInstance("popular");

            }
        }

        @Override
        public int getCount() {
            return 2;
        }


        /**
         * This method returns the title of the tab according to the position.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 1:
                    return mContext.getString(R.string.popular);
                default:
                case 0:
                    return mContext.getString(R.string.latest);

            }
        }

    }

    /**
     * Reports each selected tab to the tracker and the event logger, then tells HomeActivity the
     * current collection. The tracker and logger are read only when a page is selected, after
     * onCreate and onActivityCreated have set them.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    afrinollyTracker.trackScreenView(getActivity(), "Latest Movies");
                    logger.logEvent("Latest Movies");
                    ((HomeActivity) getActivity()).setCollectionType("latest");
                    break;
                case 1:
                    afrinollyTracker.trackScreenView(getActivity(), "Popular Movies");
                    logger.logEvent("Popular Movies");
                    ((HomeActivity) getActivity()).setCollectionType("popular");
                    break;
                default:
                    afrinollyTracker.trackScreenView(getActivity(), "Latest Movies");
                    logger.logEvent("Latest Movies");
                    ((HomeActivity) getActivity()).setCollectionType("latest");
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Switches tabs by name, ignoring case; a name other than "popular" or "latest" does nothing,
     * and collectionType changes only when the page actually moves. For example,
     * changePage("Popular") on page 0 moves to page 1, and the listener then reports "Popular
     * Movies" and sets HomeActivity's collection to "popular".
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
}
