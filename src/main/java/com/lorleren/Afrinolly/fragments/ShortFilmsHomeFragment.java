/*
 * Hosts the short-film section as a two-page swipe view, latest at position 0 and popular at
 * position 1, with each page a ShortFilmFragment that the inner adapter builds on demand.
 * newInstance packs the collection type and notification flag into arguments, and onCreate injects
 * dependencies and unpacks them. onActivityCreated builds the pager on the child fragment manager
 * and binds it to the tab strip owned by HomeActivity. Selecting a page, by swipe or through
 * changePage, reports a screen view, logs an event, then hands the matching collection name back
 * to HomeActivity.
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

public class ShortFilmsHomeFragment extends Fragment {

    private static final String TYPE = "collectionType";
    private static final String NOTIFICTION = "fromNotification";

    private String collectionType;
    private boolean fromNotification;
    public String sessionId;
    public String lcl;
    public String afrinollyId;
    public Context mContext;
    public FragmentManager fm;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    public View myMoviesHomeView;
    public AppEventsLogger logger;
    public int pgShow;
    @Inject
    HSSAfrinollyApplication hssApplication;
    @Inject
    AfrinollyTracker afrinollyTracker;


    /**
     * Values stored as arguments survive fragment re-creation, which constructor fields would not.
     * collectionType should be non-null, because onActivityCreated compares it without a null
     * check.
     */
    public static ShortFilmsHomeFragment newInstance(String collectionType, boolean fromNotification) {
        ShortFilmsHomeFragment fragment = new ShortFilmsHomeFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, collectionType);
        args.putBoolean(NOTIFICTION, fromNotification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);
        // Without arguments both fields keep their defaults: collectionType stays null and
        // fromNotification stays false.
        if (getArguments() != null) {
            collectionType = getArguments().getString(TYPE);
            fromNotification = getArguments().getBoolean(NOTIFICTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myMoviesHomeView = inflater.inflate(R.layout.fragment_movies_home, container, false);
        viewPager = (ViewPager) myMoviesHomeView.findViewById(R.id.viewpager);
        return myMoviesHomeView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext must be set before the adapter is attached below, because getPageTitle reads it
        // when the tab strip asks for titles.
        mContext = this.getContext();
        // The pages go in the child manager, so they belong to this fragment rather than to the
        // activity.
        fm = getChildFragmentManager();

        logger = AppEventsLogger.newLogger(this.getActivity());

        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not rebuild
        // either list.
        viewPager.setOffscreenPageLimit(2);
        ViewPagerAdapter adapter = new ViewPagerAdapter(fm);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout = ((HomeActivity) getActivity()).getTabLayout();
        tabLayout.setupWithViewPager(viewPager);


        // The match ignores case, so "Popular" also opens position 1; any other value leaves the
        // pager on position 0, latest.
        if (collectionType.equalsIgnoreCase("popular")) {
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * Switches tab only for "popular" (position 1) or "latest" (position 0), ignoring case; other
     * names do nothing. collectionType changes only when the page actually moves, and
     * setCurrentItem fires onPageSelected, which informs HomeActivity.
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

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 1:
                    fragment = ShortFilmFragment.newInstance("popular");
                    break;
                default:
                    fragment = ShortFilmFragment.newInstance("latest");
                    break;
            }


            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 1:
                    title = mContext.getString(R.string.popular);
                    break;
                default:
                    title = mContext.getString(R.string.latest);
                    break;
            }
            return title;
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Each selection is reported both to the screen tracker and to the Facebook event logger
        // under the same name. For example, position 1 records "Popular ShortFilms" and sets the
        // activity's collection type to "popular".
        public void onPageSelected(int position) {

            switch (position) {
                case 1:
                    afrinollyTracker.trackScreenView(getActivity(), "Popular ShortFilms");
                    logger.logEvent("Popular ShortFilms");
                    ((HomeActivity) getActivity()).setCollectionType("popular");
                    break;
                default:
                    afrinollyTracker.trackScreenView(getActivity(), "Latest ShortFilms");
                    logger.logEvent("Latest ShortFilms");
                    ((HomeActivity) getActivity()).setCollectionType("latest");
                    break;


            }


        }

        public void onPageScrollStateChanged(int state) {

        }
    };

}
