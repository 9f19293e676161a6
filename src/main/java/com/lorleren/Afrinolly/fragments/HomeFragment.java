/*
 * Builds a home screen made of a featured slider with a matching list and six content layers,
 * filling each from results that arrive as EventBus events. onCreate injects dependencies,
 * onCreateView binds the views, and onActivityCreated computes card sizes from the screen,
 * registers for events and calls startProcess, which queues one featured job and one job per layer
 * still missing. The two onEvent handlers run on the main thread, take a result only while the
 * screen waits for it, and pass it to buildSlider or to one of four layer builders chosen from the
 * layer header. Every shown item is stored in allResultList under its view or slide id, which the
 * click listeners use to open a detail screen, while each layer's More button opens a section or a
 * general list. A result flagged as needing sync is shown at once and replaced when a later result
 * for it arrives, with awaitingSync, syncing and the progress bars tracking that wait.
 */
package com.lorleren.Afrinolly.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.devspark.robototextview.widget.RobotoTextView;
import com.lorleren.Afrinolly.GeneralActivity;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.HomeActivity;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.BuildLayerEvent;
import com.lorleren.Afrinolly.events.ContentApiEvent;
import com.lorleren.Afrinolly.jobs.GetFeaturedContentFromServerJob;
import com.lorleren.Afrinolly.jobs.GetLayerContentFromServerJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentApiResult;
import com.lorleren.Afrinolly.models.Images;
import com.lorleren.Afrinolly.models.ResultLayer;
import com.lorleren.Afrinolly.models.Season;
import com.lorleren.Afrinolly.services.RegistrationIntentService;
import com.lorleren.Afrinolly.utils.AfrinollySliderView;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.Connectivity;
import com.lorleren.Afrinolly.utils.ContentUtils;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;

import im.delight.apprater.AppRater;

import java.util.ArrayList;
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

/**
 * Fields are public and filled in stages: views in onCreateView, sizes and ids in
 * onActivityCreated, and the lookup lists as events arrive; the event handlers and builders assume
 * all of these are already set.
 */
public class HomeFragment  extends Fragment{
    /**
     * The three ids below are read from settings in onActivityCreated, fall back to "0" when the
     * key is missing, and are passed unchanged to every job startProcess queues.
     */
    public String afrinollyId;
    public AdView adView;
    public View myHomeView;
    public String country;
    /**
     * Language code of the default locale, such as "en", sent with each job.
     */
    public String lcl;
    public String sessionId;
    public String trackingCode;
    public LayoutInflater inflater;
    public RobotoTextView layer1Header;
    public RobotoTextView layer2Header;
    public RobotoTextView layer3Header;
    public RobotoTextView layer4Header;
    public RobotoTextView layer5Header;
    public RobotoTextView layer6Header;
    public Button layer1Button;
    public Button layer2Button;
    public Button layer3Button;
    public Button layer4Button;
    public Button layer5Button;
    public Button layer6Button;
    public ProgressBar layer1pg;
    public ProgressBar layer2pg;
    public ProgressBar layer3pg;
    public ProgressBar layer4pg;
    public ProgressBar layer5pg;
    public ProgressBar layer6pg;
    public LinearLayout featuredLL;
    public LinearLayout layer1LL;
    public LinearLayout layer2LL;
    public LinearLayout layer3LL;
    public LinearLayout layer4LL;
    public LinearLayout layer5LL;
    public LinearLayout layer6LL;
    public SliderLayout sliderShow;
    public RobotoTextView sliderHeader;
    /**
     * Card sizes in pixels, set once in onActivityCreated from the screen size and read by the
     * layer builders; worked numbers are given there.
     */
    public int normalWidth;
    public int normalHeight;
    public int trailerWidth;
    public int trailerHeight;
    public int musicVideoWidth;
    public int musicVideoHeight;
    public int screenWidth;
    public int screenHeight;
    public int onehalfScreenWidth;
    public int onethirdScreenWidth;
    /**
     * Count of layers being waited on: raised when a layer shows a result needing sync while
     * online and when a layer event carries no result, lowered when a waited-for refresh is taken;
     * the activity's progress bar goes off when it reaches zero or nothing is awaiting sync.
     */
    public int syncing=0;
    public String region;
    /**
     * Base for featured ids: item i gets slide id sliderStart + i + 1 and row id sliderStart + i +
     * 50, so with 500 the first item is slide 501 and row 550, while layer ids start at 1001.
     */
    public Integer sliderStart = 500;
    public boolean fromNetworkFailure = false;
    public boolean inAfrica;
    @Inject @Named("apiRetrofit")
    Retrofit apiRetrofit;
    @Inject ToStringConverterFactory toStringConverterFactory;
    @Inject Gson gson;
    @Inject JobManager jobManager;
    @Inject HSSAfrinollyApplication hssApplication;
    @Inject DaoSession daoSession;
    @Inject AfrinollyTracker afrinollyTracker;
    @Inject
    public SharedPreferences settings;
    /**
     * Layer numbers, boxed as Integer, whose shown result needs sync and whose refresh is still
     * expected; the BuildLayerEvent handler removes a layer once that refresh is taken.
     */
    public ArrayList awaitingSync;
    public ArrayList contentApiUrlCalled;
    /**
     * Maps a card, row or slide id to the Content it shows, so a click can find its item; a
     * rebuilt layer overwrites entries under the same ids rather than removing old ones.
     */
    public SparseArray<Content> allResultList = new SparseArray<>();
    /**
     * Set by onPause so onResume can tell a return to the screen from the first resume after
     * onActivityCreated, which has already called startProcess.
     */
    public boolean fromPause=false;
    public AlertDialog mAlertDialog;
    public Context mContext;
    public FragmentActivity mActivity;
    /**
     * Layer numbers whose BuildLayerEvent has arrived; startProcess skips these. Retry clears it.
     */
    public ArrayList<Integer> eventHasArrived;
    /**
     * Once true, startProcess stops queueing the featured job; it is also written to the
     * saved-state bundle in onSaveInstanceState.
     */
    public boolean featuredResultHasArrived = false;
    /** True while the featured result shown is a stale cached one, which the server's may follow. */
    public boolean featuredNeedsSync = false;
    public boolean isLandscape = false;
    /**
     * Request code passed to the Play services error dialog when the user can resolve the problem.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Layer number to the latest ContentApiResult built for it, overwritten on each layer build.
     */
    public SparseArray moreLinks;
    /**
     * Layer header to its ResultLayer; a More button whose header is not in moreClickListener's
     * fixed list opens this entry. Two layers sharing a header keep only the one built last.
     */
    public Map<String, ResultLayer> moreResult;


