/*
 * SearchActivity takes the term from an ACTION_SEARCH intent, queues a GetRelatedContentJob in the
 * background, and draws the results when a matching SearchResultEvent arrives on the EventBus.
 * onCreate injects dependencies, measures the screen and binds six container/header pairs. It then
 * calls startProcess, directly when connected or later from the Snackbar's Retry. onEvent runs
 * buildSearchUI on the main thread, which adds one card per item to the container chosen for its
 * type and then hides the progress bar. The activity stores each card's view id with its Content,
 * so clickHandler can open the page for whichever card was tapped.
 */
package com.lorleren.Afrinolly;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.SearchResultEvent;
import com.lorleren.Afrinolly.jobs.GetRelatedContentJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentApiResult;
import com.lorleren.Afrinolly.models.Images;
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

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

public class SearchActivity extends AppCompatActivity {
    /**
     * Read in onCreate for the tracking code and session id, both of which are sent with the
     * search job.
     */
    @Inject
    public
    SharedPreferences settings;

    @Inject
    Tracker mTracker;
    @Inject
    AfrinollyTracker afrinollyTracker;
    @Inject
    HSSAfrinollyApplication hssApplication;
    @Inject
    @Named("apiRetrofit")
    Retrofit apiRetrofit;
    @Inject
    JobManager jobManager;
    @Inject
    Gson gson;
    @Inject
    ToStringConverterFactory toStringConverterFactory;
    @Inject
    DaoSession daoSession;
    /**
     * Base for card view ids: the item at list index i gets searchStart + i + 1, so index 0 is
     * 1001 and index 9 is 1010.
     */
    public Integer searchStart = 1000;
    public String query;
    public String afrinollyId;
    public String lcl;
    /**
     * Maps each card's view id (rid) to the Content it shows. It is filled in buildSearchUI and
     * read in clickHandler.
     */
    public SparseArray<Content> allResultList;
    public ProgressBar progressBar;
    public LinearLayout layer1LL, layer2LL, layer3LL, layer4LL, layer5LL, layer6LL;
    public RobotoTextView layer1Header, layer2Header, layer3Header, layer4Header, layer5Header, layer6Header;
    public FragmentManager fm;
    /**
     * rid holds the id given to the card built most recently. The width and height fields are set
     * once in onCreate from the screen size.
     */
    public int rid, onehalfScreenWidth, onethirdScreenWidth, screenWidth, screenHeight;
    public AdView adView;
    public Context mContext;
    public LayoutInflater inflater;
    public String trackingCode, sessionId;
    public AppEventsLogger logger;
    private Toolbar toolbar;
    /**
     * One listener is shared by every card. The view id it passes on is the same key that
     * buildSearchUI stored in allResultList.
     */
    private View.OnClickListener allClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i("AFRINOLLY CLICK RESULT", "" + v.getId());
            clickHandler(v.getId());

        }
    };
    private int numberItemMovies, pageContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Registration happens before startProcess so the job's result event has a subscriber,
        // and lasts until onDestroy, so a result that arrives while the screen is paused is shown.
        EventBus.getDefault().register(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        // Injection must come before the settings reads below and before startProcess, which uses
        // jobManager and apiRetrofit. Those fields are null until inject runs.
        HSSAfrinollyApplication.getComponent(this).inject(this);
        mContext = this;

        // When a key has never been saved, "0" is used.
        this.trackingCode = settings.getString("xCnTrackcodeId", "0");
        this.sessionId = settings.getString("xCnSessionId", "0");
        this.lcl = Locale.getDefault().getLanguage();
        this.logger = AppEventsLogger.newLogger(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress_bar);
        progressBar.setLayoutParams(new Toolbar.LayoutParams(Gravity.END));

        // Index 0 of the returned array is taken as the width and index 1 as the height.
        int[] screensize = AfrinollyUtils.getScreenDetails(getWindowManager());
        this.screenWidth = screensize[0];
        this.screenHeight = screensize[1];

        Log.i("SIZE", screenWidth + " " + screenHeight);

        // Integer division drops remainders. A width of 1080 gives 540 and 360, and so does 1081.
        this.onehalfScreenWidth = screenWidth / 2;
        this.onethirdScreenWidth = screenWidth / 3;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.numberItemMovies = 10;
        this.pageContent = 1;
        layer1LL = (LinearLayout) findViewById(R.id.layer1_container);
        layer2LL = (LinearLayout) findViewById(R.id.layer2_container);
        layer3LL = (LinearLayout) findViewById(R.id.layer3_container);
        layer4LL = (LinearLayout) findViewById(R.id.layer4_container);
        layer5LL = (LinearLayout) findViewById(R.id.layer5_container);
        layer6LL = (LinearLayout) findViewById(R.id.layer6_container);
        layer1Header = (RobotoTextView) findViewById(R.id.layer1headertext);
        layer2Header = (RobotoTextView) findViewById(R.id.layer2headertext);
        layer3Header = (RobotoTextView) findViewById(R.id.layer3headertext);
        layer4Header = (RobotoTextView) findViewById(R.id.layer4headertext);
        layer5Header = (RobotoTextView) findViewById(R.id.layer5headertext);
        layer6Header = (RobotoTextView) findViewById(R.id.layer6headertext);

        adView = (AdView) findViewById(R.id.adView);
        // The map and rid start empty for each new activity instance, so ids and contents from an
        // earlier screen are not kept.
        this.allResultList = new SparseArray<>();
        this.rid = 0;

        // Connectivity is checked only here. The Snackbar stays until dismissed, and its Retry
        // calls startProcess without checking the connection again.
        if (Connectivity.isConnected(mContext)) {
            startProcess();
        } else {
            Snackbar.make(findViewById(R.id.mainLL), "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startProcess();
                        }
                    }).setActionTextColor(Color.YELLOW).show();
        }

        TelephonyManager tm = (TelephonyManager) getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        // If the app crashes here it means you do not have the corresponding
        // permissions to use telephony services.
        tm.getDeviceId();

        // DEVICE_ID_EMULATOR marks emulators as test devices, so they are served test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    public void startProcess() {
        Intent intent = getIntent();

        // Only ACTION_SEARCH intents load anything. For any other intent buildSearchUI never runs,
        // so the progress bar stays visible.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // This value is what onEvent compares each event's term against, so it decides which
            // results this screen draws.
            this.query = intent.getStringExtra(SearchManager.QUERY);

            getSupportActionBar().setTitle(query);
            // The term travels twice: as the job's first argument and as the "term" entry in the
            // posted parameters.
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("term", this.query);

            // addJobInBackground returns at once. The results come back later through onEvent, not
            // from this call.
            jobManager.addJobInBackground(new GetRelatedContentJob(this.query, "all", 10,
                    1, this.trackingCode, this.sessionId, this.afrinollyId,
                    this.lcl, this.apiRetrofit, postParams));
            // The screen view hit carries the search term under "&term". The Facebook event is
            // logged on the same path, so both are sent only for search intents.
            mTracker.setScreenName("Search Page");
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .set("&term", this.query)
                    .build()
            );

            logger.logEvent("Search Page");
        }
    }

    /**
     * The ad is paused before super.onPause and resumed after super.onResume, so it runs only
     * while the activity is in the foreground.
     */
    @Override
    protected void onPause() {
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

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // This pairs with the register call in onCreate. Without it, EventBus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode is required because buildSearchUI creates and changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResultEvent event) {
        // When the intent was not a search, query stays null, equals returns false and the event
        // is ignored.
        ContentApiResult result = event.result;
        // Only results for the query this activity is showing are drawn, once. Events for another
        // term, with a null result, or that another search for this term asked for once this one
        // has its own, are dropped.
        if (event.term.equals(this.query) && result != null && progressBar.getVisibility() == View.VISIBLE) {
            // buildSearchUI ends by hiding the progress bar, and that is what makes any later
            // matching event fail the visibility check.
            buildSearchUI(result.result.data);
        }

    }

    /**
     * Walks the list once, in order. For each item it computes rid, picks the container for the
     * item's type and inflates item_box into it. It then takes the new last child as the card,
     * sets the card's id and records its Content, and fills the texts and image according to the
     * type. For example, types [movie, celeb, movie, trailer] go to containers 1, 2, 1 and 3 with
     * ids 1001 to 1004. An empty list shows no containers and only hides the progress bar.
     */
    public void buildSearchUI(List<Content> allContentList) {

        // Each new content type gets the next free layer; the map remembers which layer a type uses
        int layer = 0;
        Map<String, Integer> layerMap = new HashMap<>();
        CardView rowCV = null;

        for (int i = 0; i < allContentList.size(); i++) {

            Content content = allContentList.get(i);
            String type = content.type;
            // rid follows the item's list position, not the number of cards built. Ids can
            // therefore skip values where a seventh-type item is passed over.
            this.rid = this.searchStart + i + 1;

            // Layers are handed out in the order types first appear in the list, up to six. A type
            // seen for the first time gets the next layer, and its header text is set once, here;
            // a seventh type has no layer, and its items are not shown.
            if (layerMap.size() == 0 || !layerMap.containsKey(type)) {
                // The last layer handed out, not that of a type seen again since.
                layer = layerMap.size();
                // The six branches differ only in which container and header they use. A change to
                // one branch has to be repeated in the others.
                if (layer == 0) {
                    layer = 1;
                    layerMap.put(type, layer);

                    layer1LL.setVisibility(View.VISIBLE);
                    layer1Header.setVisibility(View.VISIBLE);
                    layer1Header.setText(type.toUpperCase());
                    inflater.inflate(R.layout.item_box, layer1LL);
                    Log.i("KEYSS" + i + " " + layer + " " + type, String.valueOf(layer1LL.getChildCount()));
                    // inflate with a root attaches the new view to that root and returns the root,
                    // so the card is found as the container's last child.
                    rowCV = (CardView) layer1LL.getChildAt(layer1LL.getChildCount() - 1);
                    // The card's view id becomes the key in allResultList. This is the value
                    // allClickListener later reads from v.getId().
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else if (layer == 1) {
                    layer = 2;
                    layerMap.put(type, layer);

                    layer2LL.setVisibility(View.VISIBLE);
                    layer2Header.setVisibility(View.VISIBLE);
                    layer2Header.setText(type.toUpperCase());
                    inflater.inflate(R.layout.item_box, layer2LL);
                    Log.i("KEYSS" + i + " " + layer + " " + type, String.valueOf(layer2LL.getChildCount()));
                    rowCV = (CardView) layer2LL.getChildAt(layer2LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else if (layer == 2) {
                    layer = 3;
                    layerMap.put(type, layer);

                    layer3LL.setVisibility(View.VISIBLE);
                    layer3Header.setVisibility(View.VISIBLE);
                    layer3Header.setText(type.toUpperCase());
                    inflater.inflate(R.layout.item_box, layer3LL);
                    Log.i("KEYSS" + i + " " + layer + " " + type, String.valueOf(layer3LL.getChildCount()));
                    rowCV = (CardView) layer3LL.getChildAt(layer3LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else if (layer == 3) {
                    layer = 4;
                    layerMap.put(type, layer);

                    layer4LL.setVisibility(View.VISIBLE);
                    layer4Header.setVisibility(View.VISIBLE);
                    layer4Header.setText(type.toUpperCase());
                    inflater.inflate(R.layout.item_box, layer4LL);
                    Log.i("KEYSS" + i + " " + layer + " " + type, String.valueOf(layer4LL.getChildCount()));
                    rowCV = (CardView) layer4LL.getChildAt(layer4LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else if (layer == 4) {
                    layer = 5;
                    layerMap.put(type, layer);

                    layer5LL.setVisibility(View.VISIBLE);
                    layer5Header.setVisibility(View.VISIBLE);
                    layer5Header.setText(type.toUpperCase());
                    inflater.inflate(R.layout.item_box, layer5LL);
                    Log.i("KEYSS" + i + " " + layer + " " + type, String.valueOf(layer5LL.getChildCount()));
                    rowCV = (CardView) layer5LL.getChildAt(layer5LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else if (layer == 5) {
                    layer = 6;
                    layerMap.put(type, layer);

                    layer6LL.setVisibility(View.VISIBLE);
                    layer6Header.setVisibility(View.VISIBLE);
                    layer6Header.setText(type.toUpperCase());
                    inflater.inflate(R.layout.item_box, layer6LL);
                    Log.i("KEYSS" + i + " " + layer + " " + type, String.valueOf(layer6LL.getChildCount()));
                    rowCV = (CardView) layer6LL.getChildAt(layer6LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else {
                    continue;
                }
            } else if (layerMap.containsKey(type)) {
                layer = layerMap.get(type);
                if (layer == 1) {
                    inflater.inflate(R.layout.item_box, layer1LL);
                    Log.i("KEYSS-" + i + " " + layer + " " + type, String.valueOf(layer1LL.getChildCount()));
                    rowCV = (CardView) layer1LL.getChildAt(layer1LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else if (layer == 2) {
                    inflater.inflate(R.layout.item_box, layer2LL);
                    Log.i("KEYSS-" + i + " " + layer + " " + type, String.valueOf(layer2LL.getChildCount()));
                    rowCV = (CardView) layer2LL.getChildAt(layer2LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else if (layer == 3) {
                    inflater.inflate(R.layout.item_box, layer3LL);
                    Log.i("KEYSS-" + i + " " + layer + " " + type, String.valueOf(layer3LL.getChildCount()));
                    rowCV = (CardView) layer3LL.getChildAt(layer3LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else if (layer == 4) {
                    inflater.inflate(R.layout.item_box, layer4LL);
                    Log.i("KEYSS-" + i + " " + layer + " " + type, String.valueOf(layer4LL.getChildCount()));
                    rowCV = (CardView) layer4LL.getChildAt(layer4LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else if (layer == 5) {
                    inflater.inflate(R.layout.item_box, layer5LL);
                    Log.i("KEYSS-" + i + " " + layer + " " + type, String.valueOf(layer5LL.getChildCount()));
                    rowCV = (CardView) layer5LL.getChildAt(layer5LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                } else if (layer == 6) {
                    inflater.inflate(R.layout.item_box, layer6LL);
                    Log.i("KEYSS-" + i + " " + layer + " " + type, String.valueOf(layer6LL.getChildCount()));
                    rowCV = (CardView) layer6LL.getChildAt(layer6LL.getChildCount() - 1);
                    rowCV.setId(rid);
                    allResultList.put(rid, content);
                }
            }

            // rowCV is the card just inflated for this item, because items without a container
            // left the loop through continue before reaching here.
            rowCV.setOnClickListener(allClickListener);
            TextView titleDesc = (TextView) rowCV.findViewById(R.id.title);
            TextView line2Desc = (TextView) rowCV.findViewById(R.id.line2);
            TextView line3Desc = (TextView) rowCV.findViewById(R.id.line3);
            ImageView rowPix = (ImageView) rowCV.findViewById(R.id.imageView1);
            String imageUrl;

            // Celebrity cards show the name and the upper-cased region ISO code and never set
            // line2. Trailer cards get a four-line second line. Every other type is sized to a
            // third of the screen width.
            if (type.equals("celeb")) {
                titleDesc.setText(content.name);
                line3Desc.setText(Html.fromHtml(content.region.isoCode.toUpperCase()));

                Images images = content.images;
                // The first non-empty of large and medium is used. Otherwise small is passed to
                // Glide unchecked, even if it is null or empty.
                if (images.large != null && !images.large.isEmpty()) {
                    imageUrl = images.large;
                } else if (images.medium != null && !images.medium.isEmpty()) {
                    imageUrl = images.medium;
                } else {
                    imageUrl = images.small;
                }
                Glide.with(mContext).load(imageUrl).placeholder(R.drawable.def_image2).into(rowPix);
            } else if (type.equals("trailer")) {
                titleDesc.setText(ContentUtils.getTitleLine(content));
                line2Desc.setText(Html.fromHtml(ContentUtils.getLine2(content)));
                line2Desc.setLines(4);
                line3Desc.setText(Html.fromHtml(ContentUtils.getLine3(content, mContext)));

                Images images = content.images;
                if (images.large != null && !images.large.isEmpty()) {
                    imageUrl = images.large;
                } else if (images.medium != null && !images.medium.isEmpty()) {
                    imageUrl = images.medium;
                } else {
                    imageUrl = images.small;
                }
                Glide.with(mContext).load(imageUrl).placeholder(R.drawable.def_image2).into(rowPix);
            } else {

                // With a screen width of 1080, onethirdScreenWidth is 360. The image is then 360
                // minus getPx(mContext, 10) wide and (int) (0.6 * 360) = 216 high.
                rowPix.getLayoutParams().width = this.onethirdScreenWidth - AfrinollyUtils.getPx(mContext, 10);
                rowPix.getLayoutParams().height = (int) (0.6 * this.onethirdScreenWidth);
                titleDesc.setText(ContentUtils.getTitleLine(content));
                line2Desc.setText(Html.fromHtml(ContentUtils.getLine2(content)));
                line3Desc.setText(Html.fromHtml(ContentUtils.getLine3(content, mContext)));

                Glide.with(mContext).load(ContentUtils.getImageUrl(content, mContext)).placeholder(R.drawable.def_image1b).into(rowPix);
            }
        }

        // The progress bar is hidden only after every card has been added. onEvent also reads this
        // visibility as the sign that results have already been drawn.
        progressBar.setVisibility(View.GONE);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        Intent intent;

        // The toolbar's up arrow closes this activity rather than starting another one.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_settings) {

            intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_search) {

            Log.i("SEARCH", "YES");
            // onSearchRequested asks the platform to show the search UI. Returning true marks the
            // item as handled.
            this.onSearchRequested();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * resid must be an id stored in allResultList by buildSearchUI, otherwise content is null.
     */
    private void clickHandler(int resid) {

        // SparseArray.get returns null for an id that was never stored.
        Content content = this.allResultList.get(resid);
        // getLinkPage chooses which activity opens the item. The Content goes along under the
        // "content" extra, so whatever changes Content must keep it storable in an Intent.
        Intent intent = new Intent(mContext, ContentUtils.getLinkPage(content));
        intent.putExtra("content", content);
        startActivity(intent);
    }
}
