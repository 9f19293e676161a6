/*
 * Shows the episodes of one collection as an endlessly scrolling list or grid with a banner ad,
 * and opens a detail screen when an item is tapped. onCreate injects dependencies and reads the
 * collection type from the arguments. onActivityCreated reads stored ids, sizes the item images
 * from the screen, builds the adapters and asks for page 1. retrieveContent queues a
 * GetCollectionJob, and results come back as GeneralListEvents on the default EventBus, which
 * onEvent filters and appends. pageMovies is the state shared between request and answer.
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
import com.lorleren.Afrinolly.FullEpisodeDetailsActivity;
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
 * Fragment displaying a paged list of episodes for a collection
 */
public class EpisodesFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the collection type and onCreate reads it back.
     */
    private static final String TYPE = "collectionType";
    @Inject
    public SharedPreferences settings;
    public RecyclerView rLL;
    public View myMoviesView;
    public FastItemAdapter fastAdapter;
    public FooterAdapter footerAdapter;
    public ArrayList<Content> contentList;
    public Context mContext;
    public String trackingCode;
    public String sessionId;
    public String lcl;
    public String afrinollyId;
    public String contentType;
    public SparseArray pagesVisited;
    public int width;
    public int height;
    public int onethirdScreenWidth;
    public boolean isLandscape = false;
    public int screenWidth;
    public int screenHeight;
    @Inject
    AfrinollyTracker afrinollyTracker;
    public AdView adView;
    @Inject
    JobManager jobManager;
    @Inject
    @Named("apiRetrofit")
    Retrofit apiRetrofit;
    @Inject
    Gson gson;
    @Inject
    ToStringConverterFactory toStringConverterFactory;
    @Inject
    HSSAfrinollyApplication hssApplication;
    /**
     * Page onEvent is waiting for; set by retrieveContent and reset to 0 when a matching event is
     * taken.
     */
    private int pageMovies;
    /**
     * Items asked for per page, passed to every GetCollectionJob.
     */
    private int numberItemMovies;
    /**
     * Stays null when the fragment has no arguments, and then a non-null event.collection never
     * equals it, so nothing is listed.
     */
    private String collectionType;

    /**
     * Creates new instance of EpisodesFragment for the given collection type
     */
    public static EpisodesFragment newInstance(final String collectionType) {
        final EpisodesFragment fragment = new EpisodesFragment();
        final Bundle args = new Bundle();
        // Kept in the arguments bundle rather than passed to a constructor, so the value is still
        // there when the system re-creates the fragment.
        args.putString(TYPE, collectionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onActivityCreated, which reads settings and uses jobManager and
        // apiRetrofit through retrieveContent.
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);
        if (getArguments() != null) {
            collectionType = getArguments().getString(TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root is not attached here; the fragment manager adds
        // the returned view to the container.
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
        // From here on the host must be a HomeActivity, which is cast to turn its progress bar on;
        // onEvent turns it off once page 1 answers.
        mContext = getContext();
        // Missing keys fall back to the string "0"; these ids and the language are sent with every
        // page request.
        trackingCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();
        afrinollyId = settings.getString("xCnAfrinollyId", "0");

        // adjusting display based on device orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }
        ((HomeActivity) getActivity()).setProgressBar(true);
        int screen[] =
                AfrinollyUtils.getScreenDetails(getActivity().getWindowManager());
        // The first two entries of the returned array are taken as width and height.
        screenWidth = screen[0];
        screenHeight = screen[1];
        onethirdScreenWidth = (screenWidth / 3);
        // Images take a sixth of the screen width in landscape and a third in portrait, less
        // AfrinollyUtils.getPx(context, 10), with height at 0.6 of width. For a 1080-wide portrait
        // screen with getPx returning 30, width is 360 - 30 = 330 and height is (int)(330 * 0.6) =
        // 198.
        if (isLandscape) {
            width = (screenWidth / 6) - AfrinollyUtils.getPx(getContext(), 10);
            height = (int) (width * 0.6);
        } else {
            width = onethirdScreenWidth - AfrinollyUtils.getPx(getContext(), 10);
            height = (int) (width * 0.6);
        }
        contentList = new ArrayList<>();
        pagesVisited = new SparseArray();
        contentType = "episodes";
        numberItemMovies = 10;
        pageMovies = 1;
        fastAdapter = new FastItemAdapter();
        footerAdapter = new FooterAdapter();
        // A tap opens FullEpisodeDetailsActivity with the tapped item's Content under the extra
        // "content"; returning true marks the click as handled.
        fastAdapter.withOnClickListener(new FastAdapter.OnClickListener<ContentItem>() {

            @Override
            public boolean onClick(
                    View v,
                    IAdapter<ContentItem> adapter,
                    ContentItem item,
                    int position) {
                final Content itemContent = item.content;
                final Intent intent = new Intent(mContext,
                        FullEpisodeDetailsActivity.class);
                intent.putExtra("content", itemContent);
                startActivity(intent);
                return true;
            }
        });
        // A column count of 1 from resources gives a plain list; any other value gives a grid with
        // that many columns.
        final int columns = getResources().getInteger(R.integer.num_columns);
        if (columns == 1) {
            rLL.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            rLL.setLayoutManager(new GridLayoutManager(mContext, columns));

        }
        rLL.setItemAnimator(new DefaultItemAnimator());
        // The footer adapter wraps the item adapter, so the progress item it holds is shown after
        // all episodes.
        rLL.setAdapter(footerAdapter.wrap(fastAdapter));
        final EndlessRecyclerOnScrollListener recyclerOnScrollListener =
                new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore(final int currentPage) {
                        // Clearing first keeps at most one progress item in the footer; onEvent
                        // clears it again when the page answers.
                        footerAdapter.clear();
                        footerAdapter.add(new ProgressItem());
                        retrieveContent(currentPage);
                    }
                };
        rLL.addOnScrollListener(recyclerOnScrollListener);

        // The first request is page 1 with numberItemMovies (10) items; later pages come from the
        // scroll listener.
        retrieveContent(pageMovies);

        if (!Connectivity.isConnected(mContext)) {
        }

        final TelephonyManager tm = (TelephonyManager) getActivity()
                .getBaseContext().getSystemService(
                        Context.TELEPHONY_SERVICE);
        tm.getDeviceId();
        // The emulator is registered as a test device, so ad requests from it are marked as tests.
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                 .build();
        adView.loadAd(adRequest);
    }

    /**
     * onEvent accepts only GeneralListEvents whose type and collection match the values passed
     * here, and waits for this page alone.
     */
    public void retrieveContent(int page) {
        // addJobInBackground queues the job and returns; the answer reaches onEvent later through
        // the EventBus.
        pageMovies = page;
        jobManager.addJobInBackground(
                new GetCollectionJob(contentType, collectionType,
                        numberItemMovies, page,
                        trackingCode, sessionId, afrinollyId, lcl, apiRetrofit)
        );
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment's own pause and resumed after its resume; the null
        // check covers a fragment whose view was never created.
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
        // Pairs with the register call in onActivityCreated, so a re-created view can register
        // again without being registered twice.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The ad is destroyed only when the whole fragment goes away, not when its view does.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(GeneralListEvent event) {
        // Other lists post the same event type on the default bus, so events are filtered by both
        // content type and collection, and by the page this list waits for, taken once (0: none
        // awaited), not a page that another screen of this section asked for.
        if (event.type.equals(contentType) &&
                event.collection.equals(collectionType) && event.page == pageMovies) {
            pageMovies = 0;
            if (event.dataList != null && event.dataList.size() > 0) {
                List<Content> cItems = event.dataList;
                // Only page 1 turns off the progress bar; this path reaches the activity through
                // getParentFragment(), so the fragment must be nested in a parent fragment or this
                // throws a NullPointerException.
                if (event.page == 1) {
                    ((HomeActivity) getParentFragment().getActivity())
                            .setProgressBar(false);
                }
                // Each Content becomes a ContentItem sized with the width and height computed in
                // onActivityCreated, so all cards share one size.
                List<ContentItem> items = new ArrayList<>();
                for (int i = 0; i < cItems.size(); i++) {
                    items.add(new ContentItem().withContent(
                            cItems.get(i)).withSize(width, height));
                }

                // The progress item is removed before the new items are appended to the end of the
                // list.
                footerAdapter.clear();
                fastAdapter.add(items);
            } else {
                // A null or empty page adds nothing; clearing the footer removes the progress
                // item, so the list stops growing at this page.
                footerAdapter.clear();
                if (event.page == 1) {
                    ((HomeActivity) getParentFragment().getActivity()).setProgressBar(false);
                }
            }
        }
    }

    /**
     * The adapter writes its state into outState and returns a bundle, which is passed on to the
     * base implementation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the adapter to the bundle
        super.onSaveInstanceState(fastAdapter.saveInstanceState(outState));
    }
}