    public HomeFragment() {
        // Required empty public constructor
    }
    /**
     * Factory method to create a new instance of this fragment.

     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance() {


        return new HomeFragment();

    }

    /**
     * Injection must happen here, before onActivityCreated reads settings and startProcess uses
     * jobManager, daoSession and apiRetrofit; those fields are null until this call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);
    }

    /**
     * Binds every view the handlers later touch, so the layout must contain each id with a
     * matching view type or a later cast or call will fail.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myHomeView = inflater.inflate(R.layout.fragment_home2, container, false);
        sliderShow = (SliderLayout) myHomeView.findViewById(R.id.slider);
        sliderHeader = (RobotoTextView) myHomeView.findViewById(R.id.featuredheadtext);
        featuredLL = (LinearLayout) myHomeView.findViewById(R.id.featured_breakdown_container);
        layer1LL = (LinearLayout) myHomeView.findViewById(R.id.layer1_container);
        layer2LL = (LinearLayout) myHomeView.findViewById(R.id.layer2_container);
        layer3LL = (LinearLayout) myHomeView.findViewById(R.id.layer3_container);
        layer4LL = (LinearLayout) myHomeView.findViewById(R.id.layer4_container);
        layer5LL = (LinearLayout) myHomeView.findViewById(R.id.layer5_container);
        layer6LL = (LinearLayout) myHomeView.findViewById(R.id.layer6_container);
        layer1Button = (Button) myHomeView.findViewById(R.id.layer1btn);
        layer2Button = (Button) myHomeView.findViewById(R.id.layer2btn);
        layer3Button = (Button) myHomeView.findViewById(R.id.layer3btn);
        layer4Button = (Button) myHomeView.findViewById(R.id.layer4btn);
        layer5Button = (Button) myHomeView.findViewById(R.id.layer5btn);
        layer6Button = (Button) myHomeView.findViewById(R.id.layer6btn);
        layer1Header = (RobotoTextView) myHomeView.findViewById(R.id.layer1headertext);
        layer2Header = (RobotoTextView) myHomeView.findViewById(R.id.layer2headertext);
        layer3Header = (RobotoTextView) myHomeView.findViewById(R.id.layer3headertext);
        layer4Header = (RobotoTextView) myHomeView.findViewById(R.id.layer4headertext);
        layer5Header = (RobotoTextView) myHomeView.findViewById(R.id.layer5headertext);
        layer6Header = (RobotoTextView) myHomeView.findViewById(R.id.layer6headertext);
        layer1pg = (ProgressBar) myHomeView.findViewById(R.id.layer1pg);
        layer2pg = (ProgressBar) myHomeView.findViewById(R.id.layer2pg);
        layer3pg = (ProgressBar) myHomeView.findViewById(R.id.layer3pg);
        layer4pg = (ProgressBar) myHomeView.findViewById(R.id.layer4pg);
        layer5pg = (ProgressBar) myHomeView.findViewById(R.id.layer5pg);
        layer6pg = (ProgressBar) myHomeView.findViewById(R.id.layer6pg);
        adView = (AdView) myHomeView.findViewById(R.id.adView);

        //set up rater
        final AppRater appRater = new AppRater(getActivity());
        // The rater gets a five-day and a ten-launch threshold plus string resources for its
        // dialog, and show() is called on every view creation.
        appRater.setDaysBeforePrompt(5);
        appRater.setLaunchesBeforePrompt(10);
        appRater.setPhrases(R.string.rate_title, R.string.rate_explanation, R.string.rate_now, R.string.rate_later, R.string.rate_never);
        mAlertDialog=appRater.show();




        return myHomeView;

    }

    /**
     * Runs after onCreateView, once the activity exists, because the sizes need its WindowManager
     * and the lists and sizes must be in place before the first result arrives. In MAIN mode an
     * event posted from a background thread is queued to the main thread, so a handler for it
     * cannot run until this method returns.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before startProcess so no event from the jobs queued below is missed, and
        // until onDestroy, so the featured list and layers that arrive while the screen is paused
        // are shown.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mActivity = getActivity();
        // Values are read once here, so a change in settings reaches the jobs only after the view
        // is created again.
        trackingCode = settings.getString("xCnTrackcodeId","0");
        sessionId = settings.getString("xCnSessionId","0");
        afrinollyId = settings.getString("xCnAfrinollyId","0");
        lcl = Locale.getDefault().getLanguage();
        awaitingSync = new ArrayList();
        contentApiUrlCalled = new ArrayList();
        // Landscape shows the slider at half the screen width, so the card sizes below are taken
        // from onehalfScreenWidth instead of the full width.
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){//landscape
            isLandscape = true;
        }
        // Index 0 is used as the width and index 1 as the height, in pixels.
        int[] displayDimension =AfrinollyUtils.getScreenDetails(mActivity.getWindowManager());
        screenWidth=displayDimension[0];
        screenHeight=displayDimension[1];
        Log.i("SIZE", screenWidth + " " + screenHeight);
        // Integer division: a width of 1080 gives 540 and 360, and 1081 gives 540 and 360 as well.
        onehalfScreenWidth = screenWidth/2;
        onethirdScreenWidth = screenWidth/3;
        sliderShow.setPresetTransformer(SliderLayout.Transformer.Background2Foreground);
        sliderShow.setCustomAnimation(new DescriptionAnimation());
        if(isLandscape) {
            // The slider is 60% as tall as it is wide: a 1920-pixel landscape width gives a 960 by
            // 576 slider. The cast to LinearLayout.LayoutParams holds only while the slider's
            // parent is a LinearLayout.
            double sliderHeight = onehalfScreenWidth * 0.60;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sliderShow.getLayoutParams();
            params.height = (int) sliderHeight;
            params.width = onehalfScreenWidth;
            sliderShow.setLayoutParams(params);
            // For 1920 wide: normal cards are 320 minus getPx(10) wide and (int)(0.6 * 960 / 3) =
            // 192 tall, trailer cards 480 - 25 = 455 wide with images (445 * 230) / 150 = 682 tall
            // after integer division, and music cards 455 wide with 445 as their base height.
            normalWidth = (onehalfScreenWidth / 3) - AfrinollyUtils.getPx(mContext, 10);
            normalHeight = (int) ((.60 * onehalfScreenWidth) / 3);
            trailerWidth = (onehalfScreenWidth / 2) - 25;
            trailerHeight = ((trailerWidth - 10) * 230) / 150;
            musicVideoWidth = trailerWidth;
            musicVideoHeight = (musicVideoWidth - 10);
        }else{
            // For 1080 wide: the slider is 1080 by 648, normal cards 360 minus getPx(10) wide and
            // 216 tall, trailer cards 540 - 25 = 515 wide with images (505 * 230) / 150 = 774
            // tall, and music cards 515 wide with 505 as their base height.
            double sliderHeight = screenWidth*0.60;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sliderShow.getLayoutParams();
            params.height = (int) sliderHeight;
            params.width = screenWidth;
            sliderShow.setLayoutParams(params);
            normalWidth = onethirdScreenWidth-AfrinollyUtils.getPx(mContext, 10);
            normalHeight = (int)(.60*onethirdScreenWidth);
            trailerWidth = (onehalfScreenWidth - 25);
            trailerHeight = ((trailerWidth - 10) * 230) / 150;
            musicVideoWidth = trailerWidth;
            musicVideoHeight = (musicVideoWidth - 10);
        }

        // Created here rather than at declaration, so each new view starts with empty More
        // lookups.
        moreLinks = new SparseArray();
        moreResult = new HashMap();

        // The inflater every build method uses to append cards to a layer container.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TelephonyManager tm = (TelephonyManager)getActivity().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        //request ad
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        // The request lists the emulator as a test device; the ad view is paused, resumed and
        // destroyed along with the fragment.
        adView.loadAd(adRequest);
        // Fresh on each onActivityCreated, so a recreated view asks for all six layers again; it
        // must exist before startProcess runs and before the first BuildLayerEvent is handled.
        eventHasArrived = new ArrayList<Integer>();
        startProcess();
        Log.i("WHERE", "START");
         //check connectivity
        if (!Connectivity.isConnected(mContext)){
            // Shown only when offline at start, after startProcess has already queued the jobs; it
            // stays until dismissed or until Retry is tapped, and is anchored on the activity's
            // mainLL view, which must exist.
            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.mainLL), "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Once set, this is never cleared, so every later startProcess only
                            // re-queues, when connected, layers not already waiting for a sync;
                            // the layers shown offline are loaded again, stale ones from the server.
                            fromNetworkFailure=true;
                            eventHasArrived.clear();
                            startProcess();
                        }
                    })
                    .setActionTextColor(Color.YELLOW);
                 snackbar.show();
        }

        //register for GCM
        if (checkPlayServices()) {
            // Registration starts only when Play services are available and the default
            // preferences hold no true "sentTokenToServer1" flag; when services are missing,
            // checkPlayServices has already shown a dialog.
            Boolean hasRegistered =  PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("sentTokenToServer1", false);
            if(!hasRegistered) {
                Log.i("GCM CALLED", "YES");
                Intent intent = new Intent(getActivity(), RegistrationIntentService.class);
                getActivity().startService(intent);
            }

        }
    }




    /**
     * Pauses the ad and marks the pause; queued jobs are not stopped here.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        fromPause=true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }

        // Skipped on the first resume, since onActivityCreated has just called startProcess;
        // fromPause is cleared only when a restart actually happens.
        if (fromPause) {
            // Counts events taken, not distinct layers: with layers 1 to 5 taken and layer 2
            // refreshed, the list holds 6 entries, so no restart happens even though layer 6 is
            // still missing.
            if (eventHasArrived.size()<6) {
                // Restart Process
                Log.i("WHERE 1", "RESUME");
                startProcess();
                fromPause = false;

            }
        }
    }


    /**
     * Unregisters the subscription made in onActivityCreated, so no result reaches the handlers
     * after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    /**
     * Queues the featured job until a featured result has arrived, then one job per layer not yet
     * arrived. After a Retry, layers are re-queued only when online and not already waiting for a
     * sync.
     */
    public void startProcess () {

        // Region is recomputed on each call, "afr" by default and "nafr" when the country is
        // outside Africa; the featured handler builds its url from the same field, so a featured
        // result matches only the region current when it arrives.
        country = AfrinollyUtils.getCountry(mContext);
        region="afr";
        if (AfrinollyUtils.isOutsideAfrica(country)){
            inAfrica=false;
            region="nafr";
        }

        //check featured table

        if (!featuredResultHasArrived) {
            // The connectivity flag passed in is sampled when the job is queued, not when it runs.
            jobManager.addJobInBackground(new GetFeaturedContentFromServerJob(region, daoSession, Connectivity.isConnected(mContext), trackingCode, sessionId, afrinollyId, lcl, apiRetrofit));
        }

        // Layers are numbered 1 to 6, matching the switch in the BuildLayerEvent handler.
        for (int i = 1; i <= 6; i++) {
            if (!eventHasArrived.contains(i)) {
                if (fromNetworkFailure) {
                    Log.i("Start Process", "From Retry Button");
                    // only fetch from site if connected
                    if (Connectivity.isConnected(mContext)) {
                        // A layer in awaitingSync is not queued again; only its pending refresh
                        // will be taken for it.
                        if (!awaitingSync.contains(i)) {
                            jobManager.addJobInBackground(new GetLayerContentFromServerJob(i, daoSession, Connectivity.isConnected(mContext), trackingCode, sessionId, afrinollyId, lcl, apiRetrofit));
                        }
                    }

                } else {
                    // Without a Retry, every missing layer is queued whatever the connectivity, so
                    // a resume before the first results arrive queues a layer twice; the handler's
                    // guard then drops the later result unless it is a waited-for refresh.
                    jobManager.addJobInBackground(new GetLayerContentFromServerJob(i, daoSession, Connectivity.isConnected(mContext), trackingCode, sessionId, afrinollyId, lcl, apiRetrofit));
                }
            }
        }

        }

