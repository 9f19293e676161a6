/*
 * Shows one movie collection as a scrolling list or grid that loads pages on demand, with a banner
 * ad beneath it. newInstance stores the collection name, onCreate injects dependencies and reads
 * the name back, and onActivityCreated builds the list, registers for events and asks for page 1.
 * Each request runs as a GetCollectionJob on the JobManager, and its reply comes back as a
 * GeneralListEvent that onEvent turns into ContentItems. pageMovies ties each request to its
 * reply, and a footer progress item shows while a later page is loading.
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
import com.lorleren.Afrinolly.FullMovieDetailsActivity;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.HomeActivity;
import com.lorleren.Afrinolly.R;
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

/**
 * Must be hosted by HomeActivity, and because onEvent reaches the activity through
 * getParentFragment, it must also be nested inside a parent fragment.
 */
public class MovieFragment extends Fragment {


    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String TYPE = "collectionType";
    public String contentType;
    /**
     * Page whose reply onEvent is waiting for. retrieveContent sets it, and it goes back to 0 once
     * that reply is taken. Only one page is awaited at a time, so a newer request replaces the
     * awaited one.
     */
    private int pageMovies;
    /**
     * Page size sent with every GetCollectionJob; onActivityCreated sets it to 10.
     */
    private int numberItemMovies;
    /**
     * Collection name from the arguments, such as "latest" or "popular". It is sent with each
     * request and must equal event.collection in onEvent. Without arguments it stays null, and no
     * reply is ever listed.
     */
    private String collectionType;
    public String sessionId;
    public Context mContext;
    public int screenHeight;
    public int screenWidth;
    public int onethirdScreenWidth;
    public boolean isLandscape = false;
    public String lcl;
    public View myMoviesView;
    public ArrayList<Content> contentList;
    public FastItemAdapter fastAdapter;
    public FooterAdapter footerAdapter;
    /**
     * Pixel size given to every ContentItem, worked out in onActivityCreated from the screen
     * width.
     */
    public int width;
    public int height;

    public AdView adView;
    public String afrinollyId;

    @Inject
    public SharedPreferences settings;
    @Inject
    JobManager jobManager;

    @Inject
    Gson gson;
    @Inject
    @Named("apiRetrofit")
    Retrofit apiRetrofit;

    public RecyclerView rLL;
    public SparseArray pagesVisited;
    @Inject
    AfrinollyTracker afrinollyTracker;
    @Inject
    ToStringConverterFactory toStringConverterFactory;
    @Inject
    HSSAfrinollyApplication hssApplication;
    public String trackingCode;


