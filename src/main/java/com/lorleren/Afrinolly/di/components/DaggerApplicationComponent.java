/*
 * Builds the object graph that the app's activities, fragments, dialogs and registration service
 * take their fields from, and fills those fields on request. Builder collects a
 * SystemServiceModule and an ApiServiceModule, and build passes itself to the private constructor.
 * initialize then wires one provider per binding from those modules and creates a members injector
 * for each injectable class. Every provider is wrapped in ScopedProvider, so each binding is
 * produced once per component and that one instance goes to every class injected from it. The
 * inject overloads only forward their argument to the matching injector, which reads the shared
 * providers at that moment.
 */
package com.lorleren.Afrinolly.di.components;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.lorleren.Afrinolly.AddPhoneActivity;
import com.lorleren.Afrinolly.AddPhoneActivity_MembersInjector;
import com.lorleren.Afrinolly.AfrinollyPlayerAboveHCActivity;
import com.lorleren.Afrinolly.AfrinollyPlayerAboveHCActivity_MembersInjector;
import com.lorleren.Afrinolly.CelebFullFilmListActivity;
import com.lorleren.Afrinolly.CelebFullFilmListActivity_MembersInjector;
import com.lorleren.Afrinolly.FullCelebDetailsActivity;
import com.lorleren.Afrinolly.FullCelebDetailsActivity_MembersInjector;
import com.lorleren.Afrinolly.FullEpisodeDetailsActivity;
import com.lorleren.Afrinolly.FullEpisodeDetailsActivity_MembersInjector;
import com.lorleren.Afrinolly.FullMovieDetailsActivity;
import com.lorleren.Afrinolly.FullMovieDetailsActivity_MembersInjector;
import com.lorleren.Afrinolly.FullShortFilmDetailsActivity;
import com.lorleren.Afrinolly.FullShortFilmDetailsActivity_MembersInjector;
import com.lorleren.Afrinolly.GeneralActivity;
import com.lorleren.Afrinolly.GeneralActivity_MembersInjector;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.HomeActivity;
import com.lorleren.Afrinolly.HomeActivity_MembersInjector;
import com.lorleren.Afrinolly.InCinemasActivity;
import com.lorleren.Afrinolly.InCinemasActivity_MembersInjector;
import com.lorleren.Afrinolly.IntroActivity;
import com.lorleren.Afrinolly.IntroActivity_MembersInjector;
import com.lorleren.Afrinolly.LogoutActivity;
import com.lorleren.Afrinolly.LogoutActivity_MembersInjector;
import com.lorleren.Afrinolly.MediaLibraryActivity;
import com.lorleren.Afrinolly.MediaLibraryActivity_MembersInjector;
import com.lorleren.Afrinolly.MusicVideoYoutubeSubActivity;
import com.lorleren.Afrinolly.MusicVideoYoutubeSubActivity_MembersInjector;
import com.lorleren.Afrinolly.SearchActivity;
import com.lorleren.Afrinolly.SearchActivity_MembersInjector;
import com.lorleren.Afrinolly.SeriesDetailActivity;
import com.lorleren.Afrinolly.SeriesDetailActivity_MembersInjector;
import com.lorleren.Afrinolly.SettingsActivity;
import com.lorleren.Afrinolly.SettingsActivity_MembersInjector;
import com.lorleren.Afrinolly.TrailerYoutubeSubActivity;
import com.lorleren.Afrinolly.TrailerYoutubeSubActivity_MembersInjector;
import com.lorleren.Afrinolly.VerifyPhoneActivity;
import com.lorleren.Afrinolly.VerifyPhoneActivity_MembersInjector;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule_ProvideApiRetrofitFactory;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule_ProvideGsonFactory;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule_ProvideHttpLoggingInterceptorFactory;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule_ProvideOkHttpOAuthConsumerFactory;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule_ProvideRecordRetrofitFactory;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule_ProvideSignedOKHttpClientFactory;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule_ProvideSigningInterceptorFactory;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule_ProvideToStringConverterFactoryFactory;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule_ProvideUserRetrofitFactory;
import com.lorleren.Afrinolly.di.modules.SystemServiceModule;
import com.lorleren.Afrinolly.di.modules.SystemServiceModule_ProvideDaoSessionFactory;
import com.lorleren.Afrinolly.di.modules.SystemServiceModule_ProvideHSSAfrinollyApplicationFactory;
import com.lorleren.Afrinolly.di.modules.SystemServiceModule_ProvideJobManagerFactory;
import com.lorleren.Afrinolly.di.modules.SystemServiceModule_ProvideAfrinollyTrackerFactory;
import com.lorleren.Afrinolly.di.modules.SystemServiceModule_ProvideSharedPreferencesFactory;
import com.lorleren.Afrinolly.di.modules.SystemServiceModule_ProvideTrackerFactory;
import com.lorleren.Afrinolly.fragments.CelebsFragment;
import com.lorleren.Afrinolly.fragments.CelebsFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.CelebsHomeFragment;
import com.lorleren.Afrinolly.fragments.CelebsHomeFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.EpisodesFragment;
import com.lorleren.Afrinolly.fragments.EpisodesFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.HomeFragment;
import com.lorleren.Afrinolly.fragments.HomeFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.MovieFragment;
import com.lorleren.Afrinolly.fragments.MovieFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.MoviesHomeFragment;
import com.lorleren.Afrinolly.fragments.MoviesHomeFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.MusicVideosFragment;
import com.lorleren.Afrinolly.fragments.MusicVideosFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.MusicVideosHomeFragment;
import com.lorleren.Afrinolly.fragments.MusicVideosHomeFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.SeriesFragment;
import com.lorleren.Afrinolly.fragments.SeriesFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.SeriesHomeFragment;
import com.lorleren.Afrinolly.fragments.SeriesHomeFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.ShortFilmFragment;
import com.lorleren.Afrinolly.fragments.ShortFilmFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.ShortFilmsHomeFragment;
import com.lorleren.Afrinolly.fragments.ShortFilmsHomeFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.TrailerFragment;
import com.lorleren.Afrinolly.fragments.TrailerFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.TrailersHomeFragment;
import com.lorleren.Afrinolly.fragments.TrailersHomeFragment_MembersInjector;
import com.lorleren.Afrinolly.fragments.dialogs.EnterCouponDialog;
import com.lorleren.Afrinolly.fragments.dialogs.EnterCouponDialog_MembersInjector;
import com.lorleren.Afrinolly.fragments.dialogs.PaymentDialog;
import com.lorleren.Afrinolly.fragments.dialogs.PaymentDialog_MembersInjector;
import com.lorleren.Afrinolly.services.RegistrationIntentService;
import com.lorleren.Afrinolly.services.RegistrationIntentService_MembersInjector;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;
import se.akerfeldt.okhttp.signpost.SigningInterceptor;