    /**
     * Handles the featured result on the main thread. Trace: a first event with needsSync true is
     * taken and sets featuredNeedsSync; a later one with needsSync false passes the guard because
     * featuredNeedsSync is true, and it replaces the slider; any event after that is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentApiEvent event){
        final String url = event.url;
        // Built from the current region, so only the featured list for that region fills the
        // slider; the comparison ignores case.
        final String featuredUrl = "https://api.videoportal.example/v4/featured/"+region;
        final boolean needsSync = event.needsSync;
        final ContentApiResult result = event.result;

        // Taken only while this screen waits for it: its first featured result, or the server's
        // refresh of a stale one; not one that another home screen fetched for its own.
        if (featuredResultHasArrived && !(featuredNeedsSync && !needsSync)) {
            return;
        }
        // Set for every ContentApiEvent taken, even one whose url is not the featured url, which
        // stops startProcess from queueing the featured job again.
        featuredResultHasArrived=true;
        // Records whether the taken result needs sync, so the guard takes only a later result
        // whose needsSync is false.
        featuredNeedsSync=needsSync;
        Log.i("Content Api", "Arrived "+url);
        Log.i("Featured Api", "Url "+featuredUrl);
        if (url.equalsIgnoreCase(featuredUrl)) {
            // A null result still updates both flags, so the slider stays as it was and
            // startProcess will not queue the featured job again.
            if (result != null){
                buildSlider(result.result.data);
            }
        }

    }

    /**
     * Handles one layer's result on the main thread. Trace for layer 3 while online: a first event
     * with needsSync true is taken, raises syncing to 1, adds 3 to awaitingSync, turns the
     * progress bar on and builds the layer with its spinner shown; a later event with needsSync
     * false passes the guard, removes 3, brings syncing to 0, turns the progress bar off, hides
     * the spinner and rebuilds the layer; a third event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuildLayerEvent event){
        final int layer = event.layer;
        final ContentApiResult result = event.result;
        // Whether this layer's own spinner is shown; true only when this result needs sync and a
        // refresh is expected.
        boolean pgstatus=false;
        boolean needsSync;

        String header;
        // Set by the switch below; a layer outside 1 to 6 leaves it null, and the builder call
        // would then throw.
        LinearLayout layerLL=null;
        // Taken only while this screen waits for the layer: its first result, or the server's
        // refresh of a stale one; not a layer that another home screen fetched for its own.
        if (eventHasArrived.contains(layer) && !(awaitingSync.contains(layer) && !event.needsSync)) {
            return;
        }
        // Every BuildLayerEvent taken is counted here, including one with no result and a layer's
        // refresh; onResume restarts loading only while this holds fewer than 6 entries.
        eventHasArrived.add(layer);
        if (result != null){
            needsSync = event.needsSync;
            Log.i("Layer "+layer, "Arrived");
            //check if event is previously called
            if (awaitingSync.contains(layer) && !needsSync) { //remove event from list, reduce syncing
                // Integer.valueOf selects ArrayList.remove(Object); passing the int would remove
                // by position instead of by value.
                awaitingSync.remove(Integer.valueOf(layer));
                syncing--;
                // Either test ends the wait; syncing also counts empty results, so it can stay
                // above zero while awaitingSync is already empty.
                if (syncing ==0 || awaitingSync.isEmpty()){
                    ((HomeActivity) getActivity()).setProgressBar(false);
                }
                pgstatus=false;
            }
            // Offline, a result needing sync is shown without joining awaitingSync, so later
            // events for this layer are dropped by the guard until Retry clears eventHasArrived.
            if (needsSync && Connectivity.isConnected(mContext)){
                Log.i("Layer "+layer, "Needs Sync");
                syncing++;
                pgstatus=true;
                awaitingSync.add(layer);
                ((HomeActivity) getActivity()).setProgressBar(true);
            }else{
                Log.i("Layer "+layer, "Does not need Sync");
            }
            // The header decides the More button's target, the layout chosen below and the
            // moreResult key, so it must not be null.
            header=result.result.resultLayer.header;

            switch (layer){

                case 1:
                    layer1Header.setText(header);
                    layer1Button.setVisibility(View.VISIBLE);
                    // The tag is read back by moreClickListener to choose where More leads.
                    layer1Button.setTag(header);
                    layer1Button.setOnClickListener(moreClickListener);
                    layerLL=layer1LL;
                    if (pgstatus) {
                        layer1pg.setVisibility(View.VISIBLE);}
                    else{
                        // Hides a spinner left over from an earlier build that needed sync, once a
                        // result needing no sync arrives.
                        if (layer1pg.getVisibility() == View.VISIBLE){
                            layer1pg.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    layer2Header.setText(header);
                    layer2Button.setVisibility(View.VISIBLE);
                    layer2Button.setTag(header);
                    layer2Button.setOnClickListener(moreClickListener);
                    layerLL=layer2LL;
                    if (pgstatus) {
                        layer2pg.setVisibility(View.VISIBLE);
                    }else{
                        if (layer2pg.getVisibility() == View.VISIBLE){
                            layer2pg.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 3:
                    layer3Header.setText(header);
                    layer3Button.setVisibility(View.VISIBLE);
                    layer3Button.setTag(header);
                    layer3Button.setOnClickListener(moreClickListener);
                    layerLL=layer3LL;
                    if (pgstatus) {
                        layer3pg.setVisibility(View.VISIBLE);
                    }else{
                        if (layer3pg.getVisibility() == View.VISIBLE){
                            layer3pg.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 4:
                    layer4Header.setText(header);
                    layer4Button.setVisibility(View.VISIBLE);
                    layer4Button.setTag(header);
                    layer4Button.setOnClickListener(moreClickListener);
                    layerLL=layer4LL;
                    if (pgstatus) {
                        layer4pg.setVisibility(View.VISIBLE);
                    }else{
                        if (layer4pg.getVisibility() == View.VISIBLE){
                            layer4pg.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 5:
                    layer5Header.setText(header);
                    layer5Button.setVisibility(View.VISIBLE);
                    layer5Button.setTag(header);
                    layer5Button.setOnClickListener(moreClickListener);
                    layerLL=layer5LL;
                    if (pgstatus) {
                        layer5pg.setVisibility(View.VISIBLE);
                    }else{
                        if (layer5pg.getVisibility() == View.VISIBLE){
                            layer5pg.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 6:
                    layer6Header.setText(header);
                    layer6Button.setVisibility(View.VISIBLE);
                    layer6Button.setTag(header);
                    layer6Button.setOnClickListener(moreClickListener);
                    layerLL=layer6LL;
                    if (pgstatus) {
                        layer6pg.setVisibility(View.VISIBLE);
                    }else{
                        if (layer6pg.getVisibility() == View.VISIBLE){
                            layer6pg.setVisibility(View.GONE);
                        }
                    }
                    break;
            }

            //create more links
            moreLinks.put(layer, result);
            moreResult.put(header, result.result.resultLayer);

            Log.i("Event Build", " For Layer "+layer+" Sync - "+needsSync+" header - "+header);
            // Tests run in order on the lowercased header: "Latest Trailers" ends with trailers
            // and gets the trailer layout, "Popular Music Videos" contains music, "Popular Female
            // Celebrities" ends with celebrities, and anything else, such as "Latest Movies", gets
            // the normal layout.
            if (header.toLowerCase().endsWith("trailers")){
                // build title in 2 lines 2 at a time
                buildTrailerLayer(layer, result.result.resultLayer, layerLL);
            }else if(header.toLowerCase().contains("music")){
                //build title in 2 lines 2 at a time
                buildMusicVideoLayer(layer, result.result.resultLayer, layerLL);
            }else if(header.toLowerCase().endsWith("celebrities")){
                //build title in 2 lines 2 at a time
                buildCelebritiesLayer(layer, result.result.resultLayer, layerLL);
            }else{
                //build title in 3 lines 3 at a time
                buildNormalLayer(layer, result.result.resultLayer, layerLL);
            }

        }else{
            // Nothing is built or queued here; the layer already counts as arrived, so
            // startProcess skips it until Retry clears eventHasArrived, and syncing stays raised.
            Log.i("Layer "+layer, "No result in DB, get from Server");
            syncing++;

        }

    }


    /**
     * Adds one featured row and, for known types, one slide per content. Row i is fetched with
     * getChildAt(i), so featuredLL is emptied on entry, as are the slides, so that the server's
     * refresh replaces a stale list rather than adding to it. Types not listed below get a row but
     * no slide.
     */
    public void buildSlider(List<Content> contents) {
        featuredLL.removeAllViews();
        sliderShow.removeAllSliders();
        int size = contents.size();
        int rowIndex = 0;
        ImageView featuredPix;


        int nwidth;
        int nheight;

        for (int i = 0; i < size; i++) {
            Content row = contents.get(i);
            String type = row.type;
            Integer rid;
            Integer sid;
            // With sliderStart 500, item 0 gets slide 501 and row 550, and item 3 gets slide 504
            // and row 553; the slide id travels in the slide's bundle and the row id on the row
            // view.
            sid = sliderStart + i + 1; //slider id
            rid = sliderStart + i + 50; //flrow id



            // put the image in the featured list
            inflater.inflate(R.layout.item_vertical_box, featuredLL);
            // Inflating with a root appends the row to featuredLL and returns featuredLL itself,
            // so the new row is fetched by index; rowIndex equals i because each item adds exactly
            // one row.
            RelativeLayout flRowRL = (RelativeLayout) featuredLL.getChildAt(rowIndex);
            flRowRL.setId(rid);
            // The row id and the slide id both map to the same Content, so clicking either one
            // opens the same item.
            allResultList.put(rid, row);
            flRowRL.setOnClickListener(allClickListener);
            featuredPix = (ImageView) flRowRL.findViewById(R.id.imageView);
            // Two images fit side by side in the width less getPx(40): if getPx returned 120 on a
            // 1080-wide portrait screen, each image would be (1080 - 120) / 2 = 480 wide and 288
            // tall.
            if (isLandscape) {
                nwidth = (onehalfScreenWidth - AfrinollyUtils.getPx(mContext, 40)) / 2;
                nheight = (int) (.60 * nwidth);
            }else{
                nwidth = (screenWidth - AfrinollyUtils.getPx(mContext, 40)) / 2;
                nheight = (int) (.60 * nwidth);
            }
            featuredPix.getLayoutParams().width = nwidth;
            featuredPix.getLayoutParams().height = nheight;
            RobotoTextView fltitle = (RobotoTextView) flRowRL.findViewById(R.id.title);
            fltitle.getLayoutParams().width = nwidth;
            fltitle.setText(ContentUtils.getTitleLine(row));
            Glide.with(mActivity)
                    .load(ContentUtils.getImageUrl(row, mContext))
                    .placeholder(R.drawable.def_image1b)
                    .into(featuredPix);

            //then put the slider article header
            String header = row.featured_heading;
            // The header is set on every item, so the last item's featured_heading decides it; any
            // value other than "featured" shows the premiere text, and a null heading would throw.
            if (header.equalsIgnoreCase("featured")) {
                sliderHeader.setText(R.string.featuredlist);
            }else{
                sliderHeader.setText(R.string.premiere);
            }
            //create slider view

            if (row.type.equalsIgnoreCase("shortfilm") || row.type.equalsIgnoreCase("shortfilms") || row.type.equalsIgnoreCase("movie") || row.type.equalsIgnoreCase("movies") || row.type.equalsIgnoreCase("trailer") || row.type.equalsIgnoreCase("trailers")) {
                //type is movie, shortfilm or trailer
                AfrinollySliderView textSliderView = new AfrinollySliderView(mContext);

                // Movies, short films and trailers share one slide format: a line from
                // ContentUtils.getLine3, a dash, then the title.
                textSliderView
                        .description(ContentUtils.getLine3(row, mContext) + "-" + row.title)
                        .image(ContentUtils.getImageUrl(row, mContext))
                        .setOnSliderClickListener(sliderClickListener);

                // Each slide gets a fresh bundle holding its id, which sliderClickListener reads
                // back as "rid".
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putInt("rid", sid);
                allResultList.put(sid, row);
                sliderShow.addSlider(textSliderView);
            } else if (row.type.equalsIgnoreCase("musicvideos") || row.type.equalsIgnoreCase("musicvideo")) {
                //type is music video
                AfrinollySliderView textSliderView = new AfrinollySliderView(mContext);

                // Music video slides add the artist name after the title, so artiste must be set
                // for these rows.
                textSliderView
                        .description(ContentUtils.getLine3(row, mContext) + "-" + row.title + " : " + row.artiste.name)
                        .image(ContentUtils.getImageUrl(row, mContext))
                        .setOnSliderClickListener(sliderClickListener);

                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putInt("rid", sid);
                allResultList.put(sid, row);
                sliderShow.addSlider(textSliderView);
            } else if (row.type.equalsIgnoreCase("series")) {
                //type is series
                AfrinollySliderView textSliderView = new AfrinollySliderView(mContext);

                textSliderView
                        .description(ContentUtils.getLine3(row, mContext) + "-" + row.title)
                        .image(ContentUtils.getImageUrl(row, mContext))
                        .setOnSliderClickListener(sliderClickListener);

                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putInt("rid", sid);
                allResultList.put(sid, row);
                sliderShow.addSlider(textSliderView);
            } else if (row.type.equalsIgnoreCase("episode") || row.type.equalsIgnoreCase("episodes")) {
                //type is episode
                String tagline="";

                // Episode tagline, traced for series "Home", season 2, episode 5: " Home " plus "
                // S02" plus "E05" gives " Home  S02E05", and season 12, episode 3 gives " Home
                // S12E03". Both series and season must be set.
                Content series = row.series;
                tagline = tagline +" "+series.title+" ";

                Season season = row.season;
                if (season.number < 10){
                    tagline = tagline+ " S0"+season.number;
                }else{
                    tagline = tagline+ " S"+season.number;
                }

                if (row.number < 10){
                    tagline = tagline+ "E0"+row.number;
                }else{
                    tagline = tagline+ "E"+row.number;
                }


                AfrinollySliderView textSliderView = new AfrinollySliderView(mContext);

                textSliderView
                        .description(ContentUtils.getLine3(row, mContext)+"-"+tagline)
                        .image(ContentUtils.getImageUrl(row, mContext))
                        .setOnSliderClickListener(sliderClickListener);

                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putInt("rid", sid);
                allResultList.put(sid, row);
                sliderShow.addSlider(textSliderView);
            }


            rowIndex++;
        }
    }


