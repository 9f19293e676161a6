/*
 * Shows one paged grid of celebrity Content items for the content type given to newInstance. It
 * loads each page with a background GetCollectionJob and takes the results from GeneralListEvent
 * posts on the default EventBus. onActivityCreated reads ids from the injected preferences, sizes
 * the cells from the screen, wires a FastItemAdapter wrapped in a FooterAdapter into the
 * RecyclerView, and asks for page 1; scrolling near the end asks for later pages through
 * retrieveContent. pageMovies is the state shared by retrieveContent and onEvent: it names the one
 * page this list accepts next. Tapping a cell opens FullCelebDetailsActivity with that cell's
 * Content.
 */
package com.lorleren.Afrinolly.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.birbit.android.jobqueue.JobManager;
import com.lorleren.Afrinolly.FullCelebDetailsActivity;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.HomeActivity;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.events.GeneralListEvent;
import com.lorleren.Afrinolly.items.ContentGridItem;
import com.lorleren.Afrinolly.jobs.GetCollectionJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.Connectivity;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

public class CelebsFragment extends Fragment{


    public SparseArray pagesVisited;
    @Inject
    public SharedPreferences settings;
    public Context mContext;
    public FastItemAdapter fastAdapter;
    public FooterAdapter footerAdapter;


    public ArrayList<Content> contentList;

    /**
     * Read from the arguments in onCreate, sent with every job and compared with each event's
     * type, so it decides which pager page an event belongs to.
     */
    public String contentType;

    private static final String TYPE = "contentType";
    private String collectionType;
    /**
     * numberItemMovies is the page size sent with each job; pageMovies is the awaited page, set by
     * retrieveContent and reset to 0 once its event is handled.
     */
    private int numberItemMovies;
    private int pageMovies;

    /**
     * Read from preferences in onActivityCreated, falling back to "0" when a key is absent, and
     * passed unchanged into every GetCollectionJob.
     */
    public String trackingCode;
    public String sessionId;
    public String lcl;
    public String afrinollyId;

    public View myMoviesView;
    public boolean isLandscape = false;
    public RecyclerView rLL;


    /**
     * Pixel size given to every grid cell; it is computed once in onActivityCreated, so cells keep
     * the size of the orientation the view was built in.
     */
    public int width, height;
    public int screenWidth, screenHeight, onehalfScreenWidth, onethirdScreenWidth;
    public AdView adView;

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

    public CelebsFragment() {
    }


    /**
     * The content type goes into the arguments bundle rather than a field, so a fragment rebuilt
     * by the system still finds it in onCreate.
     */
    public static CelebsFragment newInstance(String contentType) {
        CelebsFragment fragment = new CelebsFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, contentType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run here, before onActivityCreated reads settings and jobManager; any
        // later and those fields would still be null.
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);

