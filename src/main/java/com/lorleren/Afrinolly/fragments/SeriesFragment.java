/*
 * Shows one collection of series as a scrolling list or grid that loads ten items per page and
 * opens SeriesDetailActivity on a tap. onActivityCreated reads session values from the injected
 * preferences, sizes the tiles from the screen, wires the adapters and a scroll listener, and asks
 * for page 1. Each request is a background GetCollectionJob whose result returns as a
 * GeneralListEvent. onEvent turns the received Content into ContentItems and appends them, while a
 * progress footer shows from a scroll-triggered request until its page arrives. A banner AdView is
 * loaded once and paused, resumed and destroyed with the fragment.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.birbit.android.jobqueue.JobManager;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.HomeActivity;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.SeriesDetailActivity;
import com.lorleren.Afrinolly.events.GeneralListEvent;
import com.lorleren.Afrinolly.items.ContentItem;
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

public class SeriesFragment extends Fragment {


    /**
     * Bundle key under which newInstance stores the collection type and onCreate reads it back.
     */
    private static final String TYPE = "collectionType";
    public View myMoviesView;
    public boolean isLandscape = false;
    public String contentType;
    public String sessionId;
    public String trackingCode;
    public String lcl;
    public String afrinollyId;
    public int height;
    public int width;
    public int screenWidth;
    public int screenHeight;
    public int onethirdScreenWidth;
    public ArrayList<Content> contentList;
    public FastItemAdapter fastAdapter;
    public FooterAdapter footerAdapter;
    public RecyclerView rLL;
    public SparseArray pagesVisited;
    public Context mContext;
    public AdView adView;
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
    @Inject
    public SharedPreferences settings;
    /**
     * Set by retrieveContent and cleared by onEvent; it alone decides which page's
     * GeneralListEvent is accepted.
     */
    private int pageMovies;
    private String collectionType;
    /**
     * Page size passed to every GetCollectionJob; set to 10 in onActivityCreated.
     */
    private int numberItemMovies;


    /**
     * Keeping the type in the arguments rather than a field lets the framework hand it back when
     * it recreates the fragment.
     */
    public static SeriesFragment newInstance(String collectionType) {
        SeriesFragment fragment = new SeriesFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, collectionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onActivityCreated reads settings, jobManager and apiRetrofit.
        // Without arguments collectionType stays null, and then no event passes the collection
        // check in onEvent, since equals(null) is false.
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);
        if (getArguments() != null) {
            collectionType = getArguments().getString(TYPE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // adView and rLL are kept in fields because onActivityCreated, which runs later,
        // configures them.
        myMoviesView = inflater.inflate(R.layout.mainlist2, null);
        adView = (AdView) myMoviesView.findViewById(R.id.adView);
        rLL = (RecyclerView) myMoviesView.findViewById(R.id.my_recycler_view);
        return myMoviesView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered until onDestroyView, so a page that arrives while the screen is paused is
        // listed.
        EventBus.getDefault().register(this);
        mContext = getContext();
        // Keys missing from the preferences default to "0"; these values and lcl go unchanged into
        // each GetCollectionJob.
        trackingCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();
        afrinollyId = settings.getString("xCnAfrinollyId", "0");

        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }

        ((HomeActivity) getActivity()).setProgressBar(true);

        int[] displayDimension = AfrinollyUtils.getScreenDetails(getActivity()
                .getWindowManager());
        screenWidth = displayDimension[0];
        screenHeight = displayDimension[1];
        onethirdScreenWidth = screenWidth / 3;

        // Tiles are a sixth of the screen width in landscape and a third in portrait, less the
        // pixel value getPx gives for 10, and 0.6 as tall as wide. On a 1080-pixel portrait screen
        // with getPx returning 30: 1080 / 3 = 360, width 330, height (int) 198.0 = 198.
        if (isLandscape) {
            width = screenWidth / 6 - AfrinollyUtils.getPx(getContext(), 10);
            height = (int) (width * 0.6);
        } else {
            width = onethirdScreenWidth - AfrinollyUtils.getPx(getContext(), 10);
            height = (int) (width * 0.6);
        }

        contentList = new ArrayList<>();
        pagesVisited = new SparseArray();

        contentType = "series";
        numberItemMovies = 10;
        pageMovies = 1;

        fastAdapter = new FastItemAdapter<>();
        footerAdapter = new FooterAdapter<>();

        // Returning true marks the click as handled; the tapped item's Content travels to the
        // detail screen as the "content" extra.
        fastAdapter.withOnClickListener(new FastAdapter.OnClickListener<ContentItem>() {
            @Override
            public boolean onClick(View v, IAdapter<ContentItem> adapter, ContentItem item, int position) {
                Content itemContent = item.content;
                Intent intent = new Intent(mContext, SeriesDetailActivity.class);

                intent.putExtra("content", itemContent);
                startActivity(intent);


                return true;
            }
        });

        // A value of 1 gives a plain vertical list; any other value gives a grid with that many
        // columns.
        int columns = getResources().getInteger(R.integer.num_columns);

        if (columns == 1) {
            rLL.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            rLL.setLayoutManager(new GridLayoutManager(mContext, columns));
        }

        rLL.setItemAnimator(new DefaultItemAnimator());

        // The footer adapter wraps the item adapter so the progress row sits after all content
        // items; onEvent clears it in both of its outcomes.
        rLL.setAdapter(footerAdapter.wrap(fastAdapter));

        // onLoadMore runs when scrolling nears the end, with the listener's own page counter.
        // Calling retrieveContent moves pageMovies to that page, so a reply for an earlier page
        // still pending is then ignored.
        EndlessRecyclerOnScrollListener recyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                footerAdapter.clear();
                footerAdapter.add(new ProgressItem());

                retrieveContent(currentPage);
            }
        };

        rLL.addOnScrollListener(recyclerOnScrollListener);

        // The first request uses pageMovies, set to 1 above; only that page's reply turns the
        // activity's progress bar off.
        retrieveContent(pageMovies);

        if (!Connectivity.isConnected(mContext)) {
        }
        TelephonyManager tm = (TelephonyManager) getActivity().getBaseContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        tm.getDeviceId();

        // The emulator is registered as a test device, so an emulator receives test ads instead of
        // live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);

    }

    public void retrieveContent(int page) {
        // The job runs in the background. Its result comes back as a GeneralListEvent handled in
        // onEvent, which waits for this page alone.
        pageMovies = page;
        // Queued only after pageMovies has been set, so even an immediate reply finds the page it
        // must match.
        jobManager.addJobInBackground(new GetCollectionJob(contentType, collectionType, numberItemMovies, page, trackingCode, sessionId, afrinollyId, lcl, apiRetrofit));
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment pauses and resumed after it resumes, so it only
        // runs while the fragment is active.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated. EventBus refuses to register the same
        // object twice, so without this a new view for the same fragment would fail there.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed with the fragment itself, after onDestroyView has already
        // unregistered from the bus.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(GeneralListEvent event) {
        // Other fragments can post on the same bus, so only events for this type and collection
        // are used; of those, the page this list waits for, once (0: none awaited), not a page
        // that another screen of this section asked for.
        if (event.type.equals(contentType) && event.collection.equals(collectionType) && event.page == pageMovies) {
            // Cleared before the list is touched, so a repeated post of this page adds nothing.
            pageMovies = 0;

            // A null or empty list ends the request without adding items; only the footer is
            // removed.
            if (event.dataList != null && event.dataList.size() > 0) {
                List<Content> cItems = event.dataList;

                // Only page 1 hides the bar shown in onActivityCreated. This cast reaches the
                // HomeActivity through the parent fragment, so the fragment must be nested in one.
                if (event.page == 1) {
                    ((HomeActivity) getParentFragment().getActivity()).setProgressBar(false);
                }

                // Each Content becomes a ContentItem sized to the tile width and height from
                // onActivityCreated, and the batch is appended once the progress footer is
                // removed.
                List<ContentItem> items = new ArrayList<>();
                for (int i = 0; i < cItems.size(); i++) {
                    items.add(new ContentItem()
                            .withContent(cItems.get(i)).withSize(width, height));
                }

                footerAdapter.clear();
                fastAdapter.add(items);


            } else {
                footerAdapter.clear();
                if (event.page == 1) {
                    ((HomeActivity) getParentFragment().getActivity()).setProgressBar(false);
                }
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // add the values which need to be saved from the adapter to the bundle
        super.onSaveInstanceState(fastAdapter.saveInstanceState(outState));
    }
}
