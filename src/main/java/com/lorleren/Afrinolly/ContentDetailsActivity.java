package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.ContentIndApiEvent;
import com.lorleren.Afrinolly.jobs.GetIndContentFromServerJob;
import com.lorleren.Afrinolly.jobs.SendActionJob;
import com.lorleren.Afrinolly.models.Actor;
import com.lorleren.Afrinolly.models.MessageSQS;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.utils.ActionsDbUtils;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.ContentUtils;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.mikepenz.iconics.view.IconicsImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

/**
 * What the five title screens (movie, short film, episode, trailer, music video) share, on
 * activity_fullmovie: the injected fields, the title, lines, synopsis, image and cast tiles, like
 * and share, the trailer link and the detail_view action. The content comes from the intent or
 * the saved state; from a deep link (caller "IntroActivity") it comes with the sticky
 * ContentIndApiEvent, and partial content (extra "complete" false) is fetched whole first.
 * The play arrow hands the item's video link to the system (trailers, music videos);
 * PayableDetailsActivity plays and sells titles instead.
 */
public abstract class ContentDetailsActivity extends AppCompatActivity {
    @Inject SharedPreferences settings;
    @Inject JobManager jobManager;
    @Inject Gson gson;
    @Inject @Named("apiRetrofit") Retrofit apiRetrofit;
    @Inject @Named("recordRetrofit") Retrofit recordRetrofit;
    @Inject DaoSession daoSession;
    @Inject AfrinollyTracker afrinollyTracker;
    @Inject ToStringConverterFactory toStringConverterFactory;
    @Inject HSSAfrinollyApplication hssApplication;
    @Inject Tracker mTracker;

    public Context mContext;
    public Content content;
    public Boolean complete = true;
    public String caller, afrinollyId, trackCode, sessionId, lcl;
    public boolean isLandscape = false;
    public int tileWidth;
    public AppEventsLogger logger;
    public LayoutInflater inflater;
    public ActionsDbUtils actionsDbUtils;
    public ImageView pix, playArrow;
    public ProgressBar playPBar;
    public Button payBtn, trailerBtn, downloadBtn;
    public IconicsImageView likeBtn, shareBtn;
    public RobotoTextView likes, shares, castheader;
    public LinearLayout castLL;

    /** The type the screen shows, as the content API names it (e.g. "movie"). */
    public final String contentType;
    /** The page name the analytics get. */
    public final String screenName;

    ContentDetailsActivity(String contentType, String screenName) {
        this.contentType = contentType;
        this.screenName = screenName;
    }

    /** Fills the injected fields: the component has one inject method per screen. */
    abstract void inject();

