/*
 * Shows one content collection as a paged, endlessly scrolling list of tiles. onCreate takes the
 * collection from the "result" intent extra, builds the request url from the layer_host string
 * plus that collection's path, and queues page 1 through retrieveContent, which hands a
 * GetGeneralApiCollectionJob to the injected JobManager. Each finished page comes back on the main
 * thread as a GeneralListEvent to onEvent, which turns its Content into sized ContentItem tiles,
 * while the scroll listener asks for later pages behind a footer progress row. EventBus
 * registration lasts from onCreate to onDestroy, and the injected fields can only be used after
 * the inject call in onCreate.
 */
package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.birbit.android.jobqueue.JobManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.GeneralListEvent;
import com.lorleren.Afrinolly.items.ContentItem;
import com.lorleren.Afrinolly.jobs.GetGeneralApiCollectionJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ResultLayer;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.Connectivity;
import com.lorleren.Afrinolly.utils.ContentUtils;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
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

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

public class GeneralActivity extends AppCompatActivity {
    private Toolbar toolbar;
    public String url;

    public Context mContext;

    public SparseArray pagesVisited;
    public SparseArray<Content> allResultList;

    /**
     * Page size sent with every request (10) and the first page number (1). Both are set in
     * onCreate and passed to the job as strings.
     */
    private int pageMovies;
    private int numberItemMovies;

    public String header;
    public LayoutInflater inflater;
    public RecyclerView rLL;

    @Inject
    JobManager jobManager;

    @Inject
    Gson gson;

    @Inject
    @Named("signed")
    OkHttpClient okHttpClient;

    @Inject
    @Named("apiRetrofit")
    Retrofit apiRetrofit;

    @Inject
    DaoSession daoSession;

    @Inject
    public SharedPreferences settings;

    @Inject
    Tracker mTracker;

    @Inject
    AfrinollyTracker afrinollyTracker;

    public FastItemAdapter fastAdapter;
    public FooterAdapter footerAdapter;

    public String trackingCode;
    public String sessionId;
    public String afrinollyId;
    public Integer searchStart = 1000;
    public FragmentManager fm;
    public int screenWidth;
    public int screenHeight;
    /**
     * Tile size for the next ContentItem. width is fixed in onCreate, and height is rewritten for
     * each item in onEvent.
     */
    public int height;
    public int width;
    public int onehalfScreenWidth;
    public int onethirdScreenWidth;

    public boolean isLandscape = false;

    public String lcl;

    public AppEventsLogger logger;

    @Inject
    ToStringConverterFactory toStringConverterFactory;

    @Inject
    HSSAfrinollyApplication hssApplication;

    public ProgressBar progressBar;

