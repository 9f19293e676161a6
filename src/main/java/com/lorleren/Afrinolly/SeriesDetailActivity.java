/*
 * Shows one series with its artwork, title, synopsis, like and share counts, and one section per
 * season whose episode rows open an episode screen. assembleUI builds the screen from a series
 * taken from the saved state, the launching intent or a sticky ContentIndApiEvent. It queues a
 * background job per season to fetch episodes, and each SeasonEpisodesEvent that comes back
 * through EventBus fills that season's container in onEvent. Loaded seasons are kept in
 * masterSeasonEpisodesList, which is saved with the series so a recreated screen replays them
 * instead of fetching again. Like, share and detail-view actions are recorded locally where shown
 * and queued as SendActionJob messages.
 */
package com.lorleren.Afrinolly;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.ContentIndApiEvent;
import com.lorleren.Afrinolly.events.SeasonEpisodesEvent;
import com.lorleren.Afrinolly.jobs.GetSeasonEpisodesFromServerJob;
import com.lorleren.Afrinolly.jobs.SendActionJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentIndApiResult;
import com.lorleren.Afrinolly.models.MessageSQS;
import com.lorleren.Afrinolly.models.Season;
import com.lorleren.Afrinolly.utils.ActionsDbUtils;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.ContentUtils;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.mikepenz.iconics.view.IconicsImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

public class SeriesDetailActivity extends AppCompatActivity {
    public static final String VTAG = "SeriesDetailsActivity";
    public int starringStart = 1000;
    public AppEventsLogger logger;
    public int screenHeight;
    public int screenWidth;
    public int seriesId;
    /**
     * Maps a season number to the child index of that season's episode container inside mainLL, so
     * onEvent can find where to add rows.
     */
    public SparseArray seasonList;
    /**
     * Season number to the SeasonEpisodesEvent that filled it; this is what onSaveInstanceState
     * writes and assembleUI replays on restore.
     */
    public SparseArray<SeasonEpisodesEvent> masterSeasonEpisodesList;
    /**
     * Episode row view id to the whole episode list of that row's season, handed to the episode
     * screen on click.
     */
    public SparseArray seasonEpisodesList;
    /**
     * Episode row view id to the episode Content of that row.
     */
    public SparseArray allResultList;
    public FragmentManager fm;
    /**
     * Base for sid: the first season gets 2001, the second 2002.
     */
    public Integer seasonStart = 2000;
    /**
     * Base for episode row view ids; each season adds season number times 1000, so season 2's rows
     * start at 5000.
     */
    public Integer episodeStart = 3000;
    public Context mContext;
    public int sid;
    public LayoutInflater inflater;
    public LinearLayout mainLL;
    public RobotoTextView titleLine;
    public RobotoTextView synopsis;
    public int onehalfScreenWidth;
    public int onethirdScreenWidth;
    public RobotoTextView shares;
    public RobotoTextView likes;
    public String contentType;
    public String caller;
    @Inject
    JobManager jobManager;
    @Inject
    @Named("apiRetrofit")
    Retrofit apiRetrofit;
    @Inject
    @Named("recordRetrofit")
    Retrofit recordRetrofit;
    @Inject
    Gson gson;
    @Inject
    ToStringConverterFactory toStringConverterFactory;
    public ImageView playArrow;
    public ProgressBar playPBar;
    public String afrinollyId;
    public String lcl;
    /**
     * Set only in assembleUI; it chooses the layout sizing there and the episode thumbnail size in
     * onEvent.
     */
    public boolean isLandscape = false;
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @Inject
    public Tracker mTracker;
    @Inject
    HSSAfrinollyApplication hssApplication;
    @Inject
    AfrinollyTracker afrinollyTracker;
    /**
     * Shared by every episode row, which is why rows carry their own ids: the id is the key into
     * allResultList and seasonEpisodesList.
     */
    private View.OnClickListener episodeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Content episodeContent = (Content) allResultList.get(v.getId());
            List<Content> sEpisodeList = (List<Content>) seasonEpisodesList.get(v.getId());
            // putParcelableArrayListExtra needs an ArrayList, so the season's list is copied
            // element by element.
            ArrayList<Content> sEpisodeArrayList = new ArrayList<>();
            for (int j = 0; j < sEpisodeList.size(); j++) {
                sEpisodeArrayList.add(sEpisodeList.get(j));
            }

