/*
 * Declares the singleton-scoped object graph built from SystemServiceModule and ApiServiceModule,
 * and each class whose @Inject fields it can fill. Every inject method takes an object that
 * already exists and sets its annotated fields from the graph. The activity, fragment, dialog or
 * service must call the matching method itself before reading those fields. Because the component
 * is @Singleton, each @Singleton provider in the modules yields one instance shared by every
 * injected class for as long as this component lives. For example, all three Retrofits share a
 * single signed OkHttpClient.
 */
package com.lorleren.Afrinolly.di.components;

import com.lorleren.Afrinolly.AddPhoneActivity;
import com.lorleren.Afrinolly.AfrinollyPlayerAboveHCActivity;
import com.lorleren.Afrinolly.CelebFullFilmListActivity;
import com.lorleren.Afrinolly.FullCelebDetailsActivity;
import com.lorleren.Afrinolly.FullEpisodeDetailsActivity;
import com.lorleren.Afrinolly.FullMovieDetailsActivity;
import com.lorleren.Afrinolly.FullShortFilmDetailsActivity;
import com.lorleren.Afrinolly.GeneralActivity;
import com.lorleren.Afrinolly.HomeActivity;
import com.lorleren.Afrinolly.InCinemasActivity;
import com.lorleren.Afrinolly.IntroActivity;
import com.lorleren.Afrinolly.LogoutActivity;
import com.lorleren.Afrinolly.MediaLibraryActivity;
import com.lorleren.Afrinolly.MusicVideoYoutubeSubActivity;
import com.lorleren.Afrinolly.SearchActivity;
import com.lorleren.Afrinolly.SeriesDetailActivity;
import com.lorleren.Afrinolly.SettingsActivity;
import com.lorleren.Afrinolly.TrailerYoutubeSubActivity;
import com.lorleren.Afrinolly.VerifyPhoneActivity;
import com.lorleren.Afrinolly.fragments.CelebsFragment;
import com.lorleren.Afrinolly.fragments.CelebsHomeFragment;
import com.lorleren.Afrinolly.fragments.EpisodesFragment;
import com.lorleren.Afrinolly.fragments.HomeFragment;
import com.lorleren.Afrinolly.fragments.MovieFragment;
import com.lorleren.Afrinolly.fragments.MoviesHomeFragment;
import com.lorleren.Afrinolly.fragments.MusicVideosFragment;
import com.lorleren.Afrinolly.fragments.MusicVideosHomeFragment;
import com.lorleren.Afrinolly.fragments.SeriesFragment;
import com.lorleren.Afrinolly.fragments.SeriesHomeFragment;
import com.lorleren.Afrinolly.fragments.ShortFilmFragment;
import com.lorleren.Afrinolly.fragments.ShortFilmsHomeFragment;
import com.lorleren.Afrinolly.fragments.TrailerFragment;
import com.lorleren.Afrinolly.fragments.TrailersHomeFragment;
import com.lorleren.Afrinolly.fragments.dialogs.EnterCouponDialog;
import com.lorleren.Afrinolly.fragments.dialogs.PaymentDialog;
import com.lorleren.Afrinolly.services.RegistrationIntentService;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule;
import com.lorleren.Afrinolly.di.modules.SystemServiceModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's object graph: what the two modules provide, and the screens, dialogs and service whose
 * fields it fills. DaggerApplicationComponent implements it.
 */
@Singleton
@Component(modules = {SystemServiceModule.class, ApiServiceModule.class})
public interface ApplicationComponent {
    // Dagger injects by the parameter's declared type. A subclass passed here gets only the
    // @Inject fields of the listed class, not its own.
    void inject(IntroActivity introActivity);
    void inject(HomeActivity homeActivity);
    void inject(FullCelebDetailsActivity fullCelebDetailsActivity);
    void inject(FullMovieDetailsActivity fullMovieDetailsActivity);
    void inject(FullEpisodeDetailsActivity fullEpisodeDetailsActivity);
    void inject(FullShortFilmDetailsActivity fullShortFilmDetailsActivity);
    void inject(SeriesDetailActivity seriesDetailActivity);
    void inject(TrailerYoutubeSubActivity trailerYoutubeSubActivity);
    void inject(MusicVideoYoutubeSubActivity musicVideoYoutubeSubActivity);
    // The system creates the service, so it must call inject on itself before using its fields.
    void inject(RegistrationIntentService registrationIntentService);
    // Dialogs are filled the same way as fragments: the dialog passes itself in, and only the
    // fields the graph can supply are set.
    void inject(PaymentDialog paymentDialog);
    void inject(EnterCouponDialog enterCouponDialog);
    // Each fragment is listed separately because injection is bound to the exact type. A shared
    // base class or a single generic method would not reach each fragment's own fields.
    void inject(HomeFragment homeFragment);
    void inject(MoviesHomeFragment moviesHomeFragment);
    void inject(MovieFragment movieFragment);
    void inject(ShortFilmsHomeFragment shortFilmsHomeFragment);
    void inject(ShortFilmFragment shortFilmFragment);
    void inject(SeriesHomeFragment seriesHomeFragment);
    void inject(SeriesFragment seriesFragment);
    void inject(EpisodesFragment episodesFragment);
    void inject(TrailersHomeFragment trailersHomeFragment);
    void inject(TrailerFragment trailerFragment);
    void inject(MusicVideosHomeFragment musicVideosHomeFragment);
    void inject(MusicVideosFragment musicVideosFragment);
    void inject(CelebsHomeFragment celebsHomeFragment);
    void inject(CelebsFragment celebsFragment);
    void inject(AddPhoneActivity addPhoneActivity);
    void inject(VerifyPhoneActivity verifyPhoneActivity);
    void inject(AfrinollyPlayerAboveHCActivity afrinollyPlayerAboveHCActivity);
    void inject(CelebFullFilmListActivity celebFullFilmListActivity);
    void inject(SettingsActivity settingsActivity);
    void inject(MediaLibraryActivity mediaLibraryActivity);
    void inject(GeneralActivity generalActivity);
    void inject(InCinemasActivity inCinemasActivity);
    void inject(LogoutActivity logoutActivity);
    // To give another class its @Inject fields, add an overload here for that exact type.
    // Otherwise there is either no matching method, or a supertype overload that misses the
    // subclass's fields. Every type those fields need must also be provided by one of the two
    // modules.
    void inject(SearchActivity searchActivity);
}