    /**
     * Lays out a trailer layer as rows of two cards from item_2box2, sized from trailerWidth and
     * trailerHeight. The count is trimmed to even, so with 5 items the rows hold items 0 and 1 and
     * items 2 and 3, and item 4 is not shown. Ids are layer * 1000 + position + 1, so layer 2 gets
     * 2001 to 2004 here.
     */
    public void buildTrailerLayer(int layer, ResultLayer result, LinearLayout layerLL) {
        List<Content> contents = result.contents;
        int size = contents.size();
        if(size % 2 != 0){
            size--;
        }
        int start = layer*1000; //so trailerlayer1 rows id will be like 1000x range
        Integer rid;
        int rowIndex = 0;
        int columnFlag = 1; //two items per row
        // The container is emptied first, so getChildAt(rowIndex) finds the row just inflated and
        // a refresh replaces the old rows.
        int numlayer = layerLL.getChildCount();
        ImageView trailerRowPix;
        Images images;
        TextView title;
        TextView line2;
        TextView line3;
        String line3text;
        String imageUrl;
        int layerSize;
        if(numlayer > 0){
            layerLL.removeAllViews();
        }
        RelativeLayout trailerRowRL;
        CardView card1;
        CardView card2;


        for (int i = 0; i < size; i++) {
            Content row = contents.get(i);
            // Each row is built on an even index and fills both cards from items i and i + 1; the
            // odd index only flips the flag back.
            if (columnFlag == 1) {  //a new row starts on every other item
                //first row
                rid = start + i+1;
                inflater.inflate(R.layout.item_2box2, layerLL);
                trailerRowRL = (RelativeLayout)layerLL.getChildAt(rowIndex);
                card1 = (CardView)trailerRowRL.findViewById(R.id.card1);
                rid = start + i+1;
                card1.setId(rid);
                allResultList.put(rid, row);
                card1.setOnClickListener(allClickListener);
                title = (TextView) trailerRowRL.findViewById(R.id.title);
                line2 = (TextView) trailerRowRL.findViewById(R.id.line2);
                line3 = (TextView) trailerRowRL.findViewById(R.id.line3);
                trailerRowPix = (ImageView) trailerRowRL.findViewById(R.id.imageView1);
                card1.getLayoutParams().width = trailerWidth;
                trailerRowPix.getLayoutParams().width = trailerWidth - 10;
                trailerRowPix.getLayoutParams().height = trailerHeight;
                line2.setText("");
                title.setText(row.title);
                // The third line is the uppercased region code, a bar, then the uppercased trailer
                // string; a region code "ng" gives "NG | " followed by that string.
                line3text = row.region.isoCode.toUpperCase()+" | "+this.mContext.getString(R.string.trailer).toUpperCase();
                line3.setText(line3text);
                images = row.images;
                // The first card prefers the medium image and falls back to small when medium is
                // null or empty; small is used as it is, even if empty.
                if (images.medium != null && !images.medium.isEmpty()) {
                    imageUrl = images.medium;
                } else {
                    imageUrl = images.small;
                }
                Glide.with(mActivity)
                        .load(imageUrl)
                        .placeholder(R.drawable.def_image2)
                        .into(trailerRowPix);

                card2 = (CardView)trailerRowRL.findViewById(R.id.card2);

                // The second card is filled only when item i + 1 lies within the trimmed count;
                // otherwise it is hidden but keeps its space in the row.
                layerSize = contents.size();
                if(layerSize % 2 != 0) {
                    layerSize=layerSize-1;
                }
                if ( i <= layerSize-2) {
                    Content row2 = contents.get(i+1);
                    rid = start + i+2;

                    TextView title2 = (TextView) trailerRowRL.findViewById(R.id.title2);
                    TextView line22 = (TextView) trailerRowRL.findViewById(R.id.line22);
                    TextView line32 = (TextView) trailerRowRL.findViewById(R.id.line32);
                    ImageView trailerRowPix2 = (ImageView) trailerRowRL.findViewById(R.id.imageView2);

                    rid = start + i+2;
                    card2.setId(rid);
                    allResultList.put(rid, row2);
                    card2.setOnClickListener(allClickListener);
                    card2.getLayoutParams().width = trailerWidth;
                    trailerRowPix2.getLayoutParams().width = trailerWidth - 10;
                    trailerRowPix2.getLayoutParams().height = trailerHeight;
                    line22.setText("");
                    title2.setText(row2.title);
                    line3text = row2.region.isoCode.toUpperCase()+" | "+this.mContext.getString(R.string.trailer).toUpperCase();
                    line32.setText(line3text);
                    images = row2.images;
                    // The second card prefers large, then medium, then small.
                    if (images.large != null && !images.large.isEmpty()) {
                        imageUrl = images.large;
                    } else if (images.medium != null && !images.medium.isEmpty()) {
                        imageUrl = images.medium;
                    } else {
                        imageUrl = images.small;
                    }
                    Glide.with(mActivity)
                            .load(imageUrl)
                            .placeholder(R.drawable.def_image2)
                            .into(trailerRowPix2);

                }else{
                    card2.setVisibility(View.INVISIBLE);
                }

                rowIndex++;
                columnFlag = 2;
            } else {
                columnFlag = 1;
            }
        }
    }