        if (getArguments() != null) {
            contentType = getArguments().getString(TYPE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        myMoviesView = inflater.inflate(R.layout.mainlist2, null);
        adView = (AdView) myMoviesView.findViewById(R.id.adView);

        rLL = (RecyclerView) myMoviesView.findViewById(R.id.my_recycler_view);

        return myMoviesView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registering here, before the first retrieveContent, means a subscriber exists when the
        // page-1 event is posted; it lasts until onDestroyView, so a page that arrives while the
        // screen is paused is listed.
        EventBus.getDefault().register(this);

        mContext = getContext();
        trackingCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();
        afrinollyId = settings.getString("xCnAfrinollyId", "0");

        // In landscape each cell gets a quarter of the screen width instead of a half.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }
        ((HomeActivity) getActivity()).setProgressBar(true);

        int[] displayDimension = AfrinollyUtils.getScreenDetails(getActivity().getWindowManager());
        screenWidth = displayDimension[0];
        screenHeight = displayDimension[1];

        // Example: a portrait screen 1080 wide gives 540; if getPx(context, 10) returns 30, width
        // is 510 and height is 510 * 230 / 150 = 782 in integer math. Multiplying before dividing
        // keeps the 230:150 ratio without dropping the fraction early.
        onehalfScreenWidth = screenWidth / 2;
        if (isLandscape) {
            width = (onehalfScreenWidth / 2) - AfrinollyUtils.getPx(getContext(), 10);
            height = ((width) * 230) / 150;
        } else {
            width = onehalfScreenWidth - AfrinollyUtils.getPx(getContext(), 10);
            height = ((width) * 230) / 150;
        }

        contentList = new ArrayList<>();
        pagesVisited = new SparseArray<>();


        // Fixed to popular; onEvent also requires this value, so events for any other collection
        // are ignored here.
        collectionType = "popular";

        numberItemMovies = 10;
        pageMovies = 1;

        // footerAdapter wraps fastAdapter, so the footer's ProgressItem shows below the content
        // items while a page loads and is cleared when its result arrives.
        fastAdapter = new FastItemAdapter<>();
        footerAdapter = new FooterAdapter<>();

        fastAdapter.withOnClickListener(new FastAdapter.OnClickListener<ContentGridItem>() {
            @Override
            public boolean onClick(View v, IAdapter<ContentGridItem> adapter, ContentGridItem item, int position) {
                Content itemContent = item.content;
                Intent intent = new Intent(mContext, FullCelebDetailsActivity.class);
                intent.putExtra("content", itemContent);
                startActivity(intent);
                return true;
            }
        });
        int columns = getResources().getInteger(R.integer.num_2columns);

        rLL.setLayoutManager(new GridLayoutManager(mContext, columns));
        rLL.setItemAnimator(new DefaultItemAnimator());
        rLL.setAdapter(footerAdapter.wrap(fastAdapter));


        EndlessRecyclerOnScrollListener recyclerOnScrollListener;
        // At the end of the list the listener replaces the footer with one ProgressItem and
        // requests the page number the listener supplies; clearing first keeps at most one
        // spinner.
        recyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore(int currentPage) {

                footerAdapter.clear();
                footerAdapter.add(new ProgressItem());
                retrieveContent(currentPage);
            }

        };
        rLL.addOnScrollListener(recyclerOnScrollListener);


        // Page 1 is requested only after the adapters and scroll listener are in place, so its
        // event has a list to fill.
        retrieveContent(pageMovies);

        if (!Connectivity.isConnected(mContext)) {
        }


        TelephonyManager tm = ((TelephonyManager) getActivity().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE));
        tm.getDeviceId();
        // Requests an ad with the emulator marked as a test device; the AdView is then paused,
        // resumed and destroyed with the fragment's lifecycle.
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
                        build();
        adView.loadAd(adRequest);
    }


    /**
     * The awaited page is recorded before the job is queued, so it is already set whenever the
     * job's event is posted. A newer call replaces it, and a result for an earlier page still in
     * flight is then dropped.
     */
    public void retrieveContent(int page){
        // onEvent waits for this page alone.
        pageMovies = page;
        jobManager.addJobInBackground(new GetCollectionJob(contentType, collectionType, numberItemMovies, page, trackingCode, sessionId, afrinollyId, lcl, apiRetrofit));
    }


    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }


    @Override
    public void onDestroyView() {
        // Pairs with the register in onActivityCreated, which runs again when the view is rebuilt;
        // EventBus refuses to register a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }


    @Subscribe
    public void onEvent(GeneralListEvent event) {

        // Every registered CelebsFragment receives every GeneralListEvent. Matching both
        // contentType and collectionType keeps each pager page to its own results, and the page
        // this list waits for is taken once (0: none awaited), not a page that another screen of
        // this section asked for.
        if (event.type.equals(contentType) && event.collection.equals(collectionType) && event.page == pageMovies) {
            // Clearing the awaited page makes a repeated event for the same page do nothing.
            pageMovies = 0;

            if (event.dataList != null && event.dataList.size() > 0) {
                List<Content> cItems = event.dataList;

                // Only page 1 turns off the activity's progress bar, the one switched on in
                // onActivityCreated; later pages rely on the footer spinner. The activity is
                // reached through the parent fragment, the pager host.
                if (event.page == 1)
                    ((HomeActivity) getParentFragment().getActivity()).setProgressBar(false);

                // Each Content becomes a grid item sized to the precomputed cell, and the batch is
                // appended after the items already shown.
                List<ContentGridItem> items = new ArrayList<>();
                for (int i = 0; i < cItems.size(); i++) {
                    items.add(new ContentGridItem().withContent(cItems.get(i))
                            .withSize(width, height));
                }

                footerAdapter.clear();
                fastAdapter.add(items);

            } else {
                // A null or empty list still removes the footer spinner, so the list stops showing
                // that page as loading.
                footerAdapter.clear();
                if (event.page == 1) {
                    ((HomeActivity) getParentFragment().getActivity()).setProgressBar(false);
                }
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter writes its state into the bundle before the superclass saves, so it travels
        // with the fragment's saved state.
        outState = fastAdapter.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }



}
