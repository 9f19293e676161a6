/*
 * Shows the films now in cinemas as cards and opens a film's link when its card is tapped.
 * onCreate injects dependencies, reads the tracking code and session from preferences, sizes the
 * layout from the screen width and queues GetCinemaListJob. The list arrives as a MessageEvent in
 * onEvent, which parses the JSON, inflates one card per entry and stores each entry in
 * allResultList under its card's view id. Taps go through one shared listener to clickHandler,
 * which looks the entry up by that id. The progress bar's visibility is shared state: onEvent
 * builds cards only while the bar is visible and hides it when done.
 */
package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.FacebookSdk;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.MessageEvent;
import com.lorleren.Afrinolly.jobs.GetCinemaListJob;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class InCinemasActivity extends AppCompatActivity {
	public Context mContext;
	private Toolbar toolbar;
	public LinearLayout contentLL;
	public LayoutInflater inflater;
	public ProgressBar progressBar;
	/**
	 * onCreate reads trackingCode and sessionId from preferences, with "0" as the default, and
	 * sets lcl to the device language code.
	 */
	public String trackingCode, sessionId, afrinollyId, lcl;

	/**
	 * onethirdScreenWidth sets the poster width, and 1.5 times that value sets both the poster and
	 * card height.
	 */
	public int screenWidth, screenHeight, onehalfScreenWidth, onethirdScreenWidth;
	/**
	 * A raw SparseArray that maps each card's view id to its JSON entry; values come back as
	 * Object and are cast to JSONObject in clickHandler.
	 */
	public SparseArray allResultList;
	// Base value for the view ids of the cinema cards
	public Integer movieStart = 4000;
	public AppBarLayout appBarLayout;
	public FragmentManager fm;

	/**
	 * The "apiRetrofit" qualifier picks which Retrofit binding is injected; this instance is
	 * handed to GetCinemaListJob.
	 */
	@Inject
	@Named("apiRetrofit")
	Retrofit apiRetrofit;

	@Inject
	public SharedPreferences settings;

	@Inject
	AfrinollyTracker afrinollyTracker;

	@Inject
	JobManager jobManager;

	@Inject
	DaoSession daoSession;

	@Inject
	ToStringConverterFactory toStringConverterFactory;

	@Inject
	Gson gson;

	/**
	 * This Google Analytics tracker is used by clickHandler to record card taps.
	 */
	@Inject
	Tracker mTracker;

	@Inject
	HSSAfrinollyApplication hssApplication;

	/**
	 * One listener serves every card; this works because onEvent sets each card's view id to the
	 * key of its entry in allResultList.
	 */
	private View.OnClickListener allClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clickHandler(v.getId());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_centre);
		// Results posted from the background job are delivered on the main thread after onCreate
		// returns. Every field set below is ready by then. Registered until onDestroy, so a list
		// that arrives while the screen is paused is shown.
		EventBus.getDefault().register(this);
		FacebookSdk.sdkInitialize(getApplicationContext());

		// Every @Inject field stays null until this line, so it must come before the reads of
		// settings and jobManager below.
		HSSAfrinollyApplication.getComponent(this).inject(this);

		mContext = this;

		trackingCode = settings.getString("xCnTrackcodeId", "0");
		sessionId = settings.getString("xCnSessionId", "0");
		lcl = Locale.getDefault().getLanguage();
		contentLL = (LinearLayout) findViewById(R.id.displaycore);
		appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.incinemas);
		progressBar = (ProgressBar) findViewById(R.id.toolbar_progress_bar);
		// The bar stays visible from here until onEvent hides it, and onEvent treats that
		// visibility as the sign that no list has been shown yet.
		progressBar.setLayoutParams(new Toolbar.LayoutParams(Gravity.END));
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Index 0 is taken as the width and index 1 as the height; for example, a 1080-pixel-wide
		// screen gives onehalfScreenWidth 540 and onethirdScreenWidth 360.
		int[] displayDimension = AfrinollyUtils.getScreenDetails(getWindowManager());
		screenWidth = displayDimension[0];
		screenHeight = displayDimension[1];
		onehalfScreenWidth = screenWidth / 2;
		onethirdScreenWidth = screenWidth / 3;
		allResultList = new SparseArray();

		// The job is added in the background, so onCreate does not wait for it; it receives the
		// Retrofit instance plus the session and language values.
		jobManager.addJobInBackground(new GetCinemaListJob(trackingCode, sessionId, afrinollyId, lcl, apiRetrofit));

	}


	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, so no later event reaches this activity's views.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * A null message only hides the progress bar. A JSONException stops the loop, leaves the cards
	 * already added and posts a MessageEvent without a message. A list that another screen asked
	 * for once this one has its own is left out.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent event) {
		// Once a list has been shown the bar is GONE, so every later event, null or not, falls to
		// the else branch.
		if(event.message != null && progressBar.getVisibility() == View.VISIBLE) {
			try {
				JSONObject result = new JSONObject(event.message);
				// The response must be an object holding a "data" array; anything else throws a
				// JSONException into the catch below.
				JSONArray data = result.getJSONArray("data");
				// j counts the cards inflated in this call and serves as the child index in
				// contentLL, which finds the new card only if contentLL had no children before.
				int j = 0;

				for (int i = 0; i < data.length(); i++) {
					JSONObject content = data.getJSONObject(i);
					content.put("type","cinema");
					// For example, i = 0 gives 4001 and i = 2 gives 4003; this value is both the
					// card's view id and its key in allResultList.
					int rid = movieStart + i + 1;
					allResultList.put(rid, content);
					// When a root is given, inflate attaches the card and returns contentLL rather
					// than the card, so the next line fetches the card by index.
					inflater.inflate(R.layout.item_box, contentLL);
					CardView contentRowCV = (CardView) contentLL.getChildAt(j);
					contentRowCV.setId(rid);
					contentRowCV.setOnClickListener(allClickListener);
					ImageView contentRowPix = (ImageView) contentRowCV.findViewById(R.id.imageView1);
					// With onethirdScreenWidth at 360, the poster is 360 by 540 and the card is
					// 540 high.
					contentRowPix.getLayoutParams().width = onethirdScreenWidth;
					contentRowPix.getLayoutParams().height = (int) (1.5 * onethirdScreenWidth);
					contentRowCV.getLayoutParams().height = (int) (1.5 * onethirdScreenWidth);

					RobotoTextView title = (RobotoTextView) contentRowCV.findViewById(R.id.title);
					RobotoTextView line2Text = (RobotoTextView) contentRowCV.findViewById(R.id.line2);
					RobotoTextView line3Text = (RobotoTextView) contentRowCV.findViewById(R.id.line3);
					RobotoTextView videoviews = (RobotoTextView) contentRowCV.findViewById(R.id.videoviews);

					title.setText(content.getString("title"));
					line2Text.setText(content.getString("description"));

					JSONObject periodObject = content.getJSONObject("runtime");
					String hours = periodObject.getString("hours");
					String period;
					// For example, hours "1" with minutes "30" gives "1 hr 30min", and hours "2"
					// with minutes "15" gives "2 hrs 15min".
					if(hours.equalsIgnoreCase("1")){
						 period = hours + " hr " + periodObject.getString("minutes")+ "min";
					}else {
						 period = hours + " hrs " + periodObject.getString("minutes") + "min";
					}
					JSONArray ratedArray = content.getJSONArray("rated");
					// Only the first rating is shown; an empty "rated" array throws a
					// JSONException.
					period = period + " | Rated : " + ratedArray.getString(0);
					videoviews.setText(period);
					videoviews.setVisibility(View.VISIBLE);

					JSONArray genreArray = content.getJSONArray("genre");
					int numGenre = genreArray.length();
					String genre = "";
					for (int k = 0; k < numGenre; k++) {
						if (k > 0) {
							genre = genre + ", ";
						}
						genre = genre + genreArray.getString(k);
					}

					line3Text.setText(R.string.buyticket);

					// Glide loads the poster asynchronously and shows def_image2 until it arrives.
					Glide.with(mContext).load(content.getString("poster")).placeholder(R.drawable.def_image2).into(contentRowPix);
					j = j + 1;
				}
				progressBar.setVisibility(View.GONE);
			} catch(JSONException e) {
				e.printStackTrace();
				// With ThreadMode.MAIN and a post made on the main thread, EventBus runs this null
				// event through the handler's else branch at once, which hides the bar.
				EventBus.getDefault().post(new MessageEvent(null));
			}
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up navigation closes the screen, the settings item opens SettingsActivity and the search
		// item starts the platform search; any other item goes to the superclass.
		int id = item.getItemId();

		if ( id == android.R.id.home ) {
			finish();
			return true;
		} else if ( id == R.id.action_settings ) {
			Intent intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
			return true;
		} else if ( id == R.id.action_search ) {
			Log.i("SEARCH", "YES");
			onSearchRequested();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * resid is the tapped card's view id; an id with no entry returns null and causes a
	 * NullPointerException on the first getString.
	 */
	private void clickHandler(Integer resid) {
		JSONObject content = (JSONObject) allResultList.get(resid);
		try {
			Log.i("AFRINOLLY CLICK RESULT", content.getString( "type" ));
			if(content.getString( "type" ).equalsIgnoreCase("cinema")) {
				// A missing "title" throws before the hit is sent. The hit is sent before the URL
				// is read, so an entry without "url" is still tracked but opens nothing, and that
				// JSONException is only logged.
				mTracker.send(new HitBuilders.EventBuilder().setCategory("InCinemas").setAction("Click").set("name", content.getString("title")).build());
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content.getString("url"))));
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
}
