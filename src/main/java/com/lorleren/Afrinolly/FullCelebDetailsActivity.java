/*
 * Shows one celebrity's profile: photo, name, country, birth date, biography, social links, like
 * and share counts, and up to five film tiles that open their own detail screens. The item comes
 * from the launching intent, from saved state, or from a sticky ContentIndApiEvent. When it is
 * marked incomplete, a GetIndContentFromServerJob is queued, and the matching event later replaces
 * it. assembleUI fills in the parts that need only the basic item, and assembleCompleteUI, which
 * reads stats and starredIn, runs once complete is true. Views, likes and shares are sent through
 * SendActionJob, and likes and shares are also kept in the local database.
 */
package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import android.widget.RelativeLayout;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.ContentIndApiEvent;
import com.lorleren.Afrinolly.jobs.GetIndContentFromServerJob;
import com.lorleren.Afrinolly.jobs.SendActionJob;
import com.lorleren.Afrinolly.models.Contact;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentIndApiResult;
import com.lorleren.Afrinolly.models.Images;
import com.lorleren.Afrinolly.models.Links;
import com.lorleren.Afrinolly.models.MessageSQS;
import com.lorleren.Afrinolly.utils.ActionsDbUtils;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.ContentUtils;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.mikepenz.iconics.view.IconicsImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

public class FullCelebDetailsActivity extends AppCompatActivity {

    /**
     * pix is the large profile photo; moviesRowPix is reused as a scratch reference to each film
     * tile's image while the tiles are built.
     */
    public ImageView pix, moviesRowPix;

    @Inject
    Gson gson;

    @Inject
    ToStringConverterFactory toStringConverterFactory;

    @Inject
    Tracker mTracker;

    @Inject
    AfrinollyTracker afrinollyTracker;

    public Context mContext;
    public AppEventsLogger logger;
    public AppCompatActivity mActivity;
    public LinearLayout moviesLL;
    public IconicsImageView shareBtn, likeBtn;
    public String contentTitle;
    public String contentPix;
    /**
     * Maps each film tile's view id (8001 upward) to the Content it shows, so contentClickListener
     * can find the item from the tapped view.
     */
    public SparseArray allResultList;
    public RobotoTextView actorTitle, dob, country, shares, likes, biotext;
    public String contentType;
    public LayoutInflater inflater;
    public View moviesRowView;
    public RelativeLayout moviesRowRL;
    public AdView adView;
    public ProgressBar progressBar;
    /**
     * The celebrity being shown; it is replaced by the server copy when a matching
     * ContentIndApiEvent arrives.
     */
    public Content content;
    public ExpandableTextView expTv1;

    @Inject
    HSSAfrinollyApplication hssApplication;

    @Inject
    DaoSession daoSession;

    public ActionsDbUtils actionsDbUtils;
    /**
     * afrinollyId, trackCode and sessionId are read from settings with "0" as the default, and lcl
     * is the device language code; all of them go into the fetch job and the action messages.
     */
    public String afrinollyId, trackCode, sessionId, lcl, caller;

    public Map<String,String> generalHeader;
    /**
     * Screen sizes in pixels from AfrinollyUtils.getScreenDetails; the thirds and halves use
     * integer division.
     */
    public int screenWidth, screenHeight, onehalfScreenWidth, onethirdScreenWidth, contentId;
    /**
     * Height used for the profile photo and every film tile, so all images in the screen share one
     * row height.
     */
    public double sHeight;

    @Inject
    public SharedPreferences settings;

    /**
     * Base for the film tile view ids: tile i gets trailerStart + i + 1, so five tiles get 8001 to
     * 8005.
     */
    public Integer starringStart = 1000;
    public Integer trailerStart = 8000;
    /**
     * True when content already carries the full details (stats and starredIn) that
     * assembleCompleteUI reads. False makes assembleUI queue a server fetch instead.
     */
    public Boolean complete = true;

    @Inject
    JobManager jobManager;

    @Inject
    @Named("apiRetrofit")
    Retrofit apiRetrofit;