    public MovieFragment() {

        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type collection type to show.
     * @return A new instance of fragment MovieFragment.
     */
    public static MovieFragment newInstance(String type) {
        MovieFragment fragment = new MovieFragment();
        Bundle args = new Bundle();

        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onActivityCreated, which reads settings and hands jobManager
        // and apiRetrofit to each job.
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);
        if (getArguments() != null) {

            collectionType = getArguments().getString(TYPE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myMoviesView = inflater.inflate(R.layout.mainlist2, null);
        // Both views are kept in fields because onActivityCreated and the ad pause, resume and
        // destroy calls use them after this method returns.
        adView = (AdView) myMoviesView.findViewById(R.id.adView);
        rLL = (RecyclerView) myMoviesView.findViewById(R.id.my_recycler_view);

        return myMoviesView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration comes before the first retrieveContent call, so the reply to page 1 cannot
        // arrive unheard, and lasts until onDestroyView, so a page that arrives while the screen is
        // paused is listed.
        EventBus.getDefault().register(this);
        mContext = this.getContext();
        // Each stored identifier falls back to "0" when its key is absent; these identifiers and
        // the device language go with every request.
        trackingCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();
        afrinollyId = settings.getString("xCnAfrinollyId", "0");

        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            isLandscape = true;
        }

        ((HomeActivity)getActivity()).setProgressBar(true);

        int[] displayDimension = AfrinollyUtils.getScreenDetails(getActivity().getWindowManager());
        screenWidth = displayDimension[0];
        screenHeight = displayDimension[1];
        onethirdScreenWidth = screenWidth/3;


        // A tile is a sixth of the screen wide in landscape and a third otherwise, less a margin
        // from getPx; its height is 60% of its width. On a 1080-pixel portrait screen with a 30 px
        // margin, width = 360 - 30 = 330 and height = (int)(330 * 0.6) = 198.
        if(isLandscape) {
            width = (screenWidth / 6) - AfrinollyUtils.getPx(getContext(),10);
            height = (int) (width * 0.6);
        }else{
            width = (onethirdScreenWidth) - AfrinollyUtils.getPx(getContext(),10);
            height = (int) (width * 0.6);
        }

        contentList = new ArrayList<>();
        pagesVisited = new SparseArray();



        // Parameters for the first request. contentType must stay "movies" for onEvent's type
        // check to accept replies.
        contentType = "movies";
        numberItemMovies = 10;
        pageMovies = 1;

        // fastAdapter holds the movie items and footerAdapter holds only the loading indicator.
        // Wrapping them below places the footer after the last movie.
        fastAdapter = new FastItemAdapter();
        footerAdapter = new FooterAdapter();

        // Tapping a tile opens FullMovieDetailsActivity with that item's Content under the extra
        // "content". Returning true marks the click as handled.
        fastAdapter.withOnClickListener(new FastAdapter.OnClickListener<ContentItem>() {
            @Override
            public boolean onClick(View v, IAdapter<ContentItem> adapter, ContentItem item, int position) {

                Content content = item.content;
                Intent fullMovie = new Intent(mContext, FullMovieDetailsActivity.class);
                fullMovie.putExtra("content", content);
                startActivity(fullMovie);
                return true;
            }
        });

        // A value of 1 gives a vertical list; any other value gives a grid with that many columns.
        int numOfColumns = getResources().getInteger(R.integer.num_columns);
        if(numOfColumns == 1){
            rLL.setLayoutManager(new LinearLayoutManager(mContext));
        }else {
            rLL.setLayoutManager(new GridLayoutManager(mContext, numOfColumns));
        }
        rLL.setItemAnimator(new DefaultItemAnimator());

        // set our adapters to the RecyclerView
        rLL.setAdapter(footerAdapter.wrap(fastAdapter));

        // set the recyclerview on scroll listener to load more items
        EndlessRecyclerOnScrollListener recyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
            // Replaces any footer item with a single ProgressItem, then asks for the page number
            // that the scroll listener supplies. onEvent clears the footer again when that page
            // arrives, whether or not the page has items.
            @Override
            public void onLoadMore(int currentPage) {
                footerAdapter.clear();
                footerAdapter.add(new ProgressItem());

                retrieveContent(currentPage);
            }
        };
        rLL.addOnScrollListener(recyclerOnScrollListener);


        // Starts the first load with pageMovies at 1; later pages are requested only by scrolling.
        retrieveContent(pageMovies);

        if (!Connectivity.isConnected(mContext)) {

        }

        TelephonyManager tm = (TelephonyManager) getActivity().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.getDeviceId();
        // Builds a plain ad request that treats the emulator as a test device and loads it into
        // the banner from the layout.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);

    }

    public void retrieveContent(int currentPage){
        // Nothing is returned here. The results arrive only through onEvent, which waits for this
        // page alone.
        pageMovies = currentPage;
        // The arguments are read from the fields at this moment, so later changes to those fields
        // do not alter this job's arguments.
        jobManager.addJobInBackground(new GetCollectionJob(contentType, collectionType, numberItemMovies, currentPage, trackingCode, sessionId, afrinollyId, lcl, apiRetrofit));
    }

    @Override
    public void onPause() {
        // adView is set only in onCreateView, hence the null checks. The ad is paused before the
        // fragment's own pause and resumed after its own resume.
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
        // Pairs with the register call in onActivityCreated. EventBus refuses to register the same
        // object twice, so leaving this out would break the next onActivityCreated after the view
        // is rebuilt.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the banner when the fragment itself ends, not merely its view.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

    }

    @Subscribe
    public void onEvent(GeneralListEvent event) {

        // Both tabs share contentType "movies", so the collection check keeps each tab's results
        // out of the other's list. The page this list waits for is taken once (0: none awaited),
        // not a page that another screen of this section asked for.
        if(event.type.equals(contentType) && event.collection.equals(collectionType) && event.page == pageMovies) {
            pageMovies = 0;
            // A null or empty list still counts as this page's reply. It only removes the footer
            // progress item and, for page 1, the progress bar.
            if (event.dataList != null && event.dataList.size() > 0) {
                List<Content> cItems = event.dataList;
                // Turns off the progress bar that onActivityCreated turned on. Only page 1 does
                // this, because later pages show the footer ProgressItem instead.
                if(event.page == 1){
                    ((HomeActivity)getParentFragment().getActivity()).setProgressBar(false);
                }

                List<ContentItem> items = new ArrayList<>();

                for(int i =0; i < cItems.size(); i++){
                    // Each Content becomes a ContentItem sized to the tile width and height from
                    // onActivityCreated.
                    items.add(new ContentItem().withContent(cItems.get(i)).withSize(width, height));
                }
                // The footer is cleared before the new items are added, so the progress item never
                // sits between old and new rows. The new items go after those already listed.
                footerAdapter.clear();
                fastAdapter.add(items);
            } else {
                footerAdapter.clear();
                if(event.page == 1){
                    ((HomeActivity)getParentFragment().getActivity()).setProgressBar(false);
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter writes its own state into outState, and the same bundle is then passed on to
        // the superclass.
        super.onSaveInstanceState(fastAdapter.saveInstanceState(outState));
    }
}
