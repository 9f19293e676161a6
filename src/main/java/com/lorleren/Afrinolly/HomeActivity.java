/*
 * Runs the main screen: a toolbar, a navigation drawer with an account header, a tab strip, and
 * one content container that holds a home fragment plus the section fragment currently chosen. The
 * fields activeTag, mainType, collectionType and mCurrentSelectedPosition record what is on
 * screen. Drawer picks, changeFragment and onBackPressed all change them the same way: hide home
 * (kept alive) or remove the current section, add the new section under its tag, then refresh the
 * title and tab visibility. onCreate first builds home, then may open a section named in the
 * intent extras, or on restore only reads the saved state back. setProfile fills the drawer header
 * from a user stored in SharedPreferences, or sends the user to the intro screen when no id is
 * stored.
 */
package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.fragments.CelebsHomeFragment;
import com.lorleren.Afrinolly.fragments.HomeFragment;
import com.lorleren.Afrinolly.fragments.MoviesHomeFragment;
import com.lorleren.Afrinolly.fragments.MusicVideosHomeFragment;
import com.lorleren.Afrinolly.fragments.SeriesHomeFragment;
import com.lorleren.Afrinolly.fragments.ShortFilmsHomeFragment;
import com.lorleren.Afrinolly.fragments.TrailersHomeFragment;
import com.lorleren.Afrinolly.models.User;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;

public class HomeActivity extends AppCompatActivity {

    @Inject @Named("apiRetrofit") Retrofit apiRetrofit;
    @Inject @Named("userRetrofit") Retrofit userRetrofit;
    @Inject @SuppressWarnings("unused") ToStringConverterFactory toStringConverterFactory;
    @Inject
    HSSAfrinollyApplication hssApplication;
    @Inject
    public SharedPreferences settings;
    @Inject
    JobManager jobManager;
    @Inject
    DaoSession daoSession;
    @Inject
    Gson gson;
    @Inject
    AfrinollyTracker afrinollyTracker;
    /**
     * Links the toolbar's home icon to the drawer so the icon reflects whether the drawer is open
     * or closed.
     */
    private ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    ProgressBar progressBar;
    Toolbar tb;
    TabLayout tabs;
    public FragmentManager fm;
    public FragmentTransaction ft;
    /**
     * Holds the fragment tag of the section on screen, which is always one of the INDEX_*
     * constants. setToolbarTitle and setTabLayoutVisibility switch on it. Section switches use it
     * to find the fragment to hide or remove.
     */
    public String activeTag;
    /**
     * Values read from SharedPreferences with "0" as the default, so "0" means nothing is stored.
     * lcl holds the device's language code.
     */
    public String sessionId, trackingCode, lcl,afrinollyId;
    /**
     * Tags under which the section fragments are added and later found with findFragmentByTag, so
     * each must stay distinct. They are final fields with literal values, which makes them
     * constants and lets them serve as switch case labels below.
     */
    private final String INDEX_HOME = "TAB1";
    private final String INDEX_MOVIES = "TAB2";
    private final String INDEX_SHORTFILMS = "TAB3";
    private final String INDEX_SERIES = "TAB4";
    private final String INDEX_TRAILERS = "TAB5";
    private final String INDEX_MUSICVIDEOS = "TAB6";
    private final String INDEX_CELEBRITIES = "TAB7";
    public NavigationView navigationView;
    /**
     * Section name such as "home", "movies" or "celebrities". onBackPressed tests it for "home" to
     * decide between leaving the activity and returning to home.
     */
    public String mainType;
    public Button registerBtn;
    public Button loginBtn;
    /**
     * Sub-list shown inside a section. "0" means none chosen and is replaced by "latest", or by
     * "popular" for celebrities, before a section fragment is created.
     */
    public String collectionType;
    public TextView emailText;
    public TextView nameText;
    public ImageView headerImg;
    public Context mContext;
    /**
     * Set only in onCreate, when the starting intent carries a from_notification extra. It is
     * passed on to the sections opened from the drawer as well.
     */
    public boolean fromNotification = false;
    /**
     * Drawer position of the current section: 0 for home through 6 for celebrities. It is kept
     * across recreation through the saved instance state.
     */
    public int mCurrentSelectedPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Must run before the settings reads below, because settings is an injected field.
        HSSAfrinollyApplication.getComponent(this).inject(this);