    public boolean isLandscape = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before EventBus registration because a sticky event delivered during
        // register() calls assembleUI, which looks up these views.
        setContentView(R.layout.activity_celeb);
        // Registering here can deliver a waiting sticky ContentIndApiEvent at once, on the main
        // thread, inside this call. onStickyEvent then runs assembleUI before the inject call on
        // the next line. Registered until onDestroy, so a celebrity fetched whole while the screen
        // is paused is shown.
        EventBus.getDefault().register(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        HSSAfrinollyApplication.getComponent(this).inject(this);


        caller = getIntent().getStringExtra("caller");
        // When opened with caller "IntroActivity" and no saved state, nothing is built here: the
        // screen waits for the sticky ContentIndApiEvent, which onStickyEvent accepts because
        // content is still null.
        if ((caller != null) && (caller.equals("IntroActivity"))) {
            if (savedInstanceState != null) {
                Log.i("Caller","From savedInstanceState");
                assembleUI(savedInstanceState);
            } else {
                Log.i("Caller",caller);
            }
        } else {
            Log.i("Caller","NULL");
            // Any other caller, including a null one, is expected to pass the item in the intent
            // extras.
            assembleUI(savedInstanceState);
        }

    }

    public void assembleUI(Bundle savedInstanceState) {
        // Injected again here because onStickyEvent can call this method from inside register(),
        // before onCreate has reached its own inject call; without it settings, jobManager and the
        // tracker would still be null.
        HSSAfrinollyApplication.getComponent(this).inject(this);
        mContext = this;
        mActivity = this;

        // Landscape changes two things: how the photo is sized, and which biography view is
        // filled.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }

        pix = (ImageView) findViewById(R.id.actorpix);
        logger = AppEventsLogger.newLogger(this);
        contentType = "celeb";
        allResultList = new SparseArray<Content>();
        actorTitle = (RobotoTextView) findViewById(R.id.actortitle);
        dob = (RobotoTextView) findViewById(R.id.actordobirth);
        country = (RobotoTextView) findViewById(R.id.actorcountry);
        shareBtn = (IconicsImageView) findViewById(R.id.share);
        shares = (RobotoTextView) findViewById(R.id.shareno);
        likeBtn = (IconicsImageView) findViewById(R.id.like);
        likes = (RobotoTextView) findViewById(R.id.likeno);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Toolbar tb = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(tb);
        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress_bar);
        Toolbar.LayoutParams lp1 = new Toolbar.LayoutParams(Gravity.END);
        progressBar.setLayoutParams(lp1);

        adView = (AdView) findViewById(R.id.adView);

        // Index 0 is the width and index 1 is the height.
        int[] displayDimension = AfrinollyUtils.getScreenDetails(mActivity.getWindowManager());
        screenWidth = displayDimension[0];
        screenHeight = displayDimension[1];
        onehalfScreenWidth = screenWidth / 2;
        onethirdScreenWidth = screenWidth / 3;

        // Keeps a 150:230 width-to-height ratio. Portrait, width 1080: one third is 360, so
        // sHeight = 360 * 230 / 150 = 552. Landscape, height 1080: sHeight = (1080 / 3) * 2 = 720,
        // and the width is 720 * 150 / 230, which becomes 469.
        if (isLandscape) {
            sHeight = (screenHeight / 3) * 2;
            pix.getLayoutParams().width = (int) (sHeight * 150.0 / 230.0);
            pix.getLayoutParams().height = (int) sHeight;
        } else {
            // Computed in int arithmetic before it is stored in the double, so the fraction is
            // dropped.
            sHeight = onethirdScreenWidth * 230 / 150;
            pix.getLayoutParams().width = onethirdScreenWidth;
            pix.getLayoutParams().height = (int) sHeight;
        }

