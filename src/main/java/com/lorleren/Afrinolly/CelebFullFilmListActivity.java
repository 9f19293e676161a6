/*
 * Shows one celebrity's films, short films, trailers and series as a vertical list of card rows.
 * onCreate injects the dependencies, reads the celebrity from saved state or from the launching
 * intent, and shows their picture. It then either replays a list kept in saved state or queues a
 * GetCelebMoviesJob, whose result arrives later as a GeneralListEvent on the default EventBus.
 * onEvent inflates one card per item and stores the item in allResultList under the card's view
 * id, and the click listener looks it up by that id to open the matching details screen.
 * onSaveInstanceState keeps the celebrity and the received list, so a recreated screen can redraw
 * without another request.
 */
package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.lorleren.Afrinolly.events.GeneralListEvent;
import com.lorleren.Afrinolly.jobs.GetCelebMoviesJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.Images;
import com.lorleren.Afrinolly.models.Links;
import com.lorleren.Afrinolly.models.Region;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

public class CelebFullFilmListActivity extends AppCompatActivity {
    @Inject public SharedPreferences settings;
    public String connectString;
    /**
     * Page size and page number of the request; onCreate always sets them to 20 and 1.
     */
    private int numberItemMovies, pageMovies;
    /**
     * Read from settings in onCreate, each falling back to "0" when its key is absent, and passed
     * to the job together with lcl, the default locale's language code.
     */
    public String  afrinollyId, trackCode, sessionId, lcl;
    public AppEventsLogger logger;
    public AppCompatActivity mActivity;
    /**
     * trailerStart is the base for card view ids: item i gets trailerStart + i + 1, so the first
     * card is 8001.
     */
    public Integer starringStart = 1000, trailerStart = 8000;
    /**
     * Maps a card's view id to the Content drawn on that card. onEvent fills it and
     * contentClickListener reads it.
     */
    public SparseArray allResultList;
    public ImageView moviesRowPix;
    public CardView moviesRowCV;
    public View moviesRowView;
    public Context mContext;
    public LayoutInflater inflater;
    public AdView adView;
    public Content content;
    public RobotoTextView actorTitle, country, dob;
    public LinearLayout moviesLL;
    /**
     * The third and the half are integer divisions of the width, so a width of 1000 gives 333 and
     * 500.
     */
    public int screenWidth, screenHeight, onethirdScreenWidth, onehalfScreenWidth;