    /**
     * Same two-per-row layout, trimming and id scheme as the trailer layer, but sized from
     * musicVideoWidth and musicVideoHeight: a 515 width gives 505 by 495 images. The second line
     * is the artist name followed, after a space, by the featuring text when present, and the
     * third is the uppercased region code. Both cards take the medium image, else small.
     */
    public void buildMusicVideoLayer(int layer, ResultLayer result, LinearLayout layerLL) {
        List<Content> contents = result.contents;
        int size = contents.size();
        if(size % 2 != 0){
            size--;
        }
        int start = layer*1000; //so musicvideolayer1 rows id will be like 1000x range
        Integer rid;
        int rowIndex = 0;
        int columnFlag = 1; //two items per row
        int numlayer = layerLL.getChildCount();
        if(numlayer > 0){
            layerLL.removeAllViews();
        }

        ImageView musicvideoRowPix;
        Images images;
        TextView title;
        TextView line2;
        TextView line3;
        String line3text;
        String imageUrl;
        int layerSize;
        RelativeLayout musicvideoRowRL;
        CardView card1;
        CardView card2;

        for (int i = 0; i < size; i++) {
            Content row = contents.get(i);
            if (columnFlag == 1) {
                //first row
                rid = start + i+1;
                inflater.inflate(R.layout.item_2box2, layerLL);
                musicvideoRowRL = (RelativeLayout)layerLL.getChildAt(rowIndex);
                card1 = (CardView)musicvideoRowRL.findViewById(R.id.card1);
                rid = start + i+1;
                card1.setId(rid);
                allResultList.put(rid, row);
                card1.setOnClickListener(allClickListener);
                title = (TextView) musicvideoRowRL.findViewById(R.id.title);
                line2 = (TextView) musicvideoRowRL.findViewById(R.id.line2);
                line3 = (TextView) musicvideoRowRL.findViewById(R.id.line3);
                musicvideoRowPix = (ImageView) musicvideoRowRL.findViewById(R.id.imageView1);
                card1.getLayoutParams().width = musicVideoWidth;
                musicvideoRowPix.getLayoutParams().width = musicVideoWidth -10;
                musicvideoRowPix.getLayoutParams().height = musicVideoHeight - 10;
                title.setText(row.title);
                // artiste and region are read without checks, so each row must have them set.
                if (row.featuring != null && !row.featuring.isEmpty()) {
                    line2.setText(row.artiste.name + " " + row.featuring);
                } else {
                    line2.setText(row.artiste.name);
                }
                line3text = row.region.isoCode.toUpperCase();
                line3.setText(line3text);
                images = row.images;
                if (images.medium != null && !images.medium.isEmpty()) {
                    imageUrl = images.medium;
                } else {
                    imageUrl = images.small;
                }
                Glide.with(mActivity)
                        .load(imageUrl)
                        .placeholder(R.drawable.def_image3)
                        .into(musicvideoRowPix);

                card2 = (CardView)musicvideoRowRL.findViewById(R.id.card2);

                layerSize = contents.size();
                if(layerSize % 2 != 0) {
                    layerSize=layerSize-1;
                }
                if ( i <= layerSize-2) {
                    Content row2 = contents.get(i + 1);
                    rid = start + i+2;

                    TextView title2 = (TextView) musicvideoRowRL.findViewById(R.id.title2);
                    TextView line22 = (TextView) musicvideoRowRL.findViewById(R.id.line22);
                    TextView line32 = (TextView) musicvideoRowRL.findViewById(R.id.line32);
                    ImageView musicvideoRowPix2 = (ImageView) musicvideoRowRL.findViewById(R.id.imageView2);

                    rid = start + i+2;
                    card2.setId(rid);
                    allResultList.put(rid, row2);
                    card2.setOnClickListener(allClickListener);
                    card2.getLayoutParams().width = musicVideoWidth;
                    musicvideoRowPix2.getLayoutParams().width = musicVideoWidth - 10;
                    musicvideoRowPix2.getLayoutParams().height = musicVideoHeight - 10;
                    title2.setText(row2.title);
                    if (row2.featuring != null && !row2.featuring.isEmpty()) {
                        line22.setText(row2.artiste.name + " " + row2.featuring);
                    } else {
                        line22.setText(row2.artiste.name);
                    }
                    line3text = row2.region.isoCode.toUpperCase();
                    line32.setText(line3text);
                    images = row2.images;
                    if (images.medium != null && !images.medium.isEmpty()) {
                        imageUrl = images.medium;
                    } else {
                        imageUrl = images.small;
                    }
                    Glide.with(mActivity)
                            .load(imageUrl)
                            .placeholder(R.drawable.def_image3)
                            .into(musicvideoRowPix2);

                }else{
                    card2.setVisibility(View.INVISIBLE);
                }

                rowIndex++;
                columnFlag = 2;
            } else {
                columnFlag = 1;
            }
        }
    }