/**
 * Concrete ApplicationComponent, reachable only through builder() because the constructor is
 * private. All fields are set once in initialize and never reassigned. After construction returns,
 * the inject overloads can be called in any order and any number of times. Calling inject twice on
 * one object reads the same providers again, and they return the same cached instances.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Root binding, read by the preferences, job manager, OAuth consumer, signed client, DaoSession
   * and both tracker factories. initialize therefore assigns it before any of them.
   */
  private Provider<HSSAfrinollyApplication> provideHSSAfrinollyApplicationProvider;

  /**
   * Handed to most injectors. The payment dialog and the movies, short films and series home
   * fragments are the only ones that do not receive it.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<JobManager> provideJobManagerProvider;

  /**
   * Gson reaches the injectors only. None of the Retrofit factories in this class is given it;
   * they get the string converter factory instead.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Start of the request-signing chain: this consumer feeds the signing interceptor, which in turn
   * feeds the signed OkHttpClient.
   */
  private Provider<OkHttpOAuthConsumer> provideOkHttpOAuthConsumerProvider;

  private Provider<SigningInterceptor> provideSigningInterceptorProvider;

  /**
   * Consumed only by the signed client provider; no injector receives the logging interceptor
   * directly.
   */
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  /**
   * The one OkHttpClient binding, built from the application, the signing interceptor and the
   * logging interceptor. All three Retrofit providers are created from this same scoped provider.
   * GeneralActivity is the only injector handed the client itself.
   */
  private Provider<OkHttpClient> provideSignedOKHttpClientProvider;

  /**
   * Passed to all three Retrofit factories and also injected directly into most screens, so both
   * paths see the same converter factory instance.
   */
  private Provider<ToStringConverterFactory> provideToStringConverterFactoryProvider;

  /**
   * The three Retrofit providers share a type and the same two inputs, and differ only in which
   * ApiServiceModule method builds them. The compiler cannot tell them apart in a create call, so
   * swapping two of them in an argument list would still compile but inject the wrong Retrofit.
   */
  private Provider<Retrofit> provideApiRetrofitProvider;

  /**
   * Read by the intro and home activities, and by the add and verify phone activities, which
   * receive it in place of the API Retrofit.
   */
  private Provider<Retrofit> provideUserRetrofitProvider;

  /**
   * Given to most activities and to HomeFragment, but to no other fragment, to neither dialog and
   * not to the registration service.
   */
  private Provider<DaoSession> provideDaoSessionProvider;

  /**
   * Input to the AfrinollyTracker factory, and also injected on its own into screens such as
   * settings and logout.
   */
  private Provider<Tracker> provideTrackerProvider;

  private Provider<AfrinollyTracker> provideAfrinollyTrackerProvider;

  /**
   * Declared with the other providers but assigned partway through initialize, just before the
   * first injector that reads it.
   */
  private Provider<Retrofit> provideRecordRetrofitProvider;

  /**
   * Each MembersInjector field holds the injector for one target class. It stores providers rather
   * than values, so the target's fields are filled only when inject runs and reads those
   * providers.
   */
  private MembersInjector<IntroActivity> introActivityMembersInjector;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private MembersInjector<FullCelebDetailsActivity> fullCelebDetailsActivityMembersInjector;

  private MembersInjector<FullMovieDetailsActivity> fullMovieDetailsActivityMembersInjector;

  private MembersInjector<FullEpisodeDetailsActivity> fullEpisodeDetailsActivityMembersInjector;

  private MembersInjector<FullShortFilmDetailsActivity>
      fullShortFilmDetailsActivityMembersInjector;

  private MembersInjector<SeriesDetailActivity> seriesDetailActivityMembersInjector;

  private MembersInjector<TrailerYoutubeSubActivity> trailerYoutubeSubActivityMembersInjector;

  private MembersInjector<MusicVideoYoutubeSubActivity>
      musicVideoYoutubeSubActivityMembersInjector;

  private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;

  /**
   * Injector for the payment dialog, which receives the application and both tracker providers but
   * no storage, Retrofit or converter.
   */
  private MembersInjector<PaymentDialog> paymentDialogMembersInjector;

  private MembersInjector<EnterCouponDialog> enterCouponDialogMembersInjector;

  /**
   * Injector for the home fragment, whose argument list is the widest among the fragments because
   * it includes the DaoSession provider.
   */
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<MoviesHomeFragment> moviesHomeFragmentMembersInjector;

  private MembersInjector<MovieFragment> movieFragmentMembersInjector;

  private MembersInjector<ShortFilmsHomeFragment> shortFilmsHomeFragmentMembersInjector;

  private MembersInjector<ShortFilmFragment> shortFilmFragmentMembersInjector;

  private MembersInjector<SeriesHomeFragment> seriesHomeFragmentMembersInjector;

  private MembersInjector<SeriesFragment> seriesFragmentMembersInjector;

  private MembersInjector<EpisodesFragment> episodesFragmentMembersInjector;

  private MembersInjector<TrailersHomeFragment> trailersHomeFragmentMembersInjector;

  private MembersInjector<TrailerFragment> trailerFragmentMembersInjector;

  private MembersInjector<MusicVideosHomeFragment> musicVideosHomeFragmentMembersInjector;

  private MembersInjector<MusicVideosFragment> musicVideosFragmentMembersInjector;

  private MembersInjector<CelebsHomeFragment> celebsHomeFragmentMembersInjector;

  private MembersInjector<CelebsFragment> celebsFragmentMembersInjector;

  /**
   * The phone activities get the user Retrofit but no API Retrofit, DaoSession or converter
   * factory.
   */
  private MembersInjector<AddPhoneActivity> addPhoneActivityMembersInjector;

  private MembersInjector<VerifyPhoneActivity> verifyPhoneActivityMembersInjector;

  private MembersInjector<AfrinollyPlayerAboveHCActivity>
      afrinollyPlayerAboveHCActivityMembersInjector;

  private MembersInjector<CelebFullFilmListActivity> celebFullFilmListActivityMembersInjector;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private MembersInjector<MediaLibraryActivity> mediaLibraryActivityMembersInjector;

  /**
   * GeneralActivity's injector is the one place where the signed OkHttpClient provider reaches a
   * class directly rather than through a Retrofit.
   */
  private MembersInjector<GeneralActivity> generalActivityMembersInjector;

  private MembersInjector<InCinemasActivity> inCinemasActivityMembersInjector;

  private MembersInjector<LogoutActivity> logoutActivityMembersInjector;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  /**
   * Private, so build, which has already checked both modules, is the only way in. The assert
   * fires only when JVM assertions are enabled, so build is the check that always runs.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder; both module setters must be called on it before build
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each create call receives the provider field's value at the
   * moment it runs, so a provider must be assigned before any later statement passes it on. Moving
   * a statement above one of its inputs would hand on null instead of a provider. For example, the
   * signed client needs the application, signing interceptor and logging interceptor providers,
   * and all three are assigned earlier.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first value its wrapped factory returns, and later get calls return
    // that same object. This makes the application, and every binding below it, a single instance
    // per component.
    this.provideHSSAfrinollyApplicationProvider =
        ScopedProvider.create(
            SystemServiceModule_ProvideHSSAfrinollyApplicationFactory.create(
                builder.systemServiceModule));

    // Preferences and job manager depend only on the application, so their order relative to each
    // other is free.
    this.provideSharedPreferencesProvider =
        ScopedProvider.create(
            SystemServiceModule_ProvideSharedPreferencesFactory.create(
                builder.systemServiceModule, provideHSSAfrinollyApplicationProvider));

    this.provideJobManagerProvider =
        ScopedProvider.create(
            SystemServiceModule_ProvideJobManagerFactory.create(
                builder.systemServiceModule, provideHSSAfrinollyApplicationProvider));

    // Gson takes nothing from other bindings, only the module, so it could sit anywhere before its
    // first injector.
    this.provideGsonProvider =
        ScopedProvider.create(ApiServiceModule_ProvideGsonFactory.create(builder.apiServiceModule));

    // Built from the application provider, so it must come after that provider's assignment.
    this.provideOkHttpOAuthConsumerProvider =
        ScopedProvider.create(
            ApiServiceModule_ProvideOkHttpOAuthConsumerFactory.create(
                builder.apiServiceModule, provideHSSAfrinollyApplicationProvider));

    // Wraps the consumer; signpost's SigningInterceptor signs each outgoing request with that
    // consumer.
    this.provideSigningInterceptorProvider =
        ScopedProvider.create(
            ApiServiceModule_ProvideSigningInterceptorFactory.create(
                builder.apiServiceModule, provideOkHttpOAuthConsumerProvider));

    // Independent of the signing chain, but it must still be assigned before the signed client
    // that takes it.
    this.provideHttpLoggingInterceptorProvider =
        ScopedProvider.create(
            ApiServiceModule_ProvideHttpLoggingInterceptorFactory.create(builder.apiServiceModule));

    // Combines the application with both interceptors, so it has to follow both interceptor
    // assignments above.
    this.provideSignedOKHttpClientProvider =
        ScopedProvider.create(
            ApiServiceModule_ProvideSignedOKHttpClientFactory.create(
                builder.apiServiceModule,
                provideHSSAfrinollyApplicationProvider,
                provideSigningInterceptorProvider,
                provideHttpLoggingInterceptorProvider));

    // Needs only the module, but it must be assigned before the three Retrofit providers that take
    // it.
    this.provideToStringConverterFactoryProvider =
        ScopedProvider.create(
            ApiServiceModule_ProvideToStringConverterFactoryFactory.create(
                builder.apiServiceModule));

    // The API and user Retrofits receive identical arguments; what sets them apart lies inside the
    // ApiServiceModule factory methods.
    this.provideApiRetrofitProvider =
        ScopedProvider.create(
            ApiServiceModule_ProvideApiRetrofitFactory.create(
                builder.apiServiceModule,
                provideSignedOKHttpClientProvider,
                provideToStringConverterFactoryProvider));

    this.provideUserRetrofitProvider =
        ScopedProvider.create(
            ApiServiceModule_ProvideUserRetrofitFactory.create(
                builder.apiServiceModule,
                provideSignedOKHttpClientProvider,
                provideToStringConverterFactoryProvider));

    // Built from the application alone, like the preferences and job manager providers.
    this.provideDaoSessionProvider =
        ScopedProvider.create(
            SystemServiceModule_ProvideDaoSessionFactory.create(
                builder.systemServiceModule, provideHSSAfrinollyApplicationProvider));

    // Must precede the AfrinollyTracker provider, which receives it as an input.
    this.provideTrackerProvider =
        ScopedProvider.create(
            SystemServiceModule_ProvideTrackerFactory.create(
                builder.systemServiceModule, provideHSSAfrinollyApplicationProvider));

    // Receives both the application and the Tracker provider, so it is handed the component's
    // single cached Tracker.
    this.provideAfrinollyTrackerProvider =
        ScopedProvider.create(
            SystemServiceModule_ProvideAfrinollyTrackerFactory.create(
                builder.systemServiceModule,
                provideHSSAfrinollyApplicationProvider,
                provideTrackerProvider));

    // The argument order must match this injector's create signature exactly. Here Tracker comes
    // before AfrinollyTracker, while the detail-screen injectors below put Tracker last.
    this.introActivityMembersInjector =
        IntroActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideUserRetrofitProvider,
            provideDaoSessionProvider,
            provideTrackerProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    // Same list as the intro injector, minus the Tracker provider.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideUserRetrofitProvider,
            provideDaoSessionProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    // Unlike the other detail screens, this one gets no record Retrofit, which is why the record
    // provider can still be unassigned at this point.
    this.fullCelebDetailsActivityMembersInjector =
        FullCelebDetailsActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideDaoSessionProvider,
            provideTrackerProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    // Assigned after the first three activity injectors, which do not use it, and before the movie
    // details injector, which does. Moving it below any of its users would pass them null.
    this.provideRecordRetrofitProvider =
        ScopedProvider.create(
            ApiServiceModule_ProvideRecordRetrofitFactory.create(
                builder.apiServiceModule,
                provideSignedOKHttpClientProvider,
                provideToStringConverterFactoryProvider));

    // The movie, episode, short film and series detail screens, the two YouTube sub-activities,
    // the player and the media library all take these same ten providers in this order, ending
    // with Tracker.
    this.fullMovieDetailsActivityMembersInjector =
        FullMovieDetailsActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideRecordRetrofitProvider,
            provideDaoSessionProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider,
            provideTrackerProvider);

    this.fullEpisodeDetailsActivityMembersInjector =
        FullEpisodeDetailsActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideRecordRetrofitProvider,
            provideDaoSessionProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider,
            provideTrackerProvider);

    this.fullShortFilmDetailsActivityMembersInjector =
        FullShortFilmDetailsActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideRecordRetrofitProvider,
            provideDaoSessionProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider,
            provideTrackerProvider);

    this.seriesDetailActivityMembersInjector =
        SeriesDetailActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideRecordRetrofitProvider,
            provideDaoSessionProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider,
            provideTrackerProvider);

    this.trailerYoutubeSubActivityMembersInjector =
        TrailerYoutubeSubActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideRecordRetrofitProvider,
            provideDaoSessionProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider,
            provideTrackerProvider);

    this.musicVideoYoutubeSubActivityMembersInjector =
        MusicVideoYoutubeSubActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideRecordRetrofitProvider,
            provideDaoSessionProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider,
            provideTrackerProvider);

    // No Gson, API Retrofit or application provider: the service gets only storage, the job queue
    // and the record Retrofit.
    this.registrationIntentServiceMembersInjector =
        RegistrationIntentService_MembersInjector.create(
            provideSharedPreferencesProvider, provideJobManagerProvider, provideRecordRetrofitProvider);

    // The dialog injectors take no network bindings. Both get the application and the AfrinollyTracker
    // provider.
    this.paymentDialogMembersInjector =
        PaymentDialog_MembersInjector.create(
            provideHSSAfrinollyApplicationProvider, provideAfrinollyTrackerProvider, provideTrackerProvider);

    // Gets SharedPreferences where the payment dialog gets the Tracker; neither dialog receives a
    // Retrofit.
    this.enterCouponDialogMembersInjector =
        EnterCouponDialog_MembersInjector.create(
            provideHSSAfrinollyApplicationProvider,
            provideAfrinollyTrackerProvider,
            provideSharedPreferencesProvider);

    // The only fragment injector given the DaoSession provider.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideDaoSessionProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    // The movies, short films and series home fragments take only the AfrinollyTracker and application
    // providers.
    this.moviesHomeFragmentMembersInjector =
        MoviesHomeFragment_MembersInjector.create(
            provideAfrinollyTrackerProvider, provideHSSAfrinollyApplicationProvider);

    // The leaf content fragments take seven providers: storage, job queue, Gson, API Retrofit,
    // AfrinollyTracker, converter and application, with the tracker ahead of the converter. The
    // short film, series, episodes, trailer, music videos and celebs fragments use this same
    // order.
    this.movieFragmentMembersInjector =
        MovieFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    this.shortFilmsHomeFragmentMembersInjector =
        ShortFilmsHomeFragment_MembersInjector.create(
            provideAfrinollyTrackerProvider, provideHSSAfrinollyApplicationProvider);

    // Same seven-provider list and order as the movie fragment.
    this.shortFilmFragmentMembersInjector =
        ShortFilmFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    this.seriesHomeFragmentMembersInjector =
        SeriesHomeFragment_MembersInjector.create(
            provideAfrinollyTrackerProvider, provideHSSAfrinollyApplicationProvider);

    // Same seven-provider list and order as the movie fragment.
    this.seriesFragmentMembersInjector =
        SeriesFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    this.episodesFragmentMembersInjector =
        EpisodesFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    // Unlike its neighbouring fragments, this one takes the converter factory before the
    // AfrinollyTracker provider. The order follows this injector's parameters, not a shared pattern.
    this.trailersHomeFragmentMembersInjector =
        TrailersHomeFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideToStringConverterFactoryProvider,
            provideAfrinollyTrackerProvider,
            provideHSSAfrinollyApplicationProvider);

    this.trailerFragmentMembersInjector =
        TrailerFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    // Follows the trailers home order, with the converter before the tracker, as does the celebs
    // home injector further down.
    this.musicVideosHomeFragmentMembersInjector =
        MusicVideosHomeFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideToStringConverterFactoryProvider,
            provideAfrinollyTrackerProvider,
            provideHSSAfrinollyApplicationProvider);

    this.musicVideosFragmentMembersInjector =
        MusicVideosFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    // Same order as the music videos home injector; swapping the converter and tracker here would
    // not compile, because their types differ.
    this.celebsHomeFragmentMembersInjector =
        CelebsHomeFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideToStringConverterFactoryProvider,
            provideAfrinollyTrackerProvider,
            provideHSSAfrinollyApplicationProvider);

    this.celebsFragmentMembersInjector =
        CelebsFragment_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    // The add phone and verify phone activities take identical provider lists, with the user
    // Retrofit as their only Retrofit.
    this.addPhoneActivityMembersInjector =
        AddPhoneActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideUserRetrofitProvider,
            provideAfrinollyTrackerProvider,
            provideHSSAfrinollyApplicationProvider,
            provideTrackerProvider);

    this.verifyPhoneActivityMembersInjector =
        VerifyPhoneActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideUserRetrofitProvider,
            provideAfrinollyTrackerProvider,
            provideHSSAfrinollyApplicationProvider,
            provideTrackerProvider);

    // Same ten-provider list as the detail screens, including the record Retrofit.
    this.afrinollyPlayerAboveHCActivityMembersInjector =
        AfrinollyPlayerAboveHCActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideRecordRetrofitProvider,
            provideDaoSessionProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider,
            provideTrackerProvider);

    // Matches the full celeb details list exactly, so neither celeb screen receives the record
    // Retrofit. The in-cinemas and search injectors use this list too.
    this.celebFullFilmListActivityMembersInjector =
        CelebFullFilmListActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideDaoSessionProvider,
            provideTrackerProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    // Settings and logout take the same three providers, preferences, Tracker and application,
    // with no network or database binding injected.
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideTrackerProvider,
            provideHSSAfrinollyApplicationProvider);

    this.mediaLibraryActivityMembersInjector =
        MediaLibraryActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideRecordRetrofitProvider,
            provideDaoSessionProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider,
            provideTrackerProvider);

    // Same as the celeb list, but with the signed OkHttpClient inserted after Gson.
    this.generalActivityMembersInjector =
        GeneralActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideSignedOKHttpClientProvider,
            provideApiRetrofitProvider,
            provideDaoSessionProvider,
            provideTrackerProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    this.inCinemasActivityMembersInjector =
        InCinemasActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideDaoSessionProvider,
            provideTrackerProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);

    this.logoutActivityMembersInjector =
        LogoutActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideTrackerProvider,
            provideHSSAfrinollyApplicationProvider);

    // Last assignment; once it runs, every provider and injector field has been set and the
    // constructor returns.
    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideJobManagerProvider,
            provideGsonProvider,
            provideApiRetrofitProvider,
            provideDaoSessionProvider,
            provideTrackerProvider,
            provideAfrinollyTrackerProvider,
            provideToStringConverterFactoryProvider,
            provideHSSAfrinollyApplicationProvider);
  }

  /**
   * Each inject overload forwards to its injector's injectMembers, which assigns the target's
   * fields from the providers. Because those providers are scoped, injecting an activity and then
   * a fragment hands both the same SharedPreferences and Retrofit objects.
   */
  @Override
  public void inject(IntroActivity introActivity) {
    introActivityMembersInjector.injectMembers(introActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(FullCelebDetailsActivity fullCelebDetailsActivity) {
    fullCelebDetailsActivityMembersInjector.injectMembers(fullCelebDetailsActivity);
  }

  @Override
  public void inject(FullMovieDetailsActivity fullMovieDetailsActivity) {
    fullMovieDetailsActivityMembersInjector.injectMembers(fullMovieDetailsActivity);
  }

  @Override
  public void inject(FullEpisodeDetailsActivity fullEpisodeDetailsActivity) {
    fullEpisodeDetailsActivityMembersInjector.injectMembers(fullEpisodeDetailsActivity);
  }

  @Override
  public void inject(FullShortFilmDetailsActivity fullShortFilmDetailsActivity) {
    fullShortFilmDetailsActivityMembersInjector.injectMembers(fullShortFilmDetailsActivity);
  }

  @Override
  public void inject(SeriesDetailActivity seriesDetailActivity) {
    seriesDetailActivityMembersInjector.injectMembers(seriesDetailActivity);
  }

  @Override
  public void inject(TrailerYoutubeSubActivity trailerYoutubeSubActivity) {
    trailerYoutubeSubActivityMembersInjector.injectMembers(trailerYoutubeSubActivity);
  }

  @Override
  public void inject(MusicVideoYoutubeSubActivity musicVideoYoutubeSubActivity) {
    musicVideoYoutubeSubActivityMembersInjector.injectMembers(musicVideoYoutubeSubActivity);
  }

  /**
   * The service goes through the same forwarding path as the screens and draws from the same
   * cached providers.
   */
  @Override
  public void inject(RegistrationIntentService registrationIntentService) {
    registrationIntentServiceMembersInjector.injectMembers(registrationIntentService);
  }

  /**
   * Dialogs are injected the same way as activities and fragments; a second inject on the same
   * dialog assigns the same cached instances again.
   */
  @Override
  public void inject(PaymentDialog paymentDialog) {
    paymentDialogMembersInjector.injectMembers(paymentDialog);
  }

  @Override
  public void inject(EnterCouponDialog enterCouponDialog) {
    enterCouponDialogMembersInjector.injectMembers(enterCouponDialog);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(MoviesHomeFragment moviesHomeFragment) {
    moviesHomeFragmentMembersInjector.injectMembers(moviesHomeFragment);
  }

  @Override
  public void inject(MovieFragment movieFragment) {
    movieFragmentMembersInjector.injectMembers(movieFragment);
  }

  @Override
  public void inject(ShortFilmsHomeFragment shortFilmsHomeFragment) {
    shortFilmsHomeFragmentMembersInjector.injectMembers(shortFilmsHomeFragment);
  }

  @Override
  public void inject(ShortFilmFragment shortFilmFragment) {
    shortFilmFragmentMembersInjector.injectMembers(shortFilmFragment);
  }

  @Override
  public void inject(SeriesHomeFragment seriesHomeFragment) {
    seriesHomeFragmentMembersInjector.injectMembers(seriesHomeFragment);
  }

  @Override
  public void inject(SeriesFragment seriesFragment) {
    seriesFragmentMembersInjector.injectMembers(seriesFragment);
  }

  @Override
  public void inject(EpisodesFragment episodesFragment) {
    episodesFragmentMembersInjector.injectMembers(episodesFragment);
  }

  @Override
  public void inject(TrailersHomeFragment trailersHomeFragment) {
    trailersHomeFragmentMembersInjector.injectMembers(trailersHomeFragment);
  }

  @Override
  public void inject(TrailerFragment trailerFragment) {
    trailerFragmentMembersInjector.injectMembers(trailerFragment);
  }

  @Override
  public void inject(MusicVideosHomeFragment musicVideosHomeFragment) {
    musicVideosHomeFragmentMembersInjector.injectMembers(musicVideosHomeFragment);
  }

  @Override
  public void inject(MusicVideosFragment musicVideosFragment) {
    musicVideosFragmentMembersInjector.injectMembers(musicVideosFragment);
  }

  @Override
  public void inject(CelebsHomeFragment celebsHomeFragment) {
    celebsHomeFragmentMembersInjector.injectMembers(celebsHomeFragment);
  }

  @Override
  public void inject(CelebsFragment celebsFragment) {
    celebsFragmentMembersInjector.injectMembers(celebsFragment);
  }

  @Override
  public void inject(AddPhoneActivity addPhoneActivity) {
    addPhoneActivityMembersInjector.injectMembers(addPhoneActivity);
  }

  @Override
  public void inject(VerifyPhoneActivity verifyPhoneActivity) {
    verifyPhoneActivityMembersInjector.injectMembers(verifyPhoneActivity);
  }

  @Override
  public void inject(AfrinollyPlayerAboveHCActivity afrinollyPlayerAboveHCActivity) {
    afrinollyPlayerAboveHCActivityMembersInjector.injectMembers(afrinollyPlayerAboveHCActivity);
  }

  @Override
  public void inject(CelebFullFilmListActivity celebFullFilmListActivity) {
    celebFullFilmListActivityMembersInjector.injectMembers(celebFullFilmListActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(MediaLibraryActivity mediaLibraryActivity) {
    mediaLibraryActivityMembersInjector.injectMembers(mediaLibraryActivity);
  }

  @Override
  public void inject(GeneralActivity generalActivity) {
    generalActivityMembersInjector.injectMembers(generalActivity);
  }

  @Override
  public void inject(InCinemasActivity inCinemasActivity) {
    inCinemasActivityMembersInjector.injectMembers(inCinemasActivity);
  }

  @Override
  public void inject(LogoutActivity logoutActivity) {
    logoutActivityMembersInjector.injectMembers(logoutActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  /**
   * Collects the two modules. Each setter stores its argument and returns the Builder for
   * chaining, and calling a setter again replaces the module set earlier.
   */
  public static final class Builder {
    /**
     * Null until its setter is called; build refuses to proceed while it is still null.
     */
    private SystemServiceModule systemServiceModule;

    private ApiServiceModule apiServiceModule;

    private Builder() {}

    /**
     * Checks the system module first, so when both are missing the exception names
     * SystemServiceModule. Each successful call returns a new component with its own scoped
     * providers, so instances cached by one component are not seen by another.
     */
    public ApplicationComponent build() {
      if (systemServiceModule == null) {
        throw new IllegalStateException(
            SystemServiceModule.class.getCanonicalName() + " must be set");
      }
      if (apiServiceModule == null) {
        throw new IllegalStateException(
            ApiServiceModule.class.getCanonicalName() + " must be set");
      }
      // Passing this Builder lets initialize read both module fields directly.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails at
     * this call rather than later in build.
     */
    public Builder systemServiceModule(SystemServiceModule systemServiceModule) {
      this.systemServiceModule = Preconditions.checkNotNull(systemServiceModule);
      return this;
    }

    /**
     * Same null rule as the system module setter: a null argument throws here and leaves the field
     * untouched.
     */
    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }
  }
}