            Log.i("Episode Clicked", episodeContent.toString());
            Intent intent = new Intent(mContext, FullEpisodeDetailsActivity.class);
            intent.putExtra("content", episodeContent);
            intent.putParcelableArrayListExtra("episodeList", sEpisodeArrayList);
            startActivity(intent);


        }
    };
    public HSSAfrinollyApplication application;
    @Inject
    DaoSession daoSession;
    public ActionsDbUtils actionsDbUtils;
    public String trackCode;
    public String sessionId;
    public ProgressDialog ringProgressDialog;
    public Content content;
    public IconicsImageView likeBtn;
    public IconicsImageView shareBtn;

    public AppCompatActivity mActivity;
    @Inject
    public SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullmovie);
        // Registering here, before injection, matters for the sticky ContentIndApiEvent: EventBus
        // hands existing sticky events to a subscriber during register(), so onStickyEvent can run
        // before the injection below. Registered until onDestroy, so seasons that arrive while the
        // screen is paused are shown.
        EventBus.getDefault().register(this);
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Injection also happens at the top of assembleUI, since onStickyEvent can call assembleUI
        // before this line runs.
        HSSAfrinollyApplication.getComponent(this).inject(this);
        caller = getIntent().getStringExtra("caller");
        // When opened from IntroActivity with no saved state, nothing is built here; the screen
        // waits for onStickyEvent to deliver the series and call assembleUI.
        if (caller != null && caller.equals("IntroActivity")) {
            if (savedInstanceState != null) {
                Log.i("Caller", "From savedInstanceState");
                assembleUI(savedInstanceState);

            } else {
                Log.i("Caller", caller);
            }
        } else {
            Log.i("Caller", "NULL");
            assembleUI(savedInstanceState);

        }
    }

    public void assembleUI(Bundle savedInstanceState) {

        // Needed here because this method can run from onStickyEvent during register(), before
        // onCreate has injected settings, jobManager and the other fields used below.
        HSSAfrinollyApplication.getComponent(this).inject(this);
        mContext = this;
        mActivity = this;
        ImageView pix = (ImageView) findViewById(R.id.imageView1);
        playPBar = (ProgressBar) findViewById(R.id.play_progress_bar);
        playArrow = (ImageView) findViewById(R.id.arrow);
        // The play arrow stays hidden on this screen; series are played per episode.
        playArrow.setVisibility(View.INVISIBLE);
        mainLL = (LinearLayout) findViewById(R.id.mainLL);

        RobotoTextView titleLine = (RobotoTextView) findViewById(R.id.titletext);
        RobotoTextView line2 = (RobotoTextView) findViewById(R.id.line2);
        RobotoTextView castheader = (RobotoTextView) findViewById(R.id.castheader);
        castheader.setVisibility(View.GONE);
        Button payBtn = (Button) findViewById(R.id.paybtn);
        payBtn.setVisibility(View.GONE);
        shareBtn = (IconicsImageView) findViewById(R.id.share);
        shares = (RobotoTextView) findViewById(R.id.shareno);
        likeBtn = (IconicsImageView) findViewById(R.id.like);
        likes = (RobotoTextView) findViewById(R.id.likeno);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        logger = AppEventsLogger.newLogger(this);


        contentType = "series";

        // Any orientation other than landscape uses the portrait layout, including the collapsing
        // toolbar.
        int orientation = this.getResources().getConfiguration().orientation;
        double sHeight;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }


        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        if (!isLandscape) {
            collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        }
        synopsis = (RobotoTextView) findViewById(R.id.syntext);


        // The first element is the width and the second the height, both used to size images and
        // rows.
        int[] displayDimension = AfrinollyUtils.getScreenDetails(mActivity.getWindowManager());
        screenWidth = displayDimension[0];
        screenHeight = displayDimension[1];
        onehalfScreenWidth = screenWidth / 2;
        onethirdScreenWidth = screenWidth / 3;
        // The header image keeps a 5:3 shape: a 1080 wide screen gives a height of 648.
        sHeight = screenWidth * 0.6d;
        FrameLayout fLayout = (FrameLayout) findViewById(R.id.flContainer);

        // In landscape the image and its frame take half the width: 1920 wide gives 960 by 576.
        if (isLandscape) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pix.getLayoutParams();
            params.height = (int) ((screenWidth / 2) * 0.6);
            params.width = screenWidth / 2;
            pix.setLayoutParams(params);

            LinearLayout.LayoutParams paramsFL = (LinearLayout.LayoutParams) fLayout.getLayoutParams();
            paramsFL.height = (int) ((screenWidth / 2) * 0.6);
            paramsFL.width = screenWidth / 2;
            fLayout.setLayoutParams(paramsFL);

        } else {
            titleLine = (RobotoTextView) findViewById(R.id.titletext);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pix.getLayoutParams();
            params.height = (int) sHeight;
            params.width = screenWidth;
            pix.setLayoutParams(params);

            FrameLayout.LayoutParams paramsFL = (FrameLayout.LayoutParams) fLayout.getLayoutParams();
            paramsFL.height = (int) sHeight;
            paramsFL.width = screenWidth;
            fLayout.setLayoutParams(paramsFL);


            AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
            CoordinatorLayout.LayoutParams paramsAppBar = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            paramsAppBar.height = (int) sHeight;
            paramsAppBar.width = screenWidth;
            appBarLayout.setLayoutParams(paramsAppBar);


        }
        // Fresh maps on each build; onEvent adds to them as seasons arrive.
        allResultList = new SparseArray();
        seasonList = new SparseArray();
        seasonEpisodesList = new SparseArray();
        masterSeasonEpisodesList = new SparseArray<>();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The string "0" is the default when no id, track code or session has been stored.
        afrinollyId = settings.getString("xCnAfrinollyId", "0");
        trackCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();
        fm = getSupportFragmentManager();
        // The bundle is either a real saved state or the one onStickyEvent builds; the latter has
        // no episode array, so masterSeasonEpisodesList becomes null and is replaced in the season
        // loop.
        if (savedInstanceState != null) {
            content = savedInstanceState.getParcelable("content");
            masterSeasonEpisodesList = savedInstanceState.getSparseParcelableArray("masterSeasonEpisodesList");
        } else {
            content = getIntent().getParcelableExtra("content");
        }
        actionsDbUtils = new ActionsDbUtils(daoSession);
        // With no series from either source, the screen stays an empty layout and no jobs are
        // queued.
        if (content != null) {
            seriesId = content.id;


            String contentTitle = ContentUtils.getTitleLine(content);
            // Only the portrait layout has the collapsing toolbar and the separate title view; the
            // expanded toolbar title is made transparent so the title is not drawn twice.
            if (!isLandscape) {
                collapsingToolbarLayout.setTitle(contentTitle);
                collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
                titleLine.setText(contentTitle);
            }
            setTitle(contentTitle);

            line2.setText(ContentUtils.getLine3(content, mContext));
            Glide.with(mActivity).load(ContentUtils.getImageUrl(content, mContext)).placeholder(R.drawable.def_image1b).into(pix);


            mTracker.setScreenName("Series Details Page");
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .set("&contentTitle", content.title)
                    .build());
            logger.logEvent("Series Details Page");


            if (!isLandscape) {
                ExpandableTextView expTv1 =
                        (ExpandableTextView) findViewById(R.id.expand_text_view);
                // An empty or missing synopsis leaves the expandable view as inflated; landscape
                // sets its plain text view directly.
                if (content.synopsis != null && !content.synopsis.isEmpty()) {
                    expTv1.setText(content.synopsis);

                }
            } else {
                synopsis.setText(content.synopsis);
            }

            // A like recorded locally is shown as the server count plus one, red and not
            // clickable, matching what a click shows, so the count stays the same when the screen
            // is reopened.
            if (actionsDbUtils.hasPerformedActionOnContent(content.type, content.id, "like")) {
                likeBtn.setColor(Color.RED);
                likes.setText(String.valueOf(content.stats.likes + 1));
                likeBtn.setClickable(false);
            } else {
                likes.setText(String.valueOf(content.stats.likes));
                // A click turns the heart red and raises the shown count by one, stores the like
                // locally so later visits show it as done, and queues a SendActionJob with the
                // tracking code and id.
                likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (afrinollyId != "0") {
                            likeBtn.setColor(Color.RED);
                            likes.setText(String.valueOf(content.stats.likes + 1));

                            actionsDbUtils.addActionToDb(content.type, content.id, "like");
                            MessageSQS messageSQS = new MessageSQS();
                            messageSQS.content_type = content.type;
                            messageSQS.content_id = content.id;
                            messageSQS.action = "like";
                            messageSQS.tracking_code = trackCode;
                            messageSQS.afrinolly_id = afrinollyId;
                            jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));


                        } else {
                            // The other branch only shows a dismissible dialog; nothing is
                            // recorded or sent.
                            new AlertDialog.Builder(mContext)
                                    .setTitle(mContext.getString(R.string.confirm))
                                    .setMessage(mContext.getString(R.string.you_must_be_loggedin_like))
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
            }
            // Same rule as likes: a share stored locally shows as count plus one and disables the
            // button.
            if (actionsDbUtils.hasPerformedActionOnContent(content.type, content.id, "share")) {
                shareBtn.setColor(Color.RED);
                shares.setText(String.valueOf(content.stats.shares + 1));
                shareBtn.setClickable(false);
            } else {
                shares.setText(String.valueOf(content.stats.shares));
                shareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Colour and count change before the branch, so both paths show the share
                        // as done.
                        shareBtn.setColor(Color.RED);
                        shares.setText(String.valueOf(content.stats.shares + 1));
                        if (afrinollyId != "0") {
                            actionsDbUtils.addActionToDb(content.type, content.id, "share");
                            MessageSQS messageSQS = new MessageSQS();
                            messageSQS.content_type = content.type;
                            messageSQS.content_id = content.id;
                            messageSQS.action = "share";
                            messageSQS.tracking_code = trackCode;
                            messageSQS.afrinolly_id = afrinollyId;
                            jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String href = "https://m.streamapp.example/series/d/" + content.id;
                            String text;
                            Resources res = getResources();
                            text = String.format(res.getString(R.string.share_body_series), ContentUtils.getTitleLine(content), href);
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                            startActivity(Intent.createChooser(sharingIntent, getText(R.string.share_this_movie)));

                        } else {
                            // This path sends the share with a null id and does not store it
                            // locally, so the button is active again the next time the screen is
                            // built.
                            MessageSQS messageSQS = new MessageSQS();
                            messageSQS.content_type = content.type;
                            messageSQS.content_id = content.id;
                            messageSQS.action = "share";
                            messageSQS.tracking_code = trackCode;
                            messageSQS.afrinolly_id = null;
                            jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String href = "https://m.streamapp.example/series/d/" + content.id;
                            String text;
                            Resources res = getResources();

                            text = String.format(res.getString(R.string.share_body_series), ContentUtils.getTitleLine(content), href);
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                            startActivity(Intent.createChooser(sharingIntent, getText(R.string.share_this_movie)));

                        }


                    }
                });
            }

            // Each season adds two children to mainLL, a header and a container, in list order.
            List<Season> seasons = content.seasons;

            int numSeasons = seasons.size();
            sid = 0;
            for (int k = 0; k < numSeasons; k++) {
                Season season = seasons.get(k);
                // For example the third season (k = 2) gives 2003.
                sid = seasonStart + k + 1;

                // inflate with a root attaches the view and returns the root, so the new header is
                // fetched as the last child.
                inflater.inflate(R.layout.headtext, mainLL);
                int numChild = mainLL.getChildCount();
                RobotoTextView seasonHeader = (RobotoTextView) mainLL.getChildAt(numChild - 1);
                seasonHeader.setText("Season " + season.number);

                // The container lands right after the header, at index numChild; with 5 children
                // before, the header sits at 5 and the container at 6, which is what seasonList
                // stores.
                inflater.inflate(R.layout.container, mainLL);
                seasonList.put(season.number, numChild);
                Log.i("Season " + season.number, "" + numChild);
                boolean sendToServer = true;

                // Reuse episodes restored from saved state instead of fetching them again
                if (masterSeasonEpisodesList != null && masterSeasonEpisodesList.size() > 0) {
                    // A season present in the restored array is replayed through onEvent at once,
                    // filling its new container without a network call.
                    SeasonEpisodesEvent event = masterSeasonEpisodesList.get(season.number, null);
                    if (event != null) {
                        onEvent(event);
                        sendToServer = false;
                    }


                } else {
                    // When nothing was restored (null or empty), an empty array is created so
                    // onEvent can store seasons as they load.
                    masterSeasonEpisodesList = new SparseArray<>();
                }
                // Each missing season gets its own job; its result comes back as a
                // SeasonEpisodesEvent handled by onEvent.
                if (sendToServer) {
                    jobManager.addJobInBackground(new GetSeasonEpisodesFromServerJob(content, season.number, trackCode, sessionId,
                            afrinollyId, lcl, apiRetrofit));

                }


            }

            // One detail_view action is queued each time the screen is built with a series.
            MessageSQS messageSQS = new MessageSQS();
            messageSQS.content_type = content.type;
            messageSQS.content_id = content.id;
            messageSQS.action = "detail_view";
            messageSQS.tracking_code = trackCode;
            if (afrinollyId != "0") {
                messageSQS.afrinolly_id = afrinollyId;
            } else {
                messageSQS.afrinolly_id = null;
            }
            jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));


        }


    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register in onCreate; events for this series stop
        // reaching the screen once it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)

    public void onStickyEvent(ContentIndApiEvent event) {
        ContentIndApiResult contentIndApiResult = event.result;
        // Taken only while the screen waits for its link's series, not an item that another
        // screen fetched while this one stays registered beneath it.
        if (contentIndApiResult != null && content == null) {
            content = contentIndApiResult.result.data;
            Log.i("STICKY", content.toString());
            // The type is set to "series" here, the value assembleUI uses for the like and share
            // records.
            content.type = "series";
            // The series is passed through a Bundle so assembleUI takes its saved-state path and
            // reads the content from it.
            Bundle outState = new Bundle();
            outState.putParcelable("content", content);
            assembleUI(outState);
            // Removing the sticky event keeps it from being delivered again to this or a later
            // subscriber.
            EventBus.getDefault().removeStickyEvent(ContentIndApiEvent.class);
        }

    }

    @Subscribe
    public void onEvent(SeasonEpisodesEvent event) {
        // A season already listed (fetched again by another screen of this series) is left as it
        // is; the stored event itself is replayed after a restore.
        if (seriesId == event.seriesId && masterSeasonEpisodesList.get(event.season, event) == event) {

            // The event must match the series shown; an event for another series is ignored.
            int seasonNumber = event.season;
            // seasonList holds the container index stored in assembleUI, so the event's season
            // must be one of the series' seasons.
            int containerNumber = (Integer) seasonList.get(seasonNumber);
            LinearLayout containerLL = (LinearLayout) mainLL.getChildAt(containerNumber);
            // Hides the container's first child, the view shown before any episode rows are added.
            containerLL.getChildAt(0).setVisibility(View.GONE);

            // A null episode list hides the whole container, and the season is not stored, so it
            // is fetched again after a restore.
            if (event.episodes != null) {
                List<Content> episodeList = event.episodes;


                // Stored before rows are built, so onSaveInstanceState can write it and a replay
                // after restore finds the same object.
                masterSeasonEpisodesList.put(seasonNumber, event);

                // Rows are added in list order; ids stay distinct between seasons while a season
                // has fewer than 1000 episodes.
                for (int i = 0; i < episodeList.size(); i++) {
                    // Row view id, used as the key into allResultList and seasonEpisodesList. For
                    // season 1 the ids are 4000, 4001, 4002, and so on, for episode indexes 0, 1,
                    // 2.
                    int rid = episodeStart + seasonNumber * 1000 + i;


                    Content episodeContent = episodeList.get(i);
                    // Each episode is tagged as an episode and linked to the series before it is
                    // passed to the episode screen.
                    episodeContent.type = "episodes";
                    episodeContent.series = content;
                    // The row is appended to the container, so it is read back as the container's
                    // last child.
                    inflater.inflate(R.layout.item_box_no_card, containerLL);
                    int numChild = containerLL.getChildCount();


                    RelativeLayout episodeRowRL = (RelativeLayout) containerLL.getChildAt(numChild - 1);
                    episodeRowRL.setId(rid);

                    allResultList.put(rid, episodeContent);
                    // Every row of a season points to the same list object.
                    seasonEpisodesList.put(rid, episodeList);
                    episodeRowRL.setOnClickListener(episodeClickListener);

                    ImageView episodeRowPix = (ImageView) episodeRowRL.findViewById(R.id.imageView1);
                    // Landscape thumbnails are a third of half the width: 1920 wide gives 320 by
                    // 240, and the row is 240 high.
                    if (isLandscape) {
                        episodeRowPix.getLayoutParams().width = (onehalfScreenWidth / 3);
                        episodeRowPix.getLayoutParams().height = (int) (0.75 * (onehalfScreenWidth / 3));

                        episodeRowRL.getLayoutParams().height = (int) (0.75 * (onehalfScreenWidth / 3));


                    } else {

                        // Portrait thumbnails are a third of the width: 1080 wide gives 360 by
                        // 270, with rows 270 high.
                        episodeRowPix.getLayoutParams().width = onethirdScreenWidth;
                        episodeRowPix.getLayoutParams().height = (int) (0.75 * onethirdScreenWidth);

                        episodeRowRL.getLayoutParams().height = (int) (0.75 * onethirdScreenWidth);


                    }


                    RobotoTextView titleEpisode = (RobotoTextView) episodeRowRL.findViewById(R.id.title);
                    RobotoTextView line2Episode = (RobotoTextView) episodeRowRL.findViewById(R.id.line2);
                    RobotoTextView line3Episode = (RobotoTextView) episodeRowRL.findViewById(R.id.line3);
                    RobotoTextView videoviewsEpisode = (RobotoTextView) episodeRowRL.findViewById(R.id.videoviews);

                    // Only the title line is used; the other text lines are hidden but keep their
                    // space.
                    titleEpisode.setText("Ep " + episodeContent.number + " : " + episodeContent.title);
                    line2Episode.setVisibility(View.INVISIBLE);
                    line3Episode.setVisibility(View.INVISIBLE);
                    videoviewsEpisode.setVisibility(View.INVISIBLE);
                    Glide.with(mActivity).load(ContentUtils.getImageUrl(episodeContent, mContext)).placeholder(R.drawable.def_image).into(episodeRowPix);
                }
            } else {
                containerLL.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onBackPressed() {

        // A screen opened from IntroActivity goes to HomeActivity and closes instead of using
        // normal back navigation.
        if (caller != null && caller.equals("IntroActivity")) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result = true;

        // Up closes the screen in every case; from IntroActivity it first starts HomeActivity, as
        // back does.
        if (id == android.R.id.home) {
            if (caller != null && caller.equals("IntroActivity")) {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);

            }
            finish();

        } else if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);

        } else if (id == R.id.action_search) {
            Log.i("SEARCH", "YES");
            onSearchRequested();

        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the series so a recreated screen can rebuild without the intent or a sticky event.
        outState.putParcelable("content", content);
        // The episode array is written only when it is non-empty; it is null until a screen with
        // seasons is built. On restore the key is then absent and reads back as null, which
        // assembleUI handles.
        if (masterSeasonEpisodesList != null && masterSeasonEpisodesList.size() > 0) {
            outState.putSparseParcelableArray("masterSeasonEpisodesList", masterSeasonEpisodesList);
        }


        // The base call comes after the custom keys are added, and it also saves the view
        // hierarchy state.
        super.onSaveInstanceState(outState);
    }
}