    /**
     * Two-per-row layout like the trailer layer, sized from trailerWidth and trailerHeight, titled
     * with each item's name over the uppercased region code. Both cards prefer the large image,
     * then medium, then small.
     */
    public void buildCelebritiesLayer(int layer, ResultLayer result, LinearLayout layerLL) {
        List<Content> contents = result.contents;
        int size = contents.size();
        if(size % 2 != 0){
            size--;
        }
        int start = layer*1000; //so celebritieslayer1 rows id will be like 1000x range
        Integer rid;
        int rowIndex = 0;
        int columnFlag = 1;
        int numlayer = layerLL.getChildCount();
        if(numlayer > 0){
            layerLL.removeAllViews();
        }
        ImageView rowPix;
        Images images;
        TextView title;
        TextView line2;
        TextView line3;
        String line3text;
        String imageUrl;
        int layerSize;
        RelativeLayout rowRL;
        CardView card1;
        CardView card2;

        for (int i = 0; i < size; i++) {
            Content row = contents.get(i);
            if (columnFlag == 1) {
                //first row
                rid = start + i+1;
                inflater.inflate(R.layout.item_2box2, layerLL);
                rowRL = (RelativeLayout)layerLL.getChildAt(rowIndex);
                card1 = (CardView)rowRL.findViewById(R.id.card1);
                rid = start + i+1;
                card1.setId(rid);
                // The type of the Content object itself is overwritten with "celeb" before it is
                // stored, so clickHandler's ContentUtils.getLinkPage sees that type, as does every
                // other holder of the same object, such as the result kept in moreLinks.
                row.type="celeb";
                allResultList.put(rid, row);
                card1.setOnClickListener(allClickListener);
                title = (TextView) rowRL.findViewById(R.id.title);
                line2 = (TextView) rowRL.findViewById(R.id.line2);
                line3 = (TextView) rowRL.findViewById(R.id.line3);
                rowPix = (ImageView) rowRL.findViewById(R.id.imageView1);
                card1.getLayoutParams().width = trailerWidth;
                rowPix.getLayoutParams().width = trailerWidth - 10;
                rowPix.getLayoutParams().height = trailerHeight;
                line2.setText("");
                title.setText(row.name);
                line3text = row.region.isoCode.toUpperCase();
                line3.setText(line3text);
                images = row.images;
                if (images.large != null && !images.large.isEmpty()) {
                    imageUrl = images.large;
                } else if (images.medium != null && !images.medium.isEmpty()) {
                    imageUrl = images.medium;
                } else {
                    imageUrl = images.small;
                }
                Glide.with(mActivity)
                        .load(imageUrl)
                        .placeholder(R.drawable.def_image2)
                        .into(rowPix);

                card2 = (CardView)rowRL.findViewById(R.id.card2);

                layerSize = contents.size();
                if(layerSize % 2 != 0) {
                    layerSize=layerSize-1;
                }
                if ( i <= layerSize-2) {
                    Content row2 = contents.get(i + 1);
                    rid = start + i+2;

                    TextView title2 = (TextView) rowRL.findViewById(R.id.title2);
                    TextView line22 = (TextView) rowRL.findViewById(R.id.line22);
                    TextView line32 = (TextView) rowRL.findViewById(R.id.line32);
                    ImageView rowPix2 = (ImageView) rowRL.findViewById(R.id.imageView2);

                    rid = start + i+2;
                    card2.setId(rid);
                    row2.type="celeb";
                    allResultList.put(rid, row2);
                    card2.setOnClickListener(allClickListener);
                    card2.getLayoutParams().width = trailerWidth;
                    rowPix2.getLayoutParams().width = trailerWidth - 10;
                    rowPix2.getLayoutParams().height = trailerHeight;
                    line22.setText("");
                    title2.setText(row2.name);
                    line3text = row2.region.isoCode.toUpperCase();
                    line32.setText(line3text);
                    images = row2.images;
                    if (images.large != null && !images.large.isEmpty()) {
                        imageUrl = images.large;
                    } else if (images.medium != null && !images.medium.isEmpty()) {
                        imageUrl = images.medium;
                    } else {
                        imageUrl = images.small;
                    }
                    Glide.with(mActivity)
                            .load(imageUrl)
                            .placeholder(R.drawable.def_image2)
                            .into(rowPix2);

                }else{
                    card2.setVisibility(View.INVISIBLE);
                }

                rowIndex++;
                columnFlag = 2;
            } else {
                columnFlag = 1;
            }
        }
    }