    public AdView adView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);

        // Registering before any retrieveContent call lets the first page's event reach onEvent.
        // The event is posted back for the request made in this method. Registered until
        // onDestroy, so a page that arrives while the screen is paused is listed.
        EventBus.getDefault().register(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        // Injection has to come before the settings reads below, because settings is one of the
        // injected fields and is null until this call.
        HSSAfrinollyApplication.getComponent(this).inject(this);

        mContext = this;
        // When nothing is stored, both values fall back to "0" and are sent to the job as they
        // are.
        trackingCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress_bar);
        progressBar.setLayoutParams(new Toolbar.LayoutParams(Gravity.END));

        // Index 0 of the returned array is taken as the screen width and index 1 as its height.
        int[] displayDimension = AfrinollyUtils.getScreenDetails(getWindowManager());

        screenWidth = displayDimension[0];
        screenHeight = displayDimension[1];
        Log.i("SIZE", screenWidth + " " + screenHeight);
        onehalfScreenWidth = (screenWidth / 2);
        onethirdScreenWidth = (screenWidth / 3);

        // Tiles take a sixth of the width in landscape and a third in portrait, less what getPx
        // returns for 10, with a 0.6 height ratio. For example, screenWidth 1080 in portrait with
        // getPx giving 30 yields width 360 - 30 = 330 and height (int) 198.0 = 198.
        if (isLandscape) {
            width = (screenWidth / 6) - AfrinollyUtils.getPx(this, 10);
            height = (int) (width * 0.6);
        } else {
            width = onethirdScreenWidth - AfrinollyUtils.getPx(this, 10);
            height = (int) (width * 0.6);
        }

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        logger = AppEventsLogger.newLogger(this);

        numberItemMovies = 10;
        pageMovies = 1;

        fastAdapter = new FastItemAdapter();
        footerAdapter = new FooterAdapter();

        // A tap opens the activity that ContentUtils.getLinkPage picks for that Content and passes
        // the Content under the "content" extra. Returning true marks the click as handled.
        fastAdapter.withOnClickListener(new FastAdapter.OnClickListener<ContentItem>() {
            @Override
            public boolean onClick(View v, IAdapter<ContentItem> adapter, ContentItem item, int position) {
                Content itemContent = item.content;

                Intent intent = new Intent(mContext, ContentUtils.getLinkPage(itemContent));
                intent.putExtra("content", itemContent);
                startActivity(intent);

                return true;
            }
        });

        rLL = (RecyclerView) findViewById(R.id.my_recycler_view);
        int columns = getResources().getInteger(R.integer.num_columns);

        // num_columns comes from resources, so it can differ by configuration. A value of 1 gives
        // a plain vertical list; any other value gives a grid with that many columns.
        if (columns == 1) {
            rLL.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            rLL.setLayoutManager(new GridLayoutManager(mContext, columns));
        }

        rLL.setItemAnimator(new DefaultItemAnimator());
        // The footer adapter wraps the item adapter, so its progress row sits after all tiles.
        // onEvent reads the footer's item count to tell whether a later page is awaited.
        rLL.setAdapter(footerAdapter.wrap(fastAdapter));

        EndlessRecyclerOnScrollListener recyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                // Clearing first keeps at most one progress row, and that row is what lets onEvent
                // accept the page requested next. currentPage is the page number the library's
                // listener supplies.
                footerAdapter.clear();
                footerAdapter.add(new ProgressItem());
                retrieveContent(currentPage);
            }
        };

        rLL.addOnScrollListener(recyclerOnScrollListener);

        adView = (AdView) findViewById(R.id.adView);

        allResultList = new SparseArray<>();
        ResultLayer resultLayer = getIntent().getParcelableExtra("result");
        // Without a "result" extra, url and header stay null, the title is not set, and no page is
        // requested when online.
        if (resultLayer != null) {
            url = getString(R.string.layer_host) + resultLayer.url + "/";
            getSupportActionBar().setTitle(resultLayer.header);
            header = resultLayer.header;
        }
        if (Connectivity.isConnected(mContext)) {
            if (resultLayer != null) {
                retrieveContent(pageMovies);
            }
        } else {
            // When offline, an indefinite snackbar offers Retry, which asks for page pageMovies
            // (1) again when tapped.
            Snackbar.make(findViewById(R.id.mainLL), "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            retrieveContent(pageMovies);
                        }
                    })
                    .setActionTextColor(Color.YELLOW)
                    .show();
        }

        TelephonyManager tm = (TelephonyManager) this.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.getDeviceId();

        // Only the emulator is added as a test device for this banner request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);


        mTracker.setScreenName("General Collection Page");
        // header is the collection's header, or null when no "result" extra came in. The same
        // value is also logged as the event name through the Facebook logger.
        mTracker.send(new HitBuilders.ScreenViewBuilder().set("&contentTitle", header).build());
        logger.logEvent(header);
    }

    /**
     * Queues the request in the background and returns at once. The result arrives later in
     * onEvent, which accepts it only when its type equals the url sent here.
     */
    public void retrieveContent(int page) {

        jobManager.addJobInBackground(new GetGeneralApiCollectionJob(url, String.valueOf(numberItemMovies), String.valueOf(page), trackingCode, sessionId, afrinollyId, lcl, toStringConverterFactory, okHttpClient));
    }

    @Override
    protected void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, which brackets
        // the activity's time in the foreground.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Matches the register call in onCreate. Without it EventBus would keep holding this
        // destroyed activity and delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GeneralListEvent event) {

        // A page (or its absence: the end of the list, or an error, which on the first page also
        // ends the progress bar) removes the progress row; empty lists and results for another url
        // leave the adapter unchanged. A page is taken only while the screen waits for it (the
        // first while the progress bar shows, a further one while the progress row does), not one
        // that another screen of this list asked for, nor a celebrity's films, which have no type.
        if (event.type != null && event.type.equalsIgnoreCase(url)
                && (event.page == 1 ? progressBar.getVisibility() == View.VISIBLE : footerAdapter.getAdapterItemCount() > 0)) {
            if (event.dataList != null) {
                if (event.dataList.size() > 0) {
                    List<Content> cItems = event.dataList;
                    // The first page is the one that clears the toolbar progress bar. The outer
                    // check already guarantees the bar is visible at this point.
                    if (event.page == 1 && progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }

                    List<ContentItem> items = new ArrayList<>();

                    for (int i = 0; i < cItems.size(); i++) {
                        // Celebrity and trailer tiles get a 150:230 portrait shape, and the others
                        // get the 0.6 ratio. With width 330 that is 330 * 230 / 150 = 506 against
                        // (int) 198.0 = 198. height is a field, so after the loop it keeps the
                        // last item's value.
                        if (cItems.get(i).type.contains("celeb") || cItems.get(i).type.contains("trailer")) {
                            height = (width * 230 / 150);
                        } else {
                            height = (int) (width * 0.6);
                        }

                        items.add(new ContentItem().withContent(cItems.get(i)).withSize(width, height));
                    }

                    // The progress row is removed before the new tiles are appended, so the
                    // endless listener can add a fresh one for the next page.
                    footerAdapter.clear();
                    fastAdapter.add(items);
                }
            } else {
                footerAdapter.clear();
                if (event.page == 1) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * saveInstanceState writes the adapter's state into the bundle and returns it, and that
     * returned bundle is what super saves.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Add the fast adapter to the bundle.
        super.onSaveInstanceState(fastAdapter.saveInstanceState(savedInstanceState));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up closes this screen, settings opens SettingsActivity, and search starts the system
        // search. Any other item falls through to super.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_search) {
            Log.i("SEARCH", "YES");
            onSearchRequested();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        return true;
    }
}
