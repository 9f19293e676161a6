/*
 * Hosts a four-page ViewPager whose tabs are drawn in HomeActivity's TabLayout. Pages 0 and 1 are
 * episode lists for the latest and popular collections, and pages 2 and 3 are series lists for the
 * same two. The collection type, from the arguments or later from changePage, picks the page to
 * show. Each page selection reports back to HomeActivity through setCollectionType and logs a
 * screen view and an app event. The page index is the shared key, so getItem, getPageTitle,
 * changePage, onActivityCreated and onPageSelected must all map an index to the same collection.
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

/**
 * A simple {@link Fragment} subclass showing episode and series tabs.
 * Use the {@link SeriesHomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SeriesHomeFragment extends Fragment {
    /**
     * Bundle key for the collection type; newInstance writes it and onCreate reads it back, so
     * both must use this constant.
     */
    private static final String TYPE = "collectionType";
    public String afrinollyId;
    public String sessionId;
    public int pgShow;
    @Inject
    AfrinollyTracker afrinollyTracker;
    @Inject
    HSSAfrinollyApplication hssApplication;
    public FragmentManager fm;
    /**
     * Set in onActivityCreated before the adapter is attached; getPageTitle reads it to resolve
     * tab titles.
     */
    public Context mContext;
    public String lcl;
    /**
     * App-event logger created in onActivityCreated; onPageSelected uses it, so it must exist
     * before the first page is selected.
     */
    public AppEventsLogger logger;
    public View myMoviesHomeView;
    /**
     * Set from the arguments and by changePage; a swipe between pages reports to the activity but
     * leaves this field unchanged.
     */
    private String collectionType;
    private boolean fromNotification;
    /**
     * Bundle key for the notification flag, written and read the same way as TYPE.
     */
    private static final String NOTIFICTION = "fromNotification";
    private TabLayout tabLayout;
    /**
     * Assigned in onCreateView and configured from onActivityCreated on, once the activity's tab
     * bar exists.
     */
    private ViewPager viewPager;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param collectionType Parameter 1.
     * @param fromNotification Parameter 2.
     * @return A new instance of fragment SeriesHomeFragment.
     */
    public static SeriesHomeFragment newInstance(String collectionType, boolean fromNotification) {
        SeriesHomeFragment fragment = new SeriesHomeFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, collectionType);
        args.putBoolean(NOTIFICTION, fromNotification);
        // The framework keeps the arguments and hands them back when it re-creates the fragment,
        // which is how onCreate recovers both values.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so configuration
     * must travel in the arguments Bundle rather than in constructor parameters.
     */
    public SeriesHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so afrinollyTracker is set before onActivityCreated installs the
        // page listener that uses it.
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);
        // Without arguments, collectionType stays null and fromNotification stays false.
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
        mContext = getContext();
        fm = getChildFragmentManager();
        logger = AppEventsLogger.newLogger(getActivity());
        // Keeps two pages on each side of the current one alive: from page 1 or 2 all four pages
        // stay alive, and from page 0 page 3 is dropped.
        viewPager.setOffscreenPageLimit(2);
        // A child fragment manager is used because the pages live inside this fragment;
        // FragmentPagerAdapter reuses a page fragment it already holds and calls getItem only for
        // pages it lacks.
        ViewPagerAdapter adapter = new ViewPagerAdapter(fm);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The tab bar belongs to HomeActivity's layout, so this fragment works only inside
        // HomeActivity; setupWithViewPager builds one tab per adapter page, titled by
        // getPageTitle.
        tabLayout = (((HomeActivity) getActivity()).getTabLayout());
        tabLayout.setupWithViewPager(viewPager);

        // The start page is chosen after the listener is added, so a move fires onPageSelected and
        // reports the collection to the activity. For example, "serieslatest" selects page 2, the
        // latest series list; "latest" or any other type selects no page here.
        if (collectionType.equalsIgnoreCase("popular"))
            viewPager.setCurrentItem(1);
        else if(collectionType.equalsIgnoreCase("serieslatest"))
            viewPager.setCurrentItem(2);
        else if(collectionType.equalsIgnoreCase("seriespopular"))
            viewPager.setCurrentItem(3);
    }

    /**
     * Moves the pager with the reverse of onPageSelected's mapping: latest 0, popular 1,
     * serieslatest 2, seriespopular 3. It acts only when the pager is on another page, so
     * repeating the current type does nothing, and an unknown type is ignored. A move fires
     * onPageSelected, which reports the type to the activity.
     */
    public void changePage(String curCollectionType){
        if (curCollectionType.equalsIgnoreCase("popular")) {
            if (viewPager.getCurrentItem() !=1) {
                viewPager.setCurrentItem(1);
                collectionType = curCollectionType;
            }
        } else if(curCollectionType.equalsIgnoreCase("serieslatest")) {
            if (viewPager.getCurrentItem() !=2) {
                viewPager.setCurrentItem(2);
                collectionType = curCollectionType;
            }
        } else if(curCollectionType.equalsIgnoreCase("seriespopular")) {
            if (viewPager.getCurrentItem() !=3) {
                viewPager.setCurrentItem(3);
                collectionType = curCollectionType;
            }

        } else if(curCollectionType.equalsIgnoreCase("latest")) {
            if (viewPager.getCurrentItem() !=0) {
                viewPager.setCurrentItem(0);
                collectionType = curCollectionType;
            }
        }
    }

    /**
     * Creates page fragments on demand in getItem and supplies tab titles; the child fragment
     * manager keeps the created pages.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager manager) {
           super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;


            // Position to list: 1 is popular episodes, 2 latest series and 3 popular series, and
            // any other position (page 0) is latest episodes; the string passed is the collection
            // each list loads.
            switch (position) {
                case 1:
                    fragment = EpisodesFragment.newInstance("popular");
                    break;
                case 2:
                    fragment = SeriesFragment.newInstance("latest");
                    break;
                case 3:
                    fragment = SeriesFragment.newInstance("popular");
                    break;
                default:
                    fragment = EpisodesFragment.newInstance("latest");
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same index order as getItem, and mContext must already be set,
            // which onActivityCreated ensures by assigning it before the adapter.
            String title = "";
             switch (position) {
                 case 1:
                     title = mContext.getString(R.string.popular);
                     break;
                 case 2:
                     title = mContext.getString(R.string.latestseries);
                     break;
                 case 3:
                     title = mContext.getString(R.string.popularseries);
                     break;
                 default:
                     title = mContext.getString(R.string.latest);
             }
            return title;
        }

        @Override
        public int getCount() {
            // Fixed page count; every switch here handles indices 1 to 3 and falls back to page 0,
            // so a new page needs a case in each of them.
            return 4;
        }
    }

    // ViewPager Page Change Listener
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Scroll callbacks do nothing; only onPageSelected acts.
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Runs on each page change, including moves made by setCurrentItem in code. It records a
        // screen view, logs an app event and tells HomeActivity the collection now shown, for
        // example "serieslatest" for page 2.
        @Override
        public void onPageSelected(int position) {

            switch (position){
                case 1:
                    afrinollyTracker.trackScreenView(getActivity(), "Popular Episodes");
                    logger.logEvent("Popular Episodes");
                    ((HomeActivity) getActivity()).setCollectionType("popular");
                    break;
                case 2:
                    afrinollyTracker.trackScreenView(getActivity(), "Latest Series");
                    logger.logEvent("Latest Series");
                    ((HomeActivity) getActivity()).setCollectionType("serieslatest");
                    break;
                case 3:
                    afrinollyTracker.trackScreenView(getActivity(),"Popular Series");
                    logger.logEvent("Popular Series");
                    ((HomeActivity) getActivity()).setCollectionType("seriespopular");
                    break;

                default:
                    afrinollyTracker.trackScreenView(getActivity(), "Latest Episodes");
                    logger.logEvent("Latest Episodes");
                    ((HomeActivity) getActivity()).setCollectionType("latest");
            }
        }
    };

}