    /**
     * One item_box card per item, with no trimming, each image normalWidth by normalHeight and the
     * text taken from ContentUtils; ids follow layer * 1000 + i + 1, so layer 4 with three items
     * gets 4001, 4002 and 4003.
     */
    public void buildNormalLayer(int layer, ResultLayer result, LinearLayout layerLL){
        List<Content> contents = result.contents;
        int size = contents.size();
        String type;
        Integer rid;
        TextView title;
        TextView line2;
        TextView line3;
        TextView videoViews;
        ImageView rowPix;
        int rowIndex=0;
        int start = layer*1000; //so normallayer1 rows id will be like 1000x range

        int numlayer = layerLL.getChildCount();
        if(numlayer > 0){
            layerLL.removeAllViews();
        }
        CardView rowCV;
        for (int i = 0; i < size; i++) {
            Content row = contents.get(i);
            type = row.type;
            rid = start+i+1;
            inflater.inflate(R.layout.item_box, layerLL);
            // The item_box root is cast to CardView, and it is the child at rowIndex because the
            // container was emptied first.
            rowCV = (CardView)layerLL.getChildAt(rowIndex);
            rowCV.setId(rid);
            allResultList.put(rid, row);
            rowCV.setOnClickListener(allClickListener);
            title = (TextView)rowCV.findViewById(R.id.title);
            line2 = (TextView)rowCV.findViewById(R.id.line2);
            line3 = (TextView)rowCV.findViewById(R.id.line3);
            videoViews = (TextView)rowCV.findViewById(R.id.videoviews);

            rowPix = (ImageView) rowCV.findViewById(R.id.imageView1);
            rowPix.getLayoutParams().width = normalWidth;
            rowPix.getLayoutParams().height = normalHeight;



            title.setText(ContentUtils.getTitleLine(row));
            // Lines two and three go through Html.fromHtml, so markup returned by ContentUtils is
            // rendered rather than shown as text.
            line2.setText(Html.fromHtml(ContentUtils.getLine2(row)));
            line3.setText(Html.fromHtml(ContentUtils.getLine3(row, mContext)));
            Glide.with(mContext)
                    .load(ContentUtils.getImageUrl(row, mContext))
                    .placeholder(R.drawable.def_image1b)
                    .into(rowPix);

            rowIndex++;
        }
    }