        tb = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(tb);

        progressBar = (ProgressBar)findViewById(R.id.toolbar_progress_bar);
        // Gravity.END places the progress bar at the trailing end of the toolbar, away from the
        // title.
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Gravity.END);
        progressBar.setLayoutParams(lp);

        tabs = (TabLayout) findViewById(R.id.tabs);
        mContext = this;
        // Stored identifiers are read once here. afrinollyId is read again on every setProfile
        // call.
        trackingCode = settings.getString("xCnTrackcodeId","0");
        sessionId = settings.getString("xCnSessionId", "0");

        lcl = Locale.getDefault().getLanguage();

        afrinollyId = settings.getString("xCnAfrinollyId", "0");

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // The toggle is attached as a drawer listener and then synced, so the icon starts in the
        // right state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, tb, R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.home);
        drawerToggle.syncState();


        fm = getSupportFragmentManager();
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // The header is inflated at runtime, so its buttons and texts have to be looked up through
        // navHeader rather than through the activity.
        View navHeader = navigationView.inflateHeaderView(R.layout.drawer_header);
        registerBtn = (Button)navHeader.findViewById(R.id.registerbtn);
        loginBtn = (Button)navHeader.findViewById(R.id.loginbtn);
        emailText = (TextView)navHeader.findViewById(R.id.material_drawer_account_header_email);
        nameText = (TextView)navHeader.findViewById(R.id.material_drawer_account_header_name);
        headerImg = (ImageView) navHeader.findViewById(R.id.profile_image);

        // Loads the default profile drawable as a bitmap. The setResource override then wraps it
        // in a circular RoundedBitmapDrawable before it is shown in the header.
        Glide.with(mContext)
                .load(R.drawable.ic_profile)
                .asBitmap().centerCrop()
                .into(new BitmapImageViewTarget(headerImg) {
                          @Override
                          protected void setResource(Bitmap resource) {
                              RoundedBitmapDrawable circularBitmapDrawable =
                                      RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                              circularBitmapDrawable.setCircular(true);
                              headerImg.setImageDrawable(circularBitmapDrawable);
                          }
                      });

        // If no user id is stored, this starts the intro screen and calls finish(). The rest of
        // onCreate still runs, because finish() does not return early.
        setProfile();




        // On recreation the FragmentManager restores the fragments itself, so only the four state
        // values are read back here and no fragment is added.
        if (savedInstanceState != null) {
            activeTag = savedInstanceState.getString("activeTag");
            mainType = savedInstanceState.getString("mainType");
            collectionType = savedInstanceState.getString("collectionType");
            mCurrentSelectedPosition = savedInstanceState.getInt("itemSelected");
            Log.i("From Saveinstance", activeTag+"  "+mainType+" "+collectionType+" "+mCurrentSelectedPosition+"");
        } else {


            // A fresh start always adds home first. Every section is then placed on top of home,
            // so a return to home only has to show it again.
            ft = fm.beginTransaction();
            ft.add(R.id.container, HomeFragment.newInstance(), INDEX_HOME);
            ft.commitNow();
            activeTag = INDEX_HOME;
            mainType = "home";
            collectionType = "0";

            // Example: extras with mainType "series" and no "collection" give collectionType "0",
            // which becomes "latest". SeriesHomeFragment is added under TAB4, activeTag becomes
            // TAB4, the title becomes seriesandepisodes and the tabs are shown. Only the presence
            // of from_notification is checked, never its value.
            Bundle details = getIntent().getExtras();
            if (details != null) {
                mainType = details.getString("mainType", "home");
                collectionType = details.getString("collection", "0");
                if(details.containsKey("from_notification")){
                    fromNotification = true;
                }
                // A mainType that matches no case adds nothing, which leaves home on screen with
                // activeTag at INDEX_HOME.
                switch (mainType) {
                    case "movies":
                        // Home was committed at once above, so it is found here and hidden under
                        // the section.
                        Fragment fragment = fm.findFragmentByTag(INDEX_HOME);
                        if(fragment != null) {
                            ft = fm.beginTransaction();
                            ft.hide(fragment);
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        // "0" from the extras, or an absent collection, becomes the default
                        // sub-list.
                        if (collectionType.equals("0")) collectionType = "latest";
                        ft.add(R.id.container, MoviesHomeFragment.newInstance(collectionType,fromNotification),INDEX_MOVIES);
                        ft.commit();
                        activeTag = INDEX_MOVIES;
                        break;
                    case "shortfilms":
                        fragment = fm.findFragmentByTag(INDEX_HOME);
                        if(fragment != null) {
                            ft = fm.beginTransaction();
                            ft.hide(fragment);
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        if (collectionType.equals("0")) collectionType = "latest";
                        ft.add(R.id.container,ShortFilmsHomeFragment.newInstance(collectionType,fromNotification),INDEX_SHORTFILMS);
                        ft.commit();
                        activeTag = INDEX_SHORTFILMS;
                        break;
                    case "series":
                        fragment = fm.findFragmentByTag(INDEX_HOME);
                        if(fragment != null) {
                            ft = fm.beginTransaction();
                            ft.hide(fragment);
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        if (collectionType.equals("0")) collectionType = "latest";
                        ft.add(R.id.container,SeriesHomeFragment.newInstance(collectionType,fromNotification),INDEX_SERIES);
                        ft.commit();
                        activeTag = INDEX_SERIES;
                        break;
                    case "trailers":
                        fragment = fm.findFragmentByTag(INDEX_HOME);
                        if(fragment != null) {
                            ft = fm.beginTransaction();
                            ft.hide(fragment);
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        if (collectionType.equals("0")) collectionType = "latest";
                        ft.add(R.id.container,TrailersHomeFragment.newInstance(collectionType,fromNotification),INDEX_TRAILERS);
                        ft.commit();
                        activeTag = INDEX_TRAILERS;
                        break;
                    case "musicvideos":
                        fragment = fm.findFragmentByTag(INDEX_HOME);
                        if(fragment != null) {
                            ft = fm.beginTransaction();
                            ft.hide(fragment);
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        if (collectionType.equals("0")) collectionType = "latest";
                        ft.add(R.id.container, MusicVideosHomeFragment.newInstance(collectionType,fromNotification),INDEX_MUSICVIDEOS);
                        ft.commit();
                        activeTag = INDEX_MUSICVIDEOS;
                        break;
                    case "celebrities":
                        fragment = fm.findFragmentByTag(INDEX_HOME);
                        if(fragment != null) {
                            ft = fm.beginTransaction();
                            ft.hide(fragment);
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        // Celebrities default to "popular", unlike the other sections, which
                        // default to "latest".
                        if (collectionType.equals("0")) collectionType = "popular";
                        ft.add(R.id.container,CelebsHomeFragment.newInstance(collectionType,fromNotification),INDEX_CELEBRITIES);
                        ft.commit();
                        activeTag = INDEX_CELEBRITIES;
                        break;
                }
            }
        }
        // Both the restore path and the fresh path end here, so the title and the tab strip always
        // follow activeTag.
        setToolbarTitle();
        setTabLayoutVisibility();

        // Items are routed by comparing the menu item's title text with string resources, not by
        // item id. A change to a menu title or to one of these strings therefore changes where the
        // item leads.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(true);
                drawerLayout.closeDrawers();
                if (menuItem.getTitle().equals(mContext.getString(R.string.home))) {
                    // From a section, the section fragment is removed and the hidden home fragment
                    // is shown again. Picking home while already on home only resets the state
                    // fields.
                    if (!activeTag.equals(INDEX_HOME)) {
                        ft = fm.beginTransaction();
                        ft.remove(fm.findFragmentByTag(activeTag));
                        ft.commit();
                        ft = fm.beginTransaction();
                        ft.show(fm.findFragmentByTag(INDEX_HOME));
                        ft.commit();
                    }
                    activeTag = INDEX_HOME;
                    mainType = "home";
                    collectionType = "0";
                    mCurrentSelectedPosition = 0;

                } else if (menuItem.getTitle().equals(mContext.getString(R.string.movies))) {
                    if (!activeTag.equals(INDEX_MOVIES)) {
                        // Home is hidden, not removed, so it keeps its state. Any other section is
                        // removed before the new one is added, which keeps a single section in the
                        // container.
                        if(activeTag.equals(INDEX_HOME)) {
                            ft = fm.beginTransaction();
                            ft.hide(fm.findFragmentByTag(INDEX_HOME));
                            ft.commit();
                        }
                        else {
                            ft = fm.beginTransaction();
                            ft.remove(fm.findFragmentByTag(activeTag));
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        // Drawer picks always open a section at "latest", whatever collectionType
                        // was before.
                        ft.add(R.id.container, MoviesHomeFragment.newInstance("latest",fromNotification), INDEX_MOVIES);
                        ft.commit();
                    }
                    activeTag = INDEX_MOVIES;
                    mainType = "movies";
                    collectionType = "latest";
                    mCurrentSelectedPosition = 1;
                } else if (menuItem.getTitle().equals(mContext.getString(R.string.shortfilms))) {
                    if (!activeTag.equals(INDEX_SHORTFILMS)) {
                        if(activeTag.equals(INDEX_HOME)) {
                            ft = fm.beginTransaction();
                            ft.hide(fm.findFragmentByTag(INDEX_HOME));
                            ft.commit();
                        }
                        else {
                            ft = fm.beginTransaction();
                            ft.remove(fm.findFragmentByTag(activeTag));
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        ft.add(R.id.container, ShortFilmsHomeFragment.newInstance("latest",fromNotification), INDEX_SHORTFILMS);
                        ft.commit();
                    }
                    activeTag = INDEX_SHORTFILMS;
                    mainType = "shortfilms";
                    collectionType = "latest";
                    mCurrentSelectedPosition = 2;

                } else if (menuItem.getTitle().equals(mContext.getString(R.string.series))) {

                    if (!activeTag.equals(INDEX_SERIES)) {
                        if(activeTag.equals(INDEX_HOME)) {
                            ft = fm.beginTransaction();
                            ft.hide(fm.findFragmentByTag(INDEX_HOME));
                            ft.commit();
                        }
                        else {
                            ft = fm.beginTransaction();
                            ft.remove(fm.findFragmentByTag(activeTag));
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        ft.add(R.id.container, SeriesHomeFragment.newInstance("latest",fromNotification), INDEX_SERIES);
                        ft.commit();
                    }
                    activeTag = INDEX_SERIES;
                    mainType = "series";
                    collectionType = "latest";
                    mCurrentSelectedPosition = 3;
                } else if (menuItem.getTitle().equals(mContext.getString(R.string.trailers))) {


                    if (!activeTag.equals(INDEX_TRAILERS)) {
                        if(activeTag.equals(INDEX_HOME)) {
                            ft = fm.beginTransaction();
                            ft.hide(fm.findFragmentByTag(INDEX_HOME));
                            ft.commit();
                        }
                        else {
                            ft = fm.beginTransaction();
                            ft.remove(fm.findFragmentByTag(activeTag));
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        ft.add(R.id.container, TrailersHomeFragment.newInstance("latest",fromNotification), INDEX_TRAILERS);
                        ft.commit();
                    }
                    activeTag = INDEX_TRAILERS;
                    mainType = "trailers";
                    collectionType = "latest";
                    mCurrentSelectedPosition = 4;
                } else if (menuItem.getTitle().equals(mContext.getString(R.string.musicvideos))) {


                    if (!activeTag.equals(INDEX_MUSICVIDEOS)) {
                        if(activeTag.equals(INDEX_HOME)) {
                            ft = fm.beginTransaction();
                            ft.hide(fm.findFragmentByTag(INDEX_HOME));
                            ft.commit();
                        }
                        else {
                            ft = fm.beginTransaction();
                            ft.remove(fm.findFragmentByTag(activeTag));
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        ft.add(R.id.container, MusicVideosHomeFragment.newInstance("latest",fromNotification), INDEX_MUSICVIDEOS);
                        ft.commit();
                    }
                    activeTag = INDEX_MUSICVIDEOS;
                    mainType = "musicvideos";
                    collectionType = "latest";
                    mCurrentSelectedPosition = 5;
                } else if (menuItem.getTitle().equals(mContext.getString(R.string.celebrities))) {


                    if (!activeTag.equals(INDEX_CELEBRITIES)) {
                        if(activeTag.equals(INDEX_HOME)) {
                            ft = fm.beginTransaction();
                            ft.hide(fm.findFragmentByTag(INDEX_HOME));
                            ft.commit();
                        }
                        else {
                            ft = fm.beginTransaction();
                            ft.remove(fm.findFragmentByTag(activeTag));
                            ft.commit();
                        }
                        ft = fm.beginTransaction();
                        ft.add(R.id.container, CelebsHomeFragment.newInstance("popular",fromNotification), INDEX_CELEBRITIES);
                        ft.commit();
                    }
                    activeTag = INDEX_CELEBRITIES;
                    mainType = "celebrities";
                    collectionType = "popular";
                    mCurrentSelectedPosition = 6;
                } else if (menuItem.getTitle().equals(mContext.getString(R.string.my_video_library))) {
                    // The library and cinema items start other activities and leave activeTag
                    // unchanged. The title and tab refresh below then reapplies the current
                    // section.
                    Intent intent = new Intent(mContext,MediaLibraryActivity.class);
                    startActivity(intent);
                } else if (menuItem.getTitle().equals(mContext.getString(R.string.your_streaming_library))) {
                    Intent intent = new Intent(mContext, MediaLibraryActivity.class);
                    startActivity(intent);
                } else if (menuItem.getTitle().equals(mContext.getString(R.string.your_download_library))) {
                    Intent intent = new Intent(mContext,MediaLibraryActivity.class);
                    startActivity(intent);
                } else if (menuItem.getTitle().equals(mContext.getString(R.string.incinemas))) {
                    Intent intent = new Intent(mContext,InCinemasActivity.class);
                    startActivity(intent);
                }
                // Runs after every drawer pick, so the title and tabs match activeTag even when no
                // fragment changed.
                setToolbarTitle();
                setTabLayoutVisibility();
                return true;
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the first drawer item as checked on every resume. It then re-reads the profile so
        // that a login or logout done in another screen shows up here.
        navigationView.getMenu().getItem(0).setChecked(true);
        setProfile();
    }

    /**
     * A stored id of "0" is treated as logged out. Otherwise the stored details JSON is parsed
     * into a User with Gson and the header is switched to the logged-in layout: register hidden,
     * login relabelled as logout, and the email and name shown.
     */
    public void setProfile() {
        String result = settings.getString("xCnAfrinollyDetails", "0");
        afrinollyId = settings.getString("xCnAfrinollyId", "0");
        if (!afrinollyId.equals("0")) {
            Gson gson = new Gson();
            User user = gson.fromJson(result, User.class);
            registerBtn.setVisibility(View.GONE);
            loginBtn.setText(R.string.logout);
            nameText.setVisibility(View.VISIBLE);
            emailText.setVisibility(View.VISIBLE);
            // Shows the email when it is present and non-empty, and falls back to the phone number
            // otherwise.
            if(user.email != null && !user.email.isEmpty()) emailText.setText(user.email);
            else emailText.setText(user.phone);

            nameText.setText("");
            // Each call replaces the login button's listener. After a login it becomes a logout
            // action behind a confirmation dialog.
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string.confirm))
                            .setMessage(mContext.getString(R.string.do_you_really_want_to_logout))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Confirming starts LogoutActivity, tells it which screen
                                    // asked through the fromActivity extra, and closes this
                                    // activity.
                                    Intent intent = new Intent(mContext, LogoutActivity.class);
                                    intent.putExtra("fromActivity", "HomeActivity");
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                }
                            })
                            .show();
                }
            });
        } else {
            // No stored id: the intro screen replaces this activity.
            Intent intent = new Intent(mContext,IntroActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows the toolbar progress bar when state is true and it is hidden, and hides it with GONE
     * when state is false and it is visible. A repeated call with the same state changes nothing.
     */
    public void setProgressBar(boolean state){
        if (state && (progressBar.getVisibility() == View.INVISIBLE || progressBar.getVisibility() == View.GONE)){
            progressBar.setVisibility(View.VISIBLE);

        }
        else if (!state && progressBar.getVisibility() == View.VISIBLE) progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * The home icon opens the drawer from the start edge, settings opens SettingsActivity, and
     * search goes through onSearchRequested. Any other item is passed to the superclass, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        if(id == android.R.id.home){
            drawerLayout.openDrawer(Gravity.START);
        }
        else if (id == R.id.action_settings) {
            Intent intent = new Intent(this,SettingsActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.action_search) {
            Log.i("SEARCH","YES");
            onSearchRequested();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * On home, the default back behaviour applies. In a section, back removes the section, shows
     * home again and resets the state fields to their home values, just as picking home in the
     * drawer does.
     */
    @Override
    public void onBackPressed() {
     if(mainType.equals("home")) super.onBackPressed();
        else{
            ft = fm.beginTransaction();
            ft.remove(fm.findFragmentByTag(activeTag));
            ft.commit();
            ft = fm.beginTransaction();
            ft.show(fm.findFragmentByTag(INDEX_HOME));
            ft.commit();
            activeTag = INDEX_HOME;
            mainType = "home";
            collectionType = "0";
            mCurrentSelectedPosition = 0;
            setToolbarTitle();
            setTabLayoutVisibility();

        }
    }

    /**
     * Starts the system search with no initial query and no global search. It attaches appData
     * with FromPage set, so the search screen can tell where the search was started.
     */
    @Override
    public boolean onSearchRequested() {

        Bundle appData = new Bundle();
        appData.putString("FromPage", "HomeActivity");
        startSearch(null, false, appData, false);
        return true;
    }

    /**
     * Only request code 4999 is handled here, and the profile is refreshed only when that result
     * is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4999) {
            Log.i("LOGIN","GOT HERE");
            if (resultCode == RESULT_OK) {
                setProfile();
            }

        }
    }



    /**
     * The default case covers INDEX_HOME as well as any tag not listed.
     */
    public void setToolbarTitle(){
        switch(activeTag){
            case INDEX_MOVIES:
                getSupportActionBar().setTitle(R.string.movies);
                break;
            case INDEX_SHORTFILMS:
                getSupportActionBar().setTitle(R.string.shortfilms);
                break;
            case INDEX_SERIES:
                getSupportActionBar().setTitle(R.string.seriesandepisodes);
                break;
            case INDEX_TRAILERS:
                getSupportActionBar().setTitle(R.string.trailers);
                break;
            case INDEX_MUSICVIDEOS:
                getSupportActionBar().setTitle(R.string.musicvideos);
                break;
            case INDEX_CELEBRITIES:
                getSupportActionBar().setTitle(R.string.celebrities);
                break;
            default:
                getSupportActionBar().setTitle(R.string.home);
        }
    }

    /**
     * Gives callers the shared tab strip. Its visibility is still controlled by
     * setTabLayoutVisibility.
     */
    public TabLayout getTabLayout(){
        return tabs;
    }
    /**
     * Tabs are hidden on home and shown for every section.
     */
    public void setTabLayoutVisibility(){
        switch(activeTag){


            case INDEX_HOME:
                tabs.setVisibility(View.GONE);
                break;

            default:
                tabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates only the stored value, so it survives onSaveInstanceState. It does not change the
     * fragment on screen.
     */
    public void setCollectionType(String type){
        this.collectionType = type;
    }
    /**
     * The keys written here must match the ones read in onCreate's restore branch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("activeTag",activeTag);
        outState.putString("mainType",mainType);
        outState.putString("collectionType",collectionType);
        outState.putInt("itemSelected",mCurrentSelectedPosition);
        Log.i("mselected",""+mCurrentSelectedPosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * Switches to the section named by mainType with the given sub-list. If that section is
     * already on screen, its fragment's changePage is called instead of adding a new one. Sections
     * opened here always get fromNotification false. Only this.mainType and activeTag are stored;
     * the collectionType field is left unchanged, because the parameter shadows it.
     */
    public void changeFragment(String mainType,String collectionType){
        switch(mainType){
            case "movies":
                if (!activeTag.equals(INDEX_MOVIES)) {
                    if(activeTag.equals(INDEX_HOME)) {
                        ft = fm.beginTransaction();
                        ft.hide(fm.findFragmentByTag(INDEX_HOME));
                        ft.commit();
                    }
                    else {
                        ft = fm.beginTransaction();
                        ft.remove(fm.findFragmentByTag(activeTag));
                        ft.commit();
                    }
                    ft = fm.beginTransaction();
                    // Only the parameter is rewritten. Example: ("trailers", "0") adds
                    // TrailersHomeFragment with "latest".
                    if (collectionType.equals("0")) collectionType = "latest";
                    ft.add(R.id.container, MoviesHomeFragment.newInstance(collectionType,false), INDEX_MOVIES);
                    ft.commit();
                    activeTag = INDEX_MOVIES;
                }
                else{
                    // The cast relies on the fragment under each INDEX_* tag being that section's
                    // class, which is how it was added.
                    MoviesHomeFragment frag = (MoviesHomeFragment)fm.findFragmentByTag(activeTag);
                    frag.changePage(collectionType);
                }
                this.mainType = mainType;
                break;
            case "shortfilms":
                if (!activeTag.equals(INDEX_SHORTFILMS)) {
                    if(activeTag.equals(INDEX_HOME)) {
                        ft = fm.beginTransaction();
                        ft.hide(fm.findFragmentByTag(INDEX_HOME));
                        ft.commit();
                    }
                    else {
                        ft = fm.beginTransaction();
                        ft.remove(fm.findFragmentByTag(activeTag));
                        ft.commit();
                    }
                    ft = fm.beginTransaction();
                    if (collectionType.equals("0")) collectionType = "latest";
                    ft.add(R.id.container, ShortFilmsHomeFragment.newInstance(collectionType,false), INDEX_SHORTFILMS);
                    ft.commit();
                    activeTag = INDEX_SHORTFILMS;
                }
                else{
                    ShortFilmsHomeFragment frag = (ShortFilmsHomeFragment)fm.findFragmentByTag(activeTag);
                    frag.changePage(collectionType);
                }
                this.mainType = mainType;
                break;
            case "series":
                if (!activeTag.equals(INDEX_SERIES)) {
                    if(activeTag.equals(INDEX_HOME)) {
                        ft = fm.beginTransaction();
                        ft.hide(fm.findFragmentByTag(INDEX_HOME));
                        ft.commit();
                    }
                    else {
                        ft = fm.beginTransaction();
                        ft.remove(fm.findFragmentByTag(activeTag));
                        ft.commit();
                    }
                    ft = fm.beginTransaction();
                    if (collectionType.equals("0")) collectionType = "latest";
                    ft.add(R.id.container, SeriesHomeFragment.newInstance(collectionType,false), INDEX_SERIES);
                    ft.commit();
                    activeTag = INDEX_SERIES;
                }
                else{
                    SeriesHomeFragment frag = (SeriesHomeFragment)fm.findFragmentByTag(activeTag);
                    frag.changePage(collectionType);
                }
                this.mainType = mainType;
                break;
            case "trailers":
                if (!activeTag.equals(INDEX_TRAILERS)) {
                    if(activeTag.equals(INDEX_HOME)) {
                        ft = fm.beginTransaction();
                        ft.hide(fm.findFragmentByTag(INDEX_HOME));
                        ft.commit();
                    }
                    else {
                        ft = fm.beginTransaction();
                        ft.remove(fm.findFragmentByTag(activeTag));
                        ft.commit();
                    }
                    ft = fm.beginTransaction();
                    if (collectionType.equals("0")) collectionType = "latest";
                    ft.add(R.id.container, TrailersHomeFragment.newInstance(collectionType,false), INDEX_TRAILERS);
                    ft.commit();
                    activeTag = INDEX_TRAILERS;
                }
                else{
                    TrailersHomeFragment frag = (TrailersHomeFragment)fm.findFragmentByTag(activeTag);
                    frag.changePage(collectionType);
                }
                this.mainType = mainType;
                break;
            case "musicvideos":
                if (!activeTag.equals(INDEX_MUSICVIDEOS)) {
                    if(activeTag.equals(INDEX_HOME)) {
                        ft = fm.beginTransaction();
                        ft.hide(fm.findFragmentByTag(INDEX_HOME));
                        ft.commit();
                    }
                    else {
                        ft = fm.beginTransaction();
                        ft.remove(fm.findFragmentByTag(activeTag));
                        ft.commit();
                    }
                    ft = fm.beginTransaction();
                    if (collectionType.equals("0")) collectionType = "latest";
                    ft.add(R.id.container, MusicVideosHomeFragment.newInstance(collectionType,false), INDEX_MUSICVIDEOS);
                    ft.commit();
                    activeTag = INDEX_MUSICVIDEOS;
                }
                else{
                    MusicVideosHomeFragment frag = (MusicVideosHomeFragment)fm.findFragmentByTag(activeTag);
                    frag.changePage(collectionType);
                }
                this.mainType = mainType;
                break;
            case "celebrities":
                if (!activeTag.equals(INDEX_CELEBRITIES)) {
                    if(activeTag.equals(INDEX_HOME)) {
                        ft = fm.beginTransaction();
                        ft.hide(fm.findFragmentByTag(INDEX_HOME));
                        ft.commit();
                    }
                    else {
                        ft = fm.beginTransaction();
                        ft.remove(fm.findFragmentByTag(activeTag));
                        ft.commit();
                    }
                    ft = fm.beginTransaction();
                    if (collectionType.equals("0")) collectionType = "popular";
                    ft.add(R.id.container, CelebsHomeFragment.newInstance(collectionType,false), INDEX_CELEBRITIES);
                    ft.commit();
                    activeTag = INDEX_CELEBRITIES;
                }
                else{
                    CelebsHomeFragment frag = (CelebsHomeFragment)fm.findFragmentByTag(activeTag);
                    frag.changePage(collectionType);
                }
                this.mainType = mainType;
                break;
            // Removes the current section and shows home again only when the home fragment is
            // found by its tag.
            case "home":
                if (!activeTag.equals(INDEX_HOME)) {

                    ft = fm.beginTransaction();
                    ft.remove(fm.findFragmentByTag(activeTag));
                    ft.commit();

                    ft = fm.beginTransaction();
                    Fragment frag = fm.findFragmentByTag(INDEX_HOME);
                    if(frag != null){
                        ft = fm.beginTransaction();
                        ft.show(frag);
                        ft.commit();
                    }
                    activeTag = INDEX_HOME;

                }
                this.mainType = mainType;
                break;
        }
        // Every path through the switch ends here, so the title and tabs follow the new activeTag.
        setToolbarTitle();
        setTabLayoutVisibility();
    }
}
