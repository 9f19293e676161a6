/*
 * Hosts a two-page trailer pager: page 0 shows the latest list and page 1 the popular list, and
 * the pages are bound to the host activity's tab bar. The lifecycle order matters. onCreate
 * injects fields and reads the arguments. onCreateView inflates the layout and finds the pager.
 * onActivityCreated attaches the adapter, the page listener and the tabs, then picks the first
 * page. Each page selection is sent to afrinollyTracker and the event logger, and the host
 * activity is told which collection is shown. changePage lets the activity switch pages from
 * outside.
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

public class TrailersHomeFragment extends Fragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them;
     * changing one without the other loses the value.
     */
    private static final String TYPE = "collectionType";
    private static final String NOTIFICTION = "fromNotification";
    private String collectionType;
    private boolean fromNotification;
    public FragmentManager fm;
    private ViewPager viewPager;
    public Context mContext;
    private TabLayout tabLayout;
    public int pgShow;
    public View myMoviesHomeView;
    public AppEventsLogger logger;
    public String sessionId;
    public String afrinollyId, lcl;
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
    ToStringConverterFactory toStringConverterFactory;
    @Inject
    AfrinollyTracker afrinollyTracker;
    @Inject
    HSSAfrinollyApplication hssApplication;

    public TrailersHomeFragment()
    {
    }

    /**
     * Puts the type and notification flag in the arguments bundle, which the framework keeps when
     * it re-creates the fragment, unlike constructor parameters.
     */
    public static TrailersHomeFragment newInstance(String type, boolean fromNotification) {
        TrailersHomeFragment fragment = new TrailersHomeFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putBoolean(NOTIFICTION, fromNotification);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields through the app component; this has to happen before the page
        // listener calls afrinollyTracker.
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);

        // Expects the bundle from newInstance, because onActivityCreated reads collectionType.
        if (getArguments() != null) {
            collectionType = getArguments().getString(TYPE);
            fromNotification = getArguments().getBoolean(NOTIFICTION);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself; the pager reference is kept for onActivityCreated and changePage.
        myMoviesHomeView = inflater.inflate(R.layout.fragment_movies_home, container, false);
        viewPager = (ViewPager) myMoviesHomeView.findViewById(R.id.viewpager);
        return myMoviesHomeView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mContext and logger are set before the adapter and listener are attached, since
        // getPageTitle reads mContext and onPageSelected uses logger.
        mContext = getContext();
        // The child manager makes the pages belong to this fragment rather than to the activity.
        fm = getChildFragmentManager();
        logger = AppEventsLogger.newLogger(getActivity());

        // Keeps up to two pages alive on each side of the current one; with only two pages,
        // neither is destroyed when switching.
        viewPager.setOffscreenPageLimit(2);
        ViewPagerAdapter adapter = new ViewPagerAdapter(fm);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The host must be a HomeActivity, or this cast throws ClassCastException; the tab labels
        // come from getPageTitle.
        tabLayout = ((HomeActivity) getActivity()).getTabLayout();
        tabLayout.setupWithViewPager(viewPager);

        // Compares with the localised popular label, ignoring case: a type equal to that label
        // opens page 1, and anything else leaves the pager on page 0 (latest). Because the
        // listener was added first, this jump also fires onPageSelected and reports the popular
        // screen.
        if (collectionType.equalsIgnoreCase(mContext.getString(R.string.popular))) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Maps the selected page to a screen name for both analytics calls and tells the host activity
     * which collection is shown; page 1 is popular and every other position is latest.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 1:
                    afrinollyTracker.trackScreenView(getActivity(), "Popular Trailers");
                    logger.logEvent("Popular Trailers");
                    ((HomeActivity) getActivity()).setCollectionType("popular");
                    break;

                default:
                    afrinollyTracker.trackScreenView(getActivity(), "Latest Trailers");
                    logger.logEvent("Latest Trailers");
                    ((HomeActivity) getActivity()).setCollectionType("latest");
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Moves the pager to the page for the given type, ignoring case, and updates collectionType
     * only when the page actually changes; other types do nothing. Example: changePage("Popular")
     * while on page 0 selects page 1, which fires onPageSelected and calls
     * setCollectionType("popular") on the activity. onCreateView must already have run.
     */
    public void changePage(String type) {
        if (type.equalsIgnoreCase("popular")) {
            if (viewPager.getCurrentItem() != 1) {
                viewPager.setCurrentItem(1);
                collectionType = type;
            }
        } else if (type.equalsIgnoreCase("latest")) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
                collectionType = type;
            }
        }
    }

    /**
     * FragmentPagerAdapter keeps the pages it creates in the child manager, so getItem runs only
     * for a position that has no fragment yet.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Position 1 yields the popular list and any other position the latest list, the same
         * mapping used by onPageSelected and getPageTitle.
         */
        @Override
        public Fragment getItem(int position) {
            TrailerFragment fragment;
            switch (position) {
                case 1:
                    fragment = TrailerFragment.newInstance("popular");
                    break;

                default:
                    fragment = TrailerFragment.newInstance("latest");
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two; adding a page means extending getItem, getPageTitle and onPageSelected
            // together, since all three fall back to latest for positions other than 1.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads mContext, which onActivityCreated sets before it creates this adapter.
            String pageTitle;
            switch (position) {
                case 1:
                    pageTitle = mContext.getString(R.string.popular);
                    break;

                default:
                    pageTitle = mContext.getString(R.string.latest);
                    break;
            }

            return pageTitle;
        }
    }
}
