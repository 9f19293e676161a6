/*
 * Shows the short-film collection named in the arguments as a list or grid that loads ten items a
 * page as the user scrolls, alongside a banner ad. onActivityCreated reads stored identifiers,
 * sizes each cell from the screen width, wires the adapters and requests page 1. retrieveContent
 * queues a GetCollectionJob and records the page awaited in pageMovies. onEvent receives the
 * results through EventBus, turns each Content into a sized ContentItem, appends it and removes
 * the footer spinner; tapping an item opens FullShortFilmDetailsActivity with that Content.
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
import com.lorleren.Afrinolly.FullShortFilmDetailsActivity;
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
 * Fragment listing short films in an endlessly loading grid.
 */
public class ShortFilmFragment extends Fragment {

    /**
     * Cell size in pixels given to every ContentItem, computed once in onActivityCreated from the
     * screen width and orientation.
     */
    public int height;
    public int width;
    public View myMoviesView;
    private static final String TYPE = "collectionType";

    public ArrayList<Content> contentList;
    public SparseArray pagesVisited;
    public int screenWidth;
    public int screenHeight;
    public int onethirdScreenWidth;
    /**
     * Page whose results onEvent will accept; retrieveContent sets it, and it is reset to 0 once
     * that page is handled.
     */
    private int pageMovies;
    public String trackingCode;
    public String contentType;
    public String sessionId;
    public String afrinollyId;
    public String lcl;
    /**
     * Item count passed to each GetCollectionJob along with the page number.
     */
    private int numberItemMovies;
    /**
     * Holds the content rows; footerAdapter wraps it so the loading spinner shows after them.
     */
    public FastItemAdapter fastAdapter;
    public RecyclerView rLL;
    public boolean isLandscape = false;
    public AdView adView;
    public FooterAdapter footerAdapter;
    public Context mContext;
    @Inject
    HSSAfrinollyApplication hssApplication;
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
    private String collectionType;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param collectionType the collection to list.
     * @return A new instance of fragment ShortFilmFragment.
     */
    public static ShortFilmFragment newInstance(String collectionType) {
        ShortFilmFragment fragment = new ShortFilmFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, collectionType);
        fragment.setArguments(args);
        return fragment;
    }

    public ShortFilmFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onActivityCreated and retrieveContent read settings, jobManager
        // and apiRetrofit.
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
        adView = (AdView) myMoviesView.findViewById(R.id.adView);
        rLL = (RecyclerView) myMoviesView.findViewById(R.id.my_recycler_view);
        return myMoviesView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so a page that arrives while the screen is paused
        // is listed.
        EventBus.getDefault().register(this);
        mContext = getContext();

        // Stored identifiers sent with each collection request; each one falls back to "0" when
        // its key was never saved.
        trackingCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();
        afrinollyId = settings.getString("xCnAfrinollyId", "0");
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            isLandscape = true;
        }
        ((HomeActivity) getActivity()).setProgressBar(true);
        int[] displayDimension = AfrinollyUtils.getScreenDetails(getActivity().getWindowManager());
        screenWidth = displayDimension[0];
        screenHeight = displayDimension[1];
        onethirdScreenWidth = screenWidth/3;
        // Cell width is a sixth of the screen in landscape and a third in portrait, minus
        // AfrinollyUtils.getPx(context, 10); height is 60% of the width, truncated. Example: a
        // 1080-pixel portrait screen with getPx returning 30 gives 360 - 30 = 330 wide and
        // (int)(198.0) = 198 high.
        if(isLandscape){
            width = (screenWidth/6) - AfrinollyUtils.getPx(getContext(), 10);
            height = (int)(width*0.6);
        } else {
            width = onethirdScreenWidth - AfrinollyUtils.getPx(getContext(), 10);
            height = (int)(width*0.6);
        }
        contentList = new ArrayList<Content>();
        pagesVisited = new SparseArray();
        contentType = "shortfilms";
        // Ten items per request, starting at page 1; the retrieveContent call below sets
        // pageMovies to the page it actually requests.
        numberItemMovies = 10;
        pageMovies = 1;

        fastAdapter  = new FastItemAdapter<>();
        footerAdapter = new FooterAdapter<>();
        // Passes the tapped item's Content as an Intent extra, which compiles only because Content
        // is Serializable or Parcelable; returning true marks the click as handled.
        fastAdapter.withOnClickListener(new FastAdapter.OnClickListener<ContentItem>() {
            @Override
            public boolean onClick(View v, IAdapter<ContentItem> adapter, ContentItem item, int position) {
                Content curContent = item.content;
                Intent intent = new Intent(mContext, FullShortFilmDetailsActivity.class);
                intent.putExtra("content", curContent);
                startActivity(intent);
                return true;
            }
        });

        // The column count comes from resources, so it can differ per screen configuration: 1
        // gives a vertical list, and any other value gives a grid with that many columns.
        int columns=getResources().getInteger(R.integer.num_columns);
        if(columns==1) {
            rLL.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            rLL.setLayoutManager(new GridLayoutManager(mContext, columns));
        }

        rLL.setItemAnimator(new DefaultItemAnimator());
        // The footer adapter wraps the content adapter, so footer items sit after all content
        // rows.
        rLL.setAdapter(footerAdapter.wrap(fastAdapter));

        EndlessRecyclerOnScrollListener recyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                // Clearing first keeps a single spinner in the footer, since only this listener
                // adds one; onEvent clears it again when the page arrives.
                footerAdapter.clear();
                footerAdapter.add(new ProgressItem());
                retrieveContent(currentPage);
            }
        };
        rLL.addOnScrollListener(recyclerOnScrollListener);
        // Initial request for page 1; later pages come from the scroll listener.
        retrieveContent(pageMovies);


        if(!Connectivity.isConnected(mContext)){
        }
        TelephonyManager tm = (TelephonyManager) getActivity().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.getDeviceId();

        // Marks emulators as test devices so they receive test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        adView.loadAd(adRequest);
    }

    public void retrieveContent(int page){
        // The job runs in the background; its results arrive in onEvent as a GeneralListEvent,
        // which waits for this page alone.
        pageMovies = page;
        // The request carries the content type, collection, item count, page and the identifiers
        // read in onActivityCreated, so those identifiers must be loaded before the first call.
        jobManager.addJobInBackground(new GetCollectionJob(contentType, collectionType, numberItemMovies, page, trackingCode, sessionId, afrinollyId, lcl, apiRetrofit));
    }

    @Override
    public void onPause() {
        // Forwards the pause to the banner ad before the fragment itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad after the fragment, the reverse of the order in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        // Balances the register in onActivityCreated, so a view re-created from the back stack can
        // register again without being registered twice.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // Ends the ad's work for good; the AdView must not be used after this call.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(GeneralListEvent event){
        // Other lists receive the same events, so only those matching both the content type and
        // this fragment's collection are handled; of those, the page this list waits for, once
        // (0: none awaited), not a page that another screen of this section asked for.
        if(event.type.equals(contentType) && event.collection.equals(collectionType) && event.page == pageMovies) {
            pageMovies = 0;
            if(event.dataList != null && event.dataList.size() > 0){
                List<Content> cItems = event.dataList;
                // Only the first page turned the activity progress bar on; later pages show the
                // footer spinner instead.
                if(event.page == 1){
                    ((HomeActivity) getParentFragment().getActivity()).setProgressBar(false);
                }
                List<ContentItem> items = new ArrayList<>();
                for(int i=0; i < cItems.size(); i++){
                    // Each row gets the cell size computed in onActivityCreated.
                    items.add(new ContentItem().withContent(cItems.get(i)).withSize(width, height));
                }
                // Removes the spinner, then appends this page after the rows already shown;
                // earlier rows are not replaced.
                footerAdapter.clear();
                fastAdapter.add(items);
            }else {
                // An empty or missing list only removes the spinner and adds no rows.
                footerAdapter.clear();
                if (event.page == 1) {
                    ((HomeActivity) getParentFragment().getActivity()).setProgressBar(false);
                }
            }
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the adapter to the bundle
        outState = fastAdapter.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

}
