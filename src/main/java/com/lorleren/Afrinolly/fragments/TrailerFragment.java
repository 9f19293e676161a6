/*
 * Shows one collection of trailers as a scrolling two-column poster grid with an ad banner,
 * loading pages in the background and appending them as they arrive. onActivityCreated reads
 * session values from preferences, sizes the cells from the screen, puts the item adapter behind a
 * footer adapter and requests page 1; scrolling near the end requests the next page.
 * retrieveContent queues a GetCollectionJob, and the result returns as a GeneralListEvent on the
 * shared EventBus, which onEvent filters, converts to grid items and appends. Tapping a poster
 * opens TrailerYoutubeSubActivity with that Content.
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
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.HomeActivity;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.TrailerYoutubeSubActivity;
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

public class TrailerFragment extends Fragment {

    private static final String TYPE = "collectionType";

    public String sessionId;
    public String lcl;
    public String afrinollyId;
    public AdView adView;

    public String contentType;
    public Context mContext;

    public View myMoviesView;
    public FastItemAdapter fastAdapter;

    public RecyclerView rLL;

    public SparseArray pagesVisited;
    public ArrayList<Content> contentList;
    public FooterAdapter footerAdapter;

    public int onehalfScreenWidth;
    public int onethirdScreenWidth;
    public int height;
    public int width;
    public int  screenWidth;
    public int screenHeight;
    public String trackingCode;
    private String collectionType;
    public boolean isLandscape = false;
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

    private int numberItemMovies;
    private int pageMovies;

    public static TrailerFragment newInstance(String collectionType) {
        TrailerFragment fragment = new TrailerFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, collectionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);
        if (getArguments() != null) {
            collectionType = getArguments().getString(TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the root of mainlist2 are not
        // resolved against the container.
        myMoviesView = inflater.inflate(R.layout.mainlist2, null);
        adView = (AdView) myMoviesView.findViewById(R.id.adView);
        rLL = (RecyclerView) myMoviesView.findViewById(R.id.my_recycler_view);
        return myMoviesView;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onDestroyView unregisters, so a page that arrives while the screen is paused is listed.
        EventBus.getDefault().register(this);

        mContext = this.getContext();

        // Missing keys fall back to "0"; these values travel with every page request made in
        // retrieveContent.
        trackingCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();
        afrinollyId = settings.getString("xCnAfrinollyId", "0");

        // Orientation is read once here, and the cell size computed below depends on it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }
        ((HomeActivity) getActivity()).setProgressBar(true);

        int[] displayDimension = AfrinollyUtils.getScreenDetails(getActivity().getWindowManager());
        screenWidth = displayDimension[0];
        screenHeight = displayDimension[1];

        // Example: a 1080-wide portrait screen gives 540. If getPx returns 30, width is 510 and
        // height is 510*230/150 = 782. In landscape, a 1920-wide screen gives 960/2 - 30 = 450
        // wide and 690 tall. Integer division truncates at each step.
        onehalfScreenWidth = screenWidth / 2;


        // Grid cells keep a 150:230 (width:height) poster ratio
        if (isLandscape) {
            width = (onehalfScreenWidth / 2)
                    - AfrinollyUtils.getPx(getContext(), 10);
            height = (width * 230) / 150;
        } else {
            width = onehalfScreenWidth - AfrinollyUtils.getPx(getContext(), 10);
            height = (width * 230) / 150;
        }
        contentList = new ArrayList<>();
        pagesVisited = new SparseArray<>();

        contentType = "trailers";
        // Ten items are requested per page, and pageMovies starts at 1 for the first request
        // below.
        numberItemMovies = 10;
        pageMovies = 1;
        fastAdapter = new FastItemAdapter<>();
        // The footer adapter is wrapped around the item adapter at setAdapter, so footer items
        // such as the loading spinner show after all posters.
        footerAdapter = new FooterAdapter<>();


        fastAdapter.withOnClickListener(new FastAdapter.OnClickListener<ContentGridItem>() {
            @Override
            public boolean onClick(View v, IAdapter<ContentGridItem> adapter, ContentGridItem item, int position) {
                // putExtra takes the Content as a Parcelable or Serializable value; returning true
                // marks the click as handled.
                Content itemContent = item.content;
                Intent intent = new Intent(mContext, TrailerYoutubeSubActivity.class);
                intent.putExtra("content", itemContent);
                startActivity(intent);
                return true;
            }
        });


        // The column count comes from a resource integer, so it may vary by configuration.
        int columns = getResources().getInteger(R.integer.num_2columns);
        rLL.setLayoutManager(new GridLayoutManager(mContext, columns));
        rLL.setItemAnimator(new DefaultItemAnimator());

        rLL.setAdapter(footerAdapter.wrap(fastAdapter));

        EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(final int currentPage) {
                // Clearing first keeps at most one spinner in the footer; onEvent clears it again
                // when the page arrives.
                footerAdapter.clear();
                footerAdapter.add(new ProgressItem());
                retrieveContent(currentPage);
            }
        };


        rLL.addOnScrollListener(endlessRecyclerOnScrollListener);

        // This is the first request; later pages come only from the scroll listener.
        retrieveContent(pageMovies);

        if (!Connectivity.isConnected(mContext)) ;
        TelephonyManager tm = (TelephonyManager) getActivity().getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        tm.getDeviceId();

        // Marks the emulator as a test device, so ads served there are test ads.
        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        adView.loadAd(adRequest);

    }

    public void retrieveContent(int page) {
        // Results do not come back here; they arrive through onEvent once the job posts them, and
        // onEvent waits for this page alone.
        pageMovies = page;
        // The job carries the content type "trailers", this fragment's collection, the page size,
        // the session values and the API Retrofit client.
        jobManager.addJobInBackground(new GetCollectionJob(contentType, collectionType, numberItemMovies, page, trackingCode, sessionId, afrinollyId, lcl, apiRetrofit));
    }

    @Override
    public void onPause() {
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
        // Pairs with the register call in onActivityCreated. EventBus rejects a second register of
        // the same subscriber, so each view lifetime must end with this unregister.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The ad view is released here, in onDestroy, while pause and resume mirror the fragment's
        // own lifecycle calls.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(GeneralListEvent event) {
        // The bus is shared, so events for another content type or collection are ignored. A null
        // collectionType matches nothing. The page this list waits for is taken once (0: none
        // awaited), not a page that another screen of this section asked for.
        if (event.type.equals(contentType) && event.collection.equals(collectionType) && event.page == pageMovies) {
            pageMovies = 0;

            if (event.dataList != null && event.dataList.size() > 0) {
                List<Content> cItems = event.dataList;
                // Only the first page switches the progress bar off, and it reaches the activity
                // through the parent fragment. This fragment is therefore expected to sit inside a
                // parent fragment hosted by HomeActivity.
                if (event.page == 1) {
                    ((HomeActivity) getParentFragment().getActivity()).setProgressBar(false);
                }
                List<ContentGridItem> items = new ArrayList<>();
                for (int i = 0; i < cItems.size(); i++) {
                    // Every item gets the same cell size computed in onActivityCreated.
                    items.add(new ContentGridItem().withContent(cItems.get(i)).withSize(width, height));
                }

                // The spinner is removed before the posters are appended, so it never sits between
                // pages.
                footerAdapter.clear();
                fastAdapter.add(items);
            } else {
                // A null or empty page adds nothing but still removes the spinner.
                footerAdapter.clear();
                if (event.page == 1) {
                    ((HomeActivity) getParentFragment().getActivity()).setProgressBar(false);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter writes its own state into outState before the superclass saves it.
        super.onSaveInstanceState(fastAdapter.saveInstanceState(outState));
    }


}