        moviesLL = (LinearLayout) findViewById(R.id.movie_container);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.celebrity);

        afrinollyId = settings.getString("xCnAfrinollyId", "0");
        trackCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();

        expTv1 = (ExpandableTextView) findViewById(R.id.expand_text_view);
        biotext = (RobotoTextView) findViewById(R.id.biotext);

        // Saved state wins over the intent. onStickyEvent also comes through this branch, by
        // passing a bundle that holds the fetched item with complete set to true.
        if (savedInstanceState != null) {
            content = savedInstanceState.getParcelable("content");
            complete = savedInstanceState.getBoolean("complete");

        } else {
            content = getIntent().getParcelableExtra("content");
            // A missing "complete" extra counts as true, so callers must pass false explicitly to
            // get a fetch.
            complete = getIntent().getBooleanExtra("complete",true);
        }
        if (content != null) {
            actorTitle.setText(content.name);
            country.setText(content.region.isoCode.toUpperCase());
            dob.setText(content.dob);
            if (complete) {
                assembleCompleteUI();
            } else {
                Log.i("COMPLETE","FALSE");
                // The job's result comes back as a ContentIndApiEvent, handled by onEvent or
                // onStickyEvent, and either one then calls assembleCompleteUI. Until then the
                // counts and film row stay empty.
                jobManager.addJobInBackground(new GetIndContentFromServerJob(content,trackCode,sessionId,afrinollyId,lcl,apiRetrofit));
            }

            // Uses the largest non-empty image URL: large, then medium, then small. The small one
            // is used without a check.
            Images images = content.images;
            String imageUrl;
            if (images.large != null && !images.large.isEmpty()) {
                imageUrl = images.large;
            } else if (images.medium != null && !images.medium.isEmpty()) {
                imageUrl = images.medium;
            } else {
                imageUrl = images.small;
            }
            Glide.with(mActivity).load(imageUrl).placeholder(R.drawable.def_image2).into(pix);

            // The landscape layout uses a plain text view and portrait uses the expandable one; an
            // empty or null biography leaves both untouched.
            if (content.biography != null && !content.biography.isEmpty()) {
                if (isLandscape) {
                    biotext.setText(content.biography);
                } else {
                    expTv1.setText(content.biography);
                }
            }

            ImageView wsite = (ImageView) findViewById(R.id.website);
            ImageView fbook = (ImageView) findViewById(R.id.facebook);
            ImageView tweet = (ImageView) findViewById(R.id.twitter);
            ImageView utube = (ImageView) findViewById(R.id.youtube);
            ImageView gplus = (ImageView) findViewById(R.id.google);
            // Each social icon is made visible and clickable only when its link is non-empty, and
            // a tap opens the link with ACTION_VIEW. The contact is captured as final so the click
            // handlers can read it.
            final Contact contact = content.contact;
            if (contact.website != null && !contact.website.isEmpty()) {
                wsite.setVisibility(View.VISIBLE);
                wsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.website));
                        startActivity(browserIntent);
                    }
                });
            }
            if (contact.facebook != null && !contact.facebook.isEmpty()) {
                fbook.setVisibility(View.VISIBLE);
                fbook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.facebook));
                        startActivity(browserIntent);
                    }
                });
            }
            if (contact.twitter != null && !contact.twitter.isEmpty()) {
                tweet.setVisibility(View.VISIBLE);
                tweet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.twitter));
                        startActivity(browserIntent);
                    }
                });
            }
            if (contact.youtube != null && !contact.youtube.isEmpty()) {
                utube.setVisibility(View.VISIBLE);
                utube.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.youtube));
                        startActivity(browserIntent);
                    }
                });
            }
            if (contact.google != null && !contact.google.isEmpty()) {
                gplus.setVisibility(View.VISIBLE);
                gplus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.google));
                        startActivity(browserIntent);
                    }
                });
            }
            // Records a "detail_view" action for this celebrity. The message is queued through
            // SendActionJob in the background, so it is not sent on the UI thread.
            MessageSQS messageSQS = new MessageSQS();
            messageSQS.content_type = contentType;
            messageSQS.content_id = content.id;
            messageSQS.action = "detail_view";
            messageSQS.tracking_code = trackCode;
            if (afrinollyId != "0") {
                messageSQS.afrinolly_id = afrinollyId;
            } else {
                messageSQS.afrinolly_id = null;
            }
            jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));

            // Reports the screen to the analytics tracker, with the celebrity name as a custom
            // field, and logs a matching Facebook app event.
            mTracker.setScreenName("Celebrity Details Page");
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .set("&contentTitle", content.name)
                    .build());
            logger.logEvent("Celebrity Details Page");

        }

        // The ad is requested even when no content was found, and emulators are marked as test
        // devices.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        adView.loadAd(adRequest);
    }

    /**
     * Needs content.stats and content.starredIn, so it runs only for complete items: from
     * assembleUI, or from the event handlers after a fetch. Each call adds more tiles to moviesLL.
     */
    public void assembleCompleteUI() {
        actionsDbUtils = new ActionsDbUtils(daoSession);
        Log.i("Check", content.toString());
        // A like already stored in the local database is shown as the server count plus one, in
        // red, with the button disabled. For example, 41 likes shows as 42.
        if (actionsDbUtils.hasPerformedActionOnContent(content.type, content.id, "like")) {
            likeBtn.setColor(Color.RED);
            likes.setText(String.valueOf(content.stats.likes + 1));
            likeBtn.setClickable(false);
        } else {
            likes.setText(String.valueOf(content.stats.likes));
            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the branch that has a stored user id stores the like, updates the
                    // button and sends it. The other branch only shows a dialog asking the user to
                    // log in, and the button stays clickable.
                    if (afrinollyId != "0") {
                        likeBtn.setColor(Color.RED);
                        likes.setText(String.valueOf(content.stats.likes + 1));
                        likeBtn.setClickable(false);

                        actionsDbUtils.addActionToDb(content.type, content.id, "like");
                        MessageSQS messageSQS = new MessageSQS();
                        messageSQS.content_type = content.type;
                        messageSQS.content_id = content.id;
                        messageSQS.action = "like";
                        messageSQS.tracking_code = trackCode;
                        messageSQS.afrinolly_id = afrinollyId;

                        jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));
                    } else {
                        new AlertDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.confirm))
                                .setMessage(mContext.getString(R.string.you_must_be_loggedin_like))
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setNegativeButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    }
                }
            });
        }

        // Same stored-action check as for likes, applied to shares.
        if (actionsDbUtils.hasPerformedActionOnContent(content.type, content.id, "share")) {
            shareBtn.setColor(Color.RED);
            shares.setText(String.valueOf(content.stats.shares + 1));
            shareBtn.setClickable(false);
        } else {
            shares.setText(String.valueOf(content.stats.shares));
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button turns red and the count goes up by one before either branch runs,
                    // so this happens whether or not a user id is stored.
                    shareBtn.setColor(Color.RED);
                    shares.setText(String.valueOf(content.stats.shares + 1));
                    if (afrinollyId != "0") {

                        // With a user id, the share is also stored locally, so the button shows as
                        // shared on later visits, and the message carries the id.
                        actionsDbUtils.addActionToDb(content.type, content.id, "share");
                        MessageSQS messageSQS = new MessageSQS();
                        messageSQS.content_type = content.type;
                        messageSQS.content_id = content.id;
                        messageSQS.action = "share";
                        messageSQS.tracking_code = trackCode;
                        messageSQS.afrinolly_id = afrinollyId;
                        jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));

                        // Builds a plain-text share of a formatted string holding the celebrity
                        // name and a profile URL that ends in content.id, then lets the user pick
                        // an app.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String svalue = "https://m.moviehub.example/celebs/d/" + content.id;

                        Resources res = getResources();

                        String shareBody = String.format(res.getString(R.string.share_body_celeb), content.name, svalue);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, getText(R.string.share_this_celeb)));
                    } else {
                        // Without a user id, the share is reported with a null afrinolly_id and is
                        // not stored locally, so the next visit shows the button unshared again.
                        MessageSQS messageSQS = new MessageSQS();
                        messageSQS.content_type = content.type;
                        messageSQS.content_id = content.id;
                        messageSQS.action = "share";
                        messageSQS.tracking_code = trackCode;
                        messageSQS.afrinolly_id = null;
                        jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));

                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String svalue = "https://m.moviehub.example/celebs/d/" + content.id;

                        Resources res = getResources();

                        String shareBody = String.format(res.getString(R.string.share_body_celeb), content.name, svalue);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, getText(R.string.share_this_celeb)));
                    }
                }
            });
        }

        int resId = 0;
        int j = 0;

        int maxMovieLoad = 5;
        List<Content> movies = content.starredIn;
        int mSize = movies.size();

        // Caps the tiles at maxMovieLoad: 8 films give 5 tiles, and 3 films give 3.
        int movieCount = (mSize > maxMovieLoad) ? maxMovieLoad : mSize;
        for (int i = 0; i < movieCount; i++) {
            Content movie = movies.get(i);

            // j ends up equal to movieCount, which is the index the "more" tile gets below.
            j++;

            resId = trailerStart + i + 1;
            allResultList.put(resId, movie);

            // Inflating with moviesLL as the root attaches the row to the container, so the new
            // row is fetched back by position. This only matches i while the container held no
            // rows before the loop.
            moviesRowView = inflater.inflate(R.layout.item_vertical_box, moviesLL);
            moviesRowRL = (RelativeLayout) moviesLL.getChildAt(i);
            moviesRowRL.setId(resId);
            moviesRowPix = (ImageView) moviesRowRL.findViewById(R.id.imageView);
            // Trailer tiles take one third of the screen width; other films use a 10:6 box. With
            // sHeight 552, that gives 552 * 10 / 6 = 920 wide.
            if (movie.type.contains("trailer")) {
                moviesRowPix.getLayoutParams().width = onethirdScreenWidth;
                moviesRowPix.getLayoutParams().height = (int) sHeight;
            } else {
                moviesRowPix.getLayoutParams().height = (int) sHeight;
                moviesRowPix.getLayoutParams().width = (int) (sHeight * 10.0 / 6.0);
            }
            moviesRowRL.setOnClickListener(contentClickListener);

            final Images images = movie.images;
            // Same image fallback as the profile photo, but using equals("") instead of isEmpty().
            if ((images.large != null) && !images.large.equals("")) {
                Glide.with(mActivity).load(images.large).placeholder(R.drawable.def_image2).into(moviesRowPix);
            } else if ((images.medium != null) && !images.medium.equals("")) {
                Glide.with(mActivity).load(images.medium).placeholder(R.drawable.def_image2).into(moviesRowPix);
            } else {
                Glide.with(mActivity).load(images.small).placeholder(R.drawable.def_image2).into(moviesRowPix);
            }
            RobotoTextView movietitle = (RobotoTextView) moviesRowRL.findViewById(R.id.title);
            movietitle.getLayoutParams().width = onethirdScreenWidth;
            movietitle.setText(movie.title);
        }

        // Trailing "more" tile that opens the full film list
        if (movieCount == maxMovieLoad) {
            moviesRowView = inflater.inflate(R.layout.item_vertical_box, moviesLL);
            moviesRowRL = (RelativeLayout) moviesLL.getChildAt(j);
            moviesRowPix = (ImageView) moviesRowRL.findViewById(R.id.imageView);
            moviesRowPix.getLayoutParams().width = onethirdScreenWidth;
            moviesRowPix.getLayoutParams().height = (int) sHeight;
            ((RobotoTextView) moviesRowRL.findViewById(R.id.title)).setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.def_image2_more).into(moviesRowPix);
            moviesRowRL.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Passes the whole celebrity, so the film list screen can read starredIn
                    // beyond the first five.
                    Intent intent = new Intent(mContext, CelebFullFilmListActivity.class);
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
            });
        }

        // Hides the toolbar spinner once the full details are drawn.
        progressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Uses EventBus's default thread mode, so it runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(ContentIndApiEvent event) {
        String fullUrl = event.url;
        // Rebuilds the URL this screen's own fetch would use. Only an event whose URL matches it,
        // ignoring case, replaces content, so results fetched for other items are ignored.
        String completeUrl = "https://api.moviehub.example/v4/" + ContentUtils.getIndContentUrlPath(content) + "/" + content.id;
        ContentIndApiResult contentIndApiResult = event.result;

        Log.i("Ind Content Api", "Arrived " + fullUrl);
        if (fullUrl.equalsIgnoreCase(completeUrl)) {
            if (contentIndApiResult != null) {
                content = contentIndApiResult.result.data;
                // The type is forced to "celeb" because assembleCompleteUI's database checks and
                // action messages use content.type.
                content.type = "celeb";
                complete = true;
                assembleCompleteUI();
            }
        }
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onStickyEvent(ContentIndApiEvent event) {
        ContentIndApiResult contentIndApiResult = event.result;
        // Taken only while the screen waits for its celebrity (from a link, or fetched whole), not
        // an item that another screen fetched while this one stays registered beneath it.
        if (contentIndApiResult != null && (content == null || !complete)) {
            // Takes the item from the event without comparing URLs, unlike onEvent.
            content = contentIndApiResult.result.data;
            Log.i("Content", content.toString());
            content.type = "celeb";
            complete = true;
            Bundle bundle = new Bundle();
            bundle.putParcelable("content",content);
            bundle.putBoolean("complete", true);
            // Rebuilds the whole screen from the bundle, which also runs assembleCompleteUI
            // because complete is true.
            assembleUI(bundle);
            // The sticky event is removed so that a screen that registers later is not built from
            // it.
            EventBus.getDefault().removeStickyEvent(ContentIndApiEvent.class);
            Log.i("STICKY", "HERE 2");
        }

    }


    // Opens the detail screen matching the type of the tapped film tile
    private View.OnClickListener contentClickListener = new View.OnClickListener() {
        // Only tiles registered in allResultList use this handler, so the lookup finds an item for
        // every tile it is attached to.
        @Override
        public void onClick(View v) {
            int clickId = v.getId();
            Content content = (Content) allResultList.get(clickId);

            // Each target screen gets complete=false, so it fetches the full record itself. The
            // type is matched by substring, except "series", which must match exactly while
            // ignoring case.
            if (content.type.contains("shortfilm")) {
                Intent intent = new Intent(mContext, FullShortFilmDetailsActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("complete", false);
                startActivity(intent);
            } else if (content.type.contains("movie")) {
                Intent intent = new Intent(mContext, FullMovieDetailsActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("complete", false);
                startActivity(intent);
            } else if (content.type.contains("trailer")) {
                // The trailer link is preferred over the video link. If that link gives no YouTube
                // id from AfrinollyUtils.getYoutubeVideoId, the tap does nothing.
                Links links = content.links;
                if (links.trailer != null) {
                    String url = links.trailer;
                    String videoId = AfrinollyUtils.getYoutubeVideoId(url);
                    if (videoId != null) {
                        Intent intent = new Intent(mContext, TrailerYoutubeSubActivity.class);
                        intent.putExtra("content", content);
                        intent.putExtra("complete", false);
                        startActivity(intent);
                    }
                } else if (links.video != null) {
                    String url = links.video;
                    String videoId = AfrinollyUtils.getYoutubeVideoId(url);
                    if (videoId != null) {
                        Intent intent = new Intent(mContext, TrailerYoutubeSubActivity.class);
                        intent.putExtra("content", content);
                        intent.putExtra("complete", false);
                        startActivity(intent);
                    }
                }
            } else if (content.type.equalsIgnoreCase("series")) {
                Intent intent = new Intent(mContext, SeriesDetailActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("complete", false);
                startActivity(intent);
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Unregistering only here keeps the screen receiving fetch results while it is paused or
        // under another screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When launched from IntroActivity, going back opens HomeActivity and closes this screen,
        // instead of returning to whatever was below it.
        if ((caller != null) && (caller.equals("IntroActivity"))) {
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

        // The home arrow always finishes this screen, and first opens HomeActivity only for the
        // IntroActivity caller, the same as onBackPressed.
        if (id == android.R.id.home) {
            if ((caller != null) && (caller.equals("IntroActivity"))) {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
            }
            finish();
            return true;
        }else if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_search) {
            Log.i("SEARCH","YES");
            onSearchRequested();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i("Caller","onSaveInstanceState");
        // Saves both the item and the complete flag, so after recreation assembleUI neither loses
        // fetched details nor fetches them again.
        outState.putParcelable("content",content);
        outState.putBoolean("complete",complete);
        super.onSaveInstanceState(outState);
    }

}