    public int contentId;
    public String contentType, contentTitle, contentPix;
    /**
     * Height for the celebrity picture and for trailer thumbnails, fixed once in onCreate
     * according to orientation.
     */
    public double sHeight;
    public ProgressBar progressBar;
    public boolean isLandscape = false;
    public ImageView pix;
    /**
     * The last list drawn. Keeping it lets onSaveInstanceState store it, so a recreated activity
     * can redraw without running a new job.
     */
    public GeneralListEvent listEvent = null;
    @Inject @Named("apiRetrofit") Retrofit apiRetrofit;
    @Inject AfrinollyTracker afrinollyTracker;
    @Inject JobManager jobManager;
    @Inject ToStringConverterFactory toStringConverterFactory;
    @Inject HSSAfrinollyApplication hssApplication;
    @Inject Tracker mTracker;
    @Inject DaoSession daoSession;
    @Inject Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_fullceleb_movies);
        // Registered until onDestroy, so a list that arrives while the screen is paused is shown.
        EventBus.getDefault().register(CelebFullFilmListActivity.this);
        // Injection must run before the settings reads and the job below, because both use
        // injected fields.
        HSSAfrinollyApplication.getComponent(this).inject(this);
        mContext = this;
        mActivity = this;
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) { isLandscape = true; }
        allResultList = new SparseArray();
        actorTitle = (RobotoTextView) findViewById(R.id.actortitle);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Toolbar tb = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(tb);
        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress_bar);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Gravity.END);
        progressBar.setLayoutParams(layoutParams);
        adView = (AdView) findViewById(R.id.adView);
        numberItemMovies = 20; pageMovies = 1;
        // Index 0 is taken as the width and index 1 as the height.
        int[] displayDimension = AfrinollyUtils.getScreenDetails(mActivity.getWindowManager());
        screenWidth = displayDimension[0]; screenHeight = displayDimension[1];
        onehalfScreenWidth = screenWidth / 2; onethirdScreenWidth = screenWidth / 3;
        pix = (ImageView) findViewById(R.id.actorpix);
        // The picture keeps a 150:230 width-to-height ratio. In landscape its height is two thirds
        // of the screen height: a height of 1080 gives sHeight 720 and a width of
        // (int)(720.0*150/230) = 469.
        if (isLandscape) {
            sHeight = (2 * (screenHeight / 3)); pix.getLayoutParams().width = (int) (sHeight * 150/230);
            pix.getLayoutParams().height = (int) (sHeight);
        } else {
            // In portrait the picture is a third of the width wide. The product is computed in int
            // arithmetic, so a width of 1000 gives 333, and 333*230/150 = 510 with the fraction
            // dropped before it widens to double.
            sHeight = onethirdScreenWidth * 230 / 150;
            pix.getLayoutParams().width = onethirdScreenWidth;
            pix.getLayoutParams().height = (int) (sHeight);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.celebmovies);
        afrinollyId = settings.getString("xCnAfrinollyId", "0");
        trackCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();
        logger = AppEventsLogger.newLogger(this);
        moviesLL = (LinearLayout) findViewById(R.id.movies_container);
        // Saved state is checked first. listEvent can only come from there, because the intent
        // carries just the celebrity.
        if (savedInstanceState != null) {
            content = savedInstanceState.getParcelable("content");
            listEvent = savedInstanceState.getParcelable("listEvent");
        } else {
            Intent intent = getIntent();
            content = intent.getParcelableExtra("content");
        }
        // Without a celebrity nothing is requested and the list stays empty, but the ad below
        // still loads.
        if (content != null) {
            actorTitle.setText(content.name);
            Images _image = content.images;
            String _imagePix;
            // Uses the first non-empty image URL among large and medium, and otherwise falls back
            // to small whatever its value.
            if (_image.large != null && !_image.large.isEmpty()) {
                _imagePix = _image.large;
            } else if (_image.medium != null && !_image.medium.isEmpty()) {
                _imagePix = _image.medium;
            } else { _imagePix = _image.small; }
            Glide.with(mActivity).load(_imagePix).placeholder(R.drawable.def_image2).into(pix);
            // Reuse the list restored from saved state instead of fetching it again
            if (listEvent != null) {
                onEvent(listEvent);
            } else {
                // Runs in the background, and its result reaches onEvent through the EventBus
                // registration made above.
                jobManager.addJobInBackground(new GetCelebMoviesJob(content, numberItemMovies, pageMovies, trackCode, sessionId, afrinollyId, lcl, apiRetrofit));
            }
        }
        // Registers the emulator as a test device for this ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() { EventBus.getDefault().unregister(CelebFullFilmListActivity.this); super.onDestroy(); }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, and tags the screen view with the celebrity's name under the
        // custom "&celeb" parameter.
        mTracker.setScreenName("Celeb Movie List");
        mTracker.send(new HitBuilders.ScreenViewBuilder().set("&celeb", content.name).build());
        logger.logEvent("celebMovieList");
    }

    @Subscribe
    public void onEvent(GeneralListEvent event) {
        // Events for other celebrities are ignored, and the progress bar stays as it is; so is a
        // list that another screen of this celebrity asked for once this one has its own.
        if (event.content.id == content.id && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            if (event.dataList != null) {
                listEvent = event;
                int i, j = 0;
                Content indContent;
                TextView title, line2, line3, videoviews;
                for (i = 0; i < event.dataList.size(); i++) {
                    indContent = event.dataList.get(i);
                    // For i = 0 the id is 8001. The same id is the key in allResultList and the
                    // card's view id, and that link is how a click finds its item.
                    int rid = trailerStart + i + 1;
                    // Inflating with moviesLL as the root attaches the card and returns moviesLL
                    // itself, so the new card is fetched as child j. This picks the right child
                    // only while the container held no children before the first row.
                    moviesRowView = inflater.inflate(R.layout.item_box, moviesLL);
                    moviesRowCV = (CardView) moviesLL.getChildAt(j);
                    allResultList.put(rid, indContent);
                    moviesRowCV.setId(rid);
                    moviesRowCV.setOnClickListener(contentClickListener);
                    title = (TextView) moviesRowCV.findViewById(R.id.title);
                    line2 = (TextView) moviesRowCV.findViewById(R.id.line2);
                    line3 = (TextView) moviesRowCV.findViewById(R.id.line3);
                    videoviews = (TextView) moviesRowCV.findViewById(R.id.videoviews);
                    ImageView moviesRowPix = (ImageView) moviesRowCV.findViewById(R.id.imageView1);
                    // Trailer thumbnails get the portrait box: a third of the width wide and
                    // sHeight high. Other items get a landscape box a third of the width high and
                    // 10/6 of that wide, so a height of 360 gives a width of 600.
                    if (indContent.type.contains("trailer")) {
                        moviesRowPix.getLayoutParams().width = onethirdScreenWidth;
                        moviesRowPix.getLayoutParams().height = (int) (sHeight);
                    } else {
                        moviesRowPix.getLayoutParams().height = onethirdScreenWidth;
                        moviesRowPix.getLayoutParams().width = onethirdScreenWidth * 10 / 6;
                    }
                    title.setText(indContent.title);
                    line2.setText("");
                    Region _region = indContent.region;
                    // The third line joins the region's ISO code and the item type in upper case,
                    // so "ab" and "movie" become "AB | MOVIE".
                    String line3String = _region.isoCode.toUpperCase() + " | " + indContent.type.toUpperCase();
                    line3.setText(line3String);
                    videoviews.setText("");
                    String _imagePix;
                    Images _image = indContent.images;
                    // Uses the same large, medium, then small order as the celebrity picture.
                    if (_image.large != null && !_image.large.equals("")) {
                        _imagePix = _image.large;
                    } else if (_image.medium != null && !_image.medium.equals("")) {
                        _imagePix = _image.medium;
                    } else {
                        _imagePix = _image.small;
                    }
                    // The placeholder is chosen by the same trailer test as the box shape.
                    if (indContent.type.contains("trailer")) {
                        Glide.with(mActivity).load(_imagePix).placeholder(R.drawable.def_image2).into(moviesRowPix);
                    } else {
                        Glide.with(mActivity).load(_imagePix).placeholder(R.drawable.def_image1b).into(moviesRowPix);
                    }
                    // Counts the cards added so far, so it stays equal to i.
                    j++;
                }
            }
        }
    }

    private View.OnClickListener contentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int clickId = v.getId();
            Content indContent = (Content) allResultList.get(clickId);
            // Types are tested by substring in this order, so a type containing both "shortfilm"
            // and "movie" opens the short-film screen. Series needs an exact, case-insensitive
            // match, and any other type does nothing. Every target receives the item with complete
            // set to false.
            if (indContent.type.contains("shortfilm")) {
                Intent intent = new Intent(mContext, FullShortFilmDetailsActivity.class);
                intent.putExtra("content", indContent);
                intent.putExtra("complete", false);
                startActivity(intent);
            } else if (indContent.type.contains("movie")) {
                Intent intent = new Intent(mContext, FullMovieDetailsActivity.class);
                intent.putExtra("content", indContent);
                intent.putExtra("complete", false);
                startActivity(intent);
            } else if (indContent.type.contains("trailer")) {
                Links _link = indContent.links;
                // A trailer link, when present, is used even if it yields no YouTube id. The video
                // link is tried only when the trailer link is null, and without an id nothing
                // opens.
                if (_link.trailer != null) {
                    String youtubeId = AfrinollyUtils.getYoutubeVideoId(_link.trailer);
                    if (youtubeId != null) {
                        Intent intent = new Intent(mContext, TrailerYoutubeSubActivity.class);
                        intent.putExtra("content", indContent);
                        intent.putExtra("complete", false);
                        startActivity(intent);
                    }
                } else if (_link.video != null) {
                    String youtubeId = AfrinollyUtils.getYoutubeVideoId(_link.video);
                    if (youtubeId != null) {
                        Intent intent = new Intent(mContext, TrailerYoutubeSubActivity.class);
                        intent.putExtra("content", indContent);
                        intent.putExtra("complete", false);
                        startActivity(intent);
                    }
                }
            } else if (indContent.type.equalsIgnoreCase("series")) {
                Intent intent = new Intent(mContext, SeriesDetailActivity.class);
                intent.putExtra("content", indContent);
                intent.putExtra("complete", false);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("content", content);
        // A list is stored only once one has arrived. Otherwise the recreated activity finds no
        // listEvent and queues the job again.
        if (listEvent != null) {
            outState.putParcelable("listEvent", listEvent);
        }
        super.onSaveInstanceState(outState);
    }
}
