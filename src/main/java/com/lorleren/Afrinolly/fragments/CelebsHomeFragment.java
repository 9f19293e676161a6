/*
 * Hosts three CelebsFragment pages in a ViewPager attached to the activity's TabLayout: all,
 * female and male, built for the content types celebs, actresses and actors. The starting page
 * comes from the collectionType argument, and changePage lets the activity move to another page
 * later. Each page selection logs a screen view and an app event and reports the matching
 * collection type back to HomeActivity. The pages live in this fragment's child FragmentManager,
 * which is how each page reaches this fragment as its parent.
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

public class CelebsHomeFragment extends Fragment {


    public Context mContext;

    private TabLayout tabLayout;
    public FragmentManager fm;

    public String lcl;

    /**
     * Argument read in onCreate that picks the starting page; changePage updates it whenever it
     * moves the pager.
     */
    private String collectionType;

    public int pgShow;

    public String sessionId;
    public String afrinollyId;

    public AppEventsLogger logger;

    private static final String TYPE = "collectionType";
    private static final String NOTIFICTION = "fromNotification";


    private boolean fromNotification;

    public View myMoviesHomeView;
    private ViewPager viewPager;


    @Inject
    public SharedPreferences settings;
    @Inject
    JobManager jobManager;
    @Inject
    Gson gson;
    @Inject
    @Named("apiRetrofit")
    Retrofit apiRetrofit;
    @Inject
    AfrinollyTracker afrinollyTracker;
    @Inject
    ToStringConverterFactory toStringConverterFactory;
    @Inject
    HSSAfrinollyApplication hssApplication;


    public CelebsHomeFragment() {
    }


    /**
     * Both values go into the arguments bundle so they survive the fragment being recreated;
     * onCreate reads them back.
     */
    public static CelebsHomeFragment newInstance(String collectionType, boolean fromNotification) {
        CelebsHomeFragment fragment = new CelebsHomeFragment();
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


        if (getArguments() != null) {
            collectionType = getArguments().getString(TYPE);
            fromNotification = getArguments().getBoolean(NOTIFICTION);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        myMoviesHomeView = inflater.inflate(R.layout.fragment_movies_home, container, false);

        viewPager = (ViewPager) myMoviesHomeView.findViewById(R.id.viewpager);

        return myMoviesHomeView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        // The pages are nested in this fragment through its child manager, so getParentFragment in
        // each page returns this fragment.
        fm = getChildFragmentManager();
        logger = AppEventsLogger.newLogger(getActivity());

        // With three pages, a limit of 2 keeps every page alive whichever one is shown, so all
        // three CelebsFragment instances load and stay registered for list events at once.
        viewPager.setOffscreenPageLimit(2);

        // mContext is set above before the adapter exists, since getPageTitle reads its strings
        // through it when the tabs ask for titles.
        ViewPagerAdapter adapter = new ViewPagerAdapter(fm);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        tabLayout = ((HomeActivity) getActivity()).getTabLayout();
        // setupWithViewPager builds one tab per adapter page and takes each tab's text from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);


        // Matching ignores case; any other value, such as popular, leaves the pager on page 0.
        if (collectionType.equalsIgnoreCase("actresses")) {
            viewPager.setCurrentItem(1);
        } else if (collectionType.equalsIgnoreCase("actors")) {
            viewPager.setCurrentItem(2);
        }

    }


    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * FragmentPagerAdapter calls this only for a position with no fragment already in the
         * child manager; position 0 and any unexpected position fall to the default, the
         * all-celebs list.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 1:
                    f = CelebsFragment.newInstance("actresses");
                    break;
                case 2:
                    f = CelebsFragment.newInstance("actors");
                    break;
                default:
                    f = CelebsFragment.newInstance("celebs");
                    break;
            }

            return f;
        }

        /**
         * getItem, getPageTitle and the page listener all map the same positions 0, 1 and 2.
         */
        @Override
        public int getCount() {
            return 3;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 1:
                    title = mContext.getString(R.string.female);
                    break;
                case 2:
                    title = mContext.getString(R.string.male);
                    break;
                default:
                    title = mContext.getString(R.string.all);
                    break;
            }

            return title;
        }

    }

    /**
     * Moves the pager and records the new type only when the pager is on a different page; a type
     * already shown, or an unknown type, leaves both unchanged. Example: changePage("actors")
     * while page 0 is shown selects page 2 and stores actors; an identical second call does
     * nothing.
     */
    public void changePage(String newCollectionType) {
        if (newCollectionType.equalsIgnoreCase("actresses")) {
            if (viewPager.getCurrentItem() != 1) {
                viewPager.setCurrentItem(1);
                collectionType = newCollectionType;
            }
        } else if (newCollectionType.equalsIgnoreCase("actors")) {
            if (viewPager.getCurrentItem() != 2) {
                viewPager.setCurrentItem(2);
                collectionType = newCollectionType;
            }
        } else if (newCollectionType.equalsIgnoreCase("popular")) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
                collectionType = newCollectionType;
            }
        }
    }


    /**
     * Created with the fragment, but its callbacks run only once onActivityCreated has set logger
     * and attached the listener.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // Each selection logs a screen view and an app event, then sets the activity's
            // collection type to the one changePage maps to that page.
            switch (position) {

                case 1:
                    afrinollyTracker.trackScreenView(getActivity(), "Female Celebmeter");
                    logger.logEvent("Female Celebmeter");

                    ((HomeActivity) getActivity()).setCollectionType("actresses");

                    break;
                case 2:
                    afrinollyTracker.trackScreenView(getActivity(), "Male Celebmeter");
                    logger.logEvent("Male Celebmeter");

                    ((HomeActivity) getActivity()).setCollectionType("actors");

                    break;
                default:
                    afrinollyTracker.trackScreenView(getActivity(), "Celebmeter");
                    logger.logEvent("Celebmeter");

                    ((HomeActivity) getActivity()).setCollectionType("popular");

                    break;
            }
        }


        // Scroll progress and scroll state are ignored; only completed page selections are
        // tracked.
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }


        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


}