    /** The item's video link, which the play arrow hands to the system; null for none. */
    String videoLink() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullmovie);
        // Read before registering: registering hands a waiting sticky ContentIndApiEvent to
        // onStickyEvent at once, which takes it only for a deep link. Registered until onDestroy,
        // so results that arrive while the screen is paused are shown.
        caller = getIntent().getStringExtra("caller");
        EventBus.getDefault().register(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        inject();
        // From a deep link with no saved state, onStickyEvent builds the screen.
        if (savedInstanceState != null || !"IntroActivity".equals(caller)) {
            assembleUI(savedInstanceState);
        }
    }

    /**
     * Finds the views and sizes the header, then shows the content from the bundle if one is
     * given, otherwise from the intent; partial content is fetched whole first (onEvent).
     */
    public void assembleUI(Bundle savedInstanceState) {
        // Again, since onStickyEvent can run before onCreate's injection.
        inject();
        mContext = this;
        logger = AppEventsLogger.newLogger(this);
        inflater = getLayoutInflater();
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        pix = (ImageView) findViewById(R.id.imageView1);
        playArrow = (ImageView) findViewById(R.id.arrow);
        playArrow.setVisibility(View.INVISIBLE);
        playPBar = (ProgressBar) findViewById(R.id.play_progress_bar);
        payBtn = (Button) findViewById(R.id.paybtn);
        payBtn.setVisibility(View.GONE);
        trailerBtn = (Button) findViewById(R.id.watchtrailerbtn);
        trailerBtn.setVisibility(View.GONE);
        downloadBtn = (Button) findViewById(R.id.downloadbtn);
        likeBtn = (IconicsImageView) findViewById(R.id.like);
        likes = (RobotoTextView) findViewById(R.id.likeno);
        shareBtn = (IconicsImageView) findViewById(R.id.share);
        shares = (RobotoTextView) findViewById(R.id.shareno);
        castheader = (RobotoTextView) findViewById(R.id.castheader);
        castheader.setVisibility(View.GONE);
        castLL = (LinearLayout) findViewById(R.id.cast_container);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The header image is 10:6, the full width in portrait and half of it in landscape.
        int screenWidth = AfrinollyUtils.getScreenDetails(getWindowManager())[0];
        int headerWidth = isLandscape ? screenWidth / 2 : screenWidth;
        int headerHeight = (int) (headerWidth * 0.6);
        View[] header = isLandscape ? new View[]{pix, findViewById(R.id.flContainer)}
                : new View[]{pix, findViewById(R.id.flContainer), findViewById(R.id.app_bar_layout)};
        for (View view : header) {
            view.getLayoutParams().width = headerWidth;
            view.getLayoutParams().height = headerHeight;
        }
        tileWidth = screenWidth / 4;

        afrinollyId = settings.getString("xCnAfrinollyId", "0");
        trackCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();
        actionsDbUtils = new ActionsDbUtils(daoSession);

        // Saved state comes first; a missing "complete" counts as true.
        if (savedInstanceState != null) {
            content = savedInstanceState.getParcelable("content");
            complete = savedInstanceState.getBoolean("complete", true);
        } else {
            content = getIntent().getParcelableExtra("content");
            complete = getIntent().getBooleanExtra("complete", true);
        }
        if (content == null) {
            return;
        }
        if (complete) {
            showContent();
        } else {
            playPBar.setVisibility(View.VISIBLE);
            jobManager.addJobInBackground(new GetIndContentFromServerJob(content, trackCode, sessionId, afrinollyId, lcl, apiRetrofit));
        }
    }

    /** Shows the complete content, then what the screen offers for it (onContentShown). */
    public void showContent() {
        String contentTitle = ContentUtils.getTitleLine(content);
        if (!isLandscape) {
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
            collapsingToolbarLayout.setTitle(contentTitle);
            collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        }
        setTitle(contentTitle);
        ((RobotoTextView) findViewById(R.id.titletext)).setText(contentTitle);
        ((RobotoTextView) findViewById(R.id.line2)).setText(Html.fromHtml(ContentUtils.getLine2(content)));
        ((RobotoTextView) findViewById(R.id.line3)).setText(ContentUtils.getLine3(content, this));
        if (content.synopsis != null && !content.synopsis.isEmpty()) {
            // Landscape shows the synopsis as plain text, portrait in the expandable view.
            if (isLandscape) {
                ((RobotoTextView) findViewById(R.id.syntext)).setText(content.synopsis);
            } else {
                ((ExpandableTextView) findViewById(R.id.expand_text_view)).setText(content.synopsis);
            }
        }
        Glide.with(this).load(ContentUtils.getImageUrl(content, this)).placeholder(R.drawable.def_image1b).into(pix);

        if (content.links != null && content.links.trailer != null && videoLink() == null) {
            trailerBtn.setVisibility(View.VISIBLE);
            trailerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content.links.trailer)));
                }
            });
        }
        showLikeAndShare();
        showTiles();
        sendAction("detail_view");

        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().set("&contentTitle", contentTitle).build());
        logger.logEvent(screenName);
        onContentShown();
    }

    /** By default the play arrow hands the video link to the system (no YouTube player here). */
    void onContentShown() {
        final String link = videoLink();
        if (link != null) {
            playArrow.setVisibility(View.VISIBLE);
            playArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });
        }
    }

    /**
     * A like needs a signed-in user and is counted once; a share opens the chooser. Each is sent
     * to the action queue and, when signed in, remembered (ActionsDbUtils).
     */
    public void showLikeAndShare() {
        final boolean signedIn = !afrinollyId.equals("0");
        if (!done("like", likeBtn, likes, content.stats.likes)) {
            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (signedIn) {
                        mark(likeBtn, likes, content.stats.likes);
                        likeBtn.setClickable(false);
                        actionsDbUtils.addActionToDb(content.type, content.id, "like");
                        sendAction("like");
                    } else {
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
        if (!done("share", shareBtn, shares, content.stats.shares)) {
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mark(shareBtn, shares, content.stats.shares);
                    if (signedIn) {
                        actionsDbUtils.addActionToDb(content.type, content.id, "share");
                    }
                    sendAction("share");
                    String href = "https://m.filmportal.example/" + ContentUtils.getIndContentUrlPath(content) + "/d/" + content.id;
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_body_series, ContentUtils.getTitleLine(content), href));
                    startActivity(Intent.createChooser(sharingIntent, getText(R.string.share_this_movie)));
                }
            });
        }
    }

    /** Shows the action's count; one the user has done shows marked, and is not offered again. */
    public boolean done(String action, IconicsImageView button, RobotoTextView count, int number) {
        count.setText(String.valueOf(number));
        boolean done = actionsDbUtils.hasPerformedActionOnContent(content.type, content.id, action);
        if (done) {
            mark(button, count, number);
            button.setClickable(false);
        }
        return done;
    }

    /** Marks the user's action: red, and the user's one added to the count. */
    public void mark(IconicsImageView button, RobotoTextView count, int number) {
        button.setColor(Color.RED);
        count.setText(String.valueOf(number + 1));
    }

    /** Queues the action on the content, with the user's id when signed in. */
    public void sendAction(String action) {
        MessageSQS messageSQS = new MessageSQS();
        messageSQS.content_type = content.type;
        messageSQS.content_id = content.id;
        messageSQS.action = action;
        messageSQS.tracking_code = trackCode;
        messageSQS.afrinolly_id = afrinollyId.equals("0") ? null : afrinollyId;
        jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));
    }

    /** The cast, each actor a tile that opens the celebrity (fetched whole there). */
    public void showTiles() {
        castheader.setText(R.string.starring);
        if (content.starring == null || content.starring.actors == null) {
            return;
        }
        for (final Actor actor : content.starring.actors) {
            addTile(actor.name, actor.images != null ? actor.images.medium : null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FullCelebDetailsActivity.class);
                    intent.putExtra("content", ContentUtils.fromActor(actor));
                    intent.putExtra("complete", false);
                    startActivity(intent);
                }
            });
        }
    }

    /** Adds a tile (image and label) under the header; a tap runs the listener. */
    public void addTile(String label, String imageUrl, View.OnClickListener listener) {
        castheader.setVisibility(View.VISIBLE);
        View tile = inflater.inflate(R.layout.item_vertical_box, castLL, false);
        castLL.addView(tile);
        ImageView tilePix = (ImageView) tile.findViewById(R.id.imageView);
        tilePix.getLayoutParams().width = tileWidth;
        tilePix.getLayoutParams().height = tileWidth;
        RobotoTextView title = (RobotoTextView) tile.findViewById(R.id.title);
        title.getLayoutParams().width = tileWidth;
        title.setText(label);
        Glide.with(this).load(imageUrl).placeholder(R.drawable.def_image2).into(tilePix);
        tile.setOnClickListener(listener);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(ContentIndApiEvent event) {
        // Taken only while the screen waits for its link's item, not an item that another screen
        // fetched while this one stays registered beneath it.
        if ("IntroActivity".equals(caller) && event.result != null && content == null) {
            content = event.result.result.data;
            content.type = contentType;
            Bundle bundle = new Bundle();
            bundle.putParcelable("content", content);
            assembleUI(bundle);
            // Removed so that a screen that registers later is not built from it.
            EventBus.getDefault().removeStickyEvent(ContentIndApiEvent.class);
        }
    }

    /** The whole content that assembleUI asked for, labelled with the url the job names. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentIndApiEvent event) {
        if (!complete && content != null && event.result != null && event.url.equalsIgnoreCase(
                "https://api.content-service.example/v4/" + ContentUtils.getIndContentUrlPath(content) + "/" + content.id)) {
            content = event.result.result.data;
            content.type = contentType;
            complete = true;
            playPBar.setVisibility(View.GONE);
            showContent();
        }
    }

    /** Shows the text as a toast. */
    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // From a deep link there is no home screen behind this one.
        if ("IntroActivity".equals(caller)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if ("IntroActivity".equals(caller)) {
                startActivity(new Intent(this, HomeActivity.class));
            }
            finish();
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_search) {
            Log.i("SEARCH", "YES");
            onSearchRequested();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("content", content);
        outState.putBoolean("complete", complete);
        super.onSaveInstanceState(outState);
    }
}