    /**
     * Card and row clicks pass the view id set by the builders to clickHandler.
     */
    private View.OnClickListener allClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i("AFRINOLLY CLICK RESULT", "" + v.getId());
            clickHandler(v.getId());
        }
    };

    /**
     * Slide clicks read back the id that buildSlider stored under "rid".
     */
    private BaseSliderView.OnSliderClickListener sliderClickListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {

            int id = slider.getBundle()
                    .getInt("rid");
            Log.i("SLIDER CLICKED", " " + id);
            clickHandler(id);
        }
    };

    /**
     * Looks up the clicked item and opens the activity class that ContentUtils.getLinkPage picks
     * for it, passing the Content as the "content" extra, so Content must be Parcelable or
     * Serializable. An id with no entry passes null on to getLinkPage.
     */
    private void clickHandler(int resid){
        Content content = allResultList.get(resid);
        Intent intent = new Intent(mContext, ContentUtils.getLinkPage(content));
        intent.putExtra("content", content);
        startActivity(intent);
    }

    /**
     * Known headers, matched ignoring case, switch HomeActivity to a section and rel value, for
     * example "Popular Series" to series and seriespopular, and "Latest Episodes" to series and
     * latest. Any other header opens GeneralActivity with the ResultLayer stored in moreResult for
     * it.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i("AFRINOLLY CLICK RESULT", "" + v.getTag());
            String header = (String)v.getTag();
            String fragmentName = null;
            String fragmentRel = null;
            if (header.equalsIgnoreCase("latest movies")){
                fragmentName="movies";
                fragmentRel="latest";
            }else if (header.equalsIgnoreCase("popular movies")){
                fragmentName="movies";
                fragmentRel="popular";
            }else if (header.equalsIgnoreCase("latest shortfilms")){
                fragmentName="shortfilms";
                fragmentRel="latest";
            }else if (header.equalsIgnoreCase("popular shortfilms")){
                fragmentName="shortfilms";
                fragmentRel="popular";
            }else if (header.equalsIgnoreCase("latest episodes")){
                fragmentName="series";
                fragmentRel="latest";
            }else if (header.equalsIgnoreCase("popular episodes")){
                fragmentName="series";
                fragmentRel="popular";
            }else if (header.equalsIgnoreCase("latest series")){
                fragmentName="series";
                fragmentRel="serieslatest";
            }else if (header.equalsIgnoreCase("popular series")){
                fragmentName="series";
                fragmentRel="seriespopular";
            }else if (header.equalsIgnoreCase("latest music videos")){
                fragmentName="musicvideos";
                fragmentRel="latest";
            }else if (header.equalsIgnoreCase("popular music videos")){
                fragmentName="musicvideos";
                fragmentRel="popular";
            }else if (header.equalsIgnoreCase("latest trailers")){
                fragmentName="trailers";
                fragmentRel="latest";
            }else if (header.equalsIgnoreCase("popular trailers")){
                fragmentName="trailers";
                fragmentRel="popular";
            }else if (header.equalsIgnoreCase("popular celebrities")){
                fragmentName="celebrities";
                fragmentRel="popular";
            }else if (header.equalsIgnoreCase("popular male celebrities")){
                fragmentName="celebrities";
                fragmentRel="actors";
            }else if (header.equalsIgnoreCase("popular female celebrities")){
                fragmentName="celebrities";
                fragmentRel="actresses";
            }


            if (fragmentName != null){
                ((HomeActivity) getActivity()).changeFragment(fragmentName, fragmentRel);
            }else{
                ResultLayer result = moreResult.get(header);
                Intent intent = new Intent(getActivity(), GeneralActivity.class);
                intent.putExtra("result", result);
                getActivity().startActivity(intent);
            }


        }
    };


    //check google play service
    private boolean checkPlayServices() {
        // Returns true only when Play services report SUCCESS. A user-resolvable error shows the
        // services' own dialog; any other error shows a non-cancelable alert whose OK button
        // finishes the activity. Both failures return false, so registration is not started.
        boolean playServicesExist = true;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(getActivity(), resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {


                new AlertDialog.Builder(getActivity())
                    .setIcon(R.drawable.ic_launcher)
                    .setTitle(R.string.gps_missing_title)
                    .setMessage(R.string.gps_missing_message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getActivity().finish();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            }
            playServicesExist = false;
        }

        return playServicesExist;
    }


    /**
     * Stores featuredResultHasArrived under its own name before the superclass saves its state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("featuredResultHasArrived", featuredResultHasArrived);

        super.onSaveInstanceState(outState);
    }
}
