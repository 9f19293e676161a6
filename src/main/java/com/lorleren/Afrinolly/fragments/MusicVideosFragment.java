/*
 * Shows one music-video collection ("latest" or "popular", given to newInstance) as a grid of
 * tiles that loads further pages as the user scrolls, with a banner ad. Each page is requested by
 * queuing a GetCollectionJob through retrieveContent. The reply comes back as a GeneralListEvent
 * on the EventBus, and onEvent turns its Content list into ContentGridItems appended to
 * fastAdapter. The field pageMovies links the two: retrieveContent records the awaited page and
 * onEvent accepts only a matching event. footerAdapter wraps fastAdapter and holds the loading
 * ProgressItem while a page is pending, and tapping a tile opens MusicVideoYoutubeSubActivity with
 * its Content.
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
import com.lorleren.Afrinolly.MusicVideoYoutubeSubActivity;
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

public class MusicVideosFragment extends Fragment {

  public View myMoviesView;

  public String sessionId, trackingCode, lcl;
  /**
   * Bundle key under which newInstance stores the collection and onCreate reads it back.
   */
  private static final String TYPE = "collectionType";
  public String afrinollyId, contentType;

  /**
   * Sent with every job and compared with event.collection in onEvent, so two instances with
   * different values never take each other's pages.
   */
  private String collectionType;

  public Context mContext;
  public FastItemAdapter fastAdapter;
  public FooterAdapter footerAdapter;
  public ArrayList<Content> contentList;
  public RecyclerView rLL;
  public AdView adView;
  public boolean isLandscape = false;

  public int screenWidth;
  public int screenHeight;
  public int onehalfScreenWidth;
  public int onethirdScreenWidth;
  /**
   * Tile size in pixels, computed once in onActivityCreated and given to every ContentGridItem;
   * height always equals width, so tiles are square.
   */
  public int width;
  public int height;
  public SparseArray pagesVisited;

  /**
   * numberItemMovies is the page size asked of each job (10); pageMovies is the page currently
   * awaited, set by retrieveContent and reset to 0 by onEvent.
   */
  private int numberItemMovies, pageMovies;

  @Inject @Named("apiRetrofit") Retrofit apiRetrofit;
  @Inject Gson gson;
  @Inject JobManager jobManager;
  @Inject AfrinollyTracker afrinollyTracker;
  @Inject public SharedPreferences settings;
  @Inject ToStringConverterFactory toStringConverterFactory;
  @Inject HSSAfrinollyApplication hssApplication;

  public static MusicVideosFragment newInstance(String type) {

    MusicVideosFragment fragment = new MusicVideosFragment();
    Bundle args = new Bundle();
    args.putString(TYPE, type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // Must run before onActivityCreated, which reads settings and queues a job that needs
    // jobManager and apiRetrofit.
    HSSAfrinollyApplication.getComponent(getContext()).inject(this);
    if (getArguments() != null) {
      collectionType = getArguments().getString(TYPE);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    myMoviesView = inflater.inflate(R.layout.mainlist2, null);
    adView = (AdView) myMoviesView.findViewById(R.id.adView);
    rLL = (RecyclerView) myMoviesView.findViewById(R.id.my_recycler_view);

    return myMoviesView;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);

    // Registered until onDestroyView, so a page that arrives while the screen is paused is listed.
    EventBus.getDefault().register(this);

    mContext = getContext();
    // Each value falls back to "0" when the preference is absent; all of them are passed unchanged
    // to every GetCollectionJob.
    trackingCode = settings.getString("xCnTrackcodeId", "0");
    sessionId = settings.getString("xCnSessionId", "0");
    lcl = Locale.getDefault().getLanguage();
    afrinollyId = settings.getString("xCnAfrinollyId", "0");

    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      isLandscape = true;
    }
    ((HomeActivity) getActivity()).setProgressBar(true);

    int[] displayDimension = AfrinollyUtils.getScreenDetails(getActivity().getWindowManager());
    screenWidth = displayDimension[0];
    screenHeight = displayDimension[1];

    onehalfScreenWidth = screenWidth / 2;

    // Example: with screenWidth 1080 and getPx(context, 10) returning 30, portrait gives 540 - 30
    // = 510 and landscape gives 540 / 2 - 30 = 240.
    if (isLandscape) {
      width = (onehalfScreenWidth / 2) - (AfrinollyUtils.getPx(getContext(), 10));
      height = width;
    } else {
      width = (onehalfScreenWidth) - (AfrinollyUtils.getPx(getContext(), 10));
      height = width;
    }

    contentList = new ArrayList<>();
    pagesVisited = new SparseArray();

    contentType = "musicvideos";
    numberItemMovies = 10;
    pageMovies = 1;

    fastAdapter = new FastItemAdapter();
    footerAdapter = new FooterAdapter();

    fastAdapter.withOnClickListener(new FastAdapter.OnClickListener<ContentGridItem>() {
      @Override
      public boolean onClick(View v, IAdapter<ContentGridItem> adapter, final ContentGridItem item,
          int position) {

        final Content itemContent = item.content;

        Intent intent = new Intent(mContext, MusicVideoYoutubeSubActivity.class);
        intent.putExtra("content", itemContent);
        startActivity(intent);

        return true;
      }
    });

    int columns = getResources().getInteger(R.integer.num_2columns);

    rLL.setLayoutManager(new GridLayoutManager(mContext, columns));
    rLL.setItemAnimator(new DefaultItemAnimator());
    // Wrapping puts footerAdapter's items after fastAdapter's, so the ProgressItem appears below
    // the last tile.
    rLL.setAdapter(footerAdapter.wrap(fastAdapter));
    EndlessRecyclerOnScrollListener recyclerOnScrollListener =
        new EndlessRecyclerOnScrollListener() {
          @Override public void onLoadMore(int currentPage) {

            // Clearing first keeps a single ProgressItem even if another load starts before the
            // previous page has arrived.
            footerAdapter.clear();
            footerAdapter.add(new ProgressItem());
            retrieveContent(currentPage);
          }
        };
    rLL.addOnScrollListener(recyclerOnScrollListener);

    // Page 1 is requested at once; later pages come from the scroll listener's currentPage.
    retrieveContent(pageMovies);

    if (!Connectivity.isConnected(mContext)) {
    }

    TelephonyManager tm =
        (TelephonyManager) this.getActivity().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
    tm.getDeviceId();
    // Only the emulator is registered as a test device for the ad request.
    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .build();
    adView.loadAd(adRequest);
  }

  /**
   * The job is queued in the background and nothing is returned. Its result reaches onEvent,
   * which waits for this page alone.
   */
  public void retrieveContent(int page) {
    // Overwrites the awaited page, so if an earlier page's reply has not arrived yet, onEvent no
    // longer accepts it.
    pageMovies = page;
    jobManager.addJobInBackground(
        new GetCollectionJob(contentType, collectionType, numberItemMovies, page, trackingCode,
            sessionId, afrinollyId, lcl, apiRetrofit));
  }

  @Override public void onPause() {
    // adView is null until onCreateView has run, hence the check in each ad lifecycle call.
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    if (adView != null) {
      adView.resume();
    }
  }

  @Override public void onDestroyView() {
    // Pairs with the register call in onActivityCreated, so each new view registers once and a
    // second register on the same instance is avoided.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }

  /**
   * Every instance gets every GeneralListEvent. Matching both type and collection keeps the
   * "latest" and "popular" tabs from adding each other's pages. The page this list waits for is
   * taken once (0: none awaited), not a page that another screen of this section asked for.
   */
  @Subscribe public void onEvent(GeneralListEvent event) {

    // Example: an event of type "musicvideos", collection "popular", page 3 is taken only by the
    // popular tab, and only while that tab awaits page 3.
    if (event.type.equals(contentType) && event.collection.equals(collectionType) && event.page == pageMovies) {
      pageMovies = 0;
      if ((event.dataList != null) && (event.dataList.size() > 0)) {

        List<Content> cItems = event.dataList;

        // Only the first page controls the activity's progress bar; getParentFragment is the
        // hosting MusicVideosHomeFragment, whose activity is HomeActivity.
        if (event.page == 1) {
          ((HomeActivity) getParentFragment().getActivity()).setProgressBar(false);
        }

        List<ContentGridItem> items = new ArrayList<>();

        for (int i = 0; i < cItems.size(); i++) {
          items.add(new ContentGridItem().withContent(cItems.get(i)).withSize(width, height));
        }
        // Removes the ProgressItem before appending, so the new tiles follow the existing ones
        // directly.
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

  @Override public void onSaveInstanceState(android.os.Bundle outState) {
    // fastAdapter.saveInstanceState writes the adapter's state into outState and returns that
    // bundle for the superclass to save.
    super.onSaveInstanceState(fastAdapter.saveInstanceState(outState));
  }
}
