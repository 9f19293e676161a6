/*
 * Registers the test instance on EventBus and queues every job that calls the backend at once.
 * They run against a server that answers a fixed status and body, or against no server at all, and
 * the test then settles. onEvent records each posted event as its class name with its error's
 * type, or, for events without an error field, with their message or result. runAll sorts these
 * records, so job order and timing play no part, and every failure mode must yield the same
 * REPORTED list. One test first checks that a refused item yields a single ContentIndApiEvent with
 * a null result.
 */
package com.lorleren.Afrinolly;

import com.birbit.android.jobqueue.Job;
import com.lorleren.Afrinolly.events.ContentIndApiEvent;
import com.lorleren.Afrinolly.events.MessageEvent;
import com.lorleren.Afrinolly.jobs.AddPhoneJob;
import com.lorleren.Afrinolly.jobs.CheckAccessJob;
import com.lorleren.Afrinolly.jobs.CheckLoggedInForDayServerJob;
import com.lorleren.Afrinolly.jobs.GetCelebMoviesJob;
import com.lorleren.Afrinolly.jobs.GetCinemaListJob;
import com.lorleren.Afrinolly.jobs.GetCollectionJob;
import com.lorleren.Afrinolly.jobs.GetFeaturedContentFromServerJob;
import com.lorleren.Afrinolly.jobs.GetGeneralApiCollectionJob;
import com.lorleren.Afrinolly.jobs.GetIndContentFromServerJob;
import com.lorleren.Afrinolly.jobs.GetIndContentFromServerStickyJob;
import com.lorleren.Afrinolly.jobs.GetLayerContentFromServerJob;
import com.lorleren.Afrinolly.jobs.GetPlayDetailsJob;
import com.lorleren.Afrinolly.jobs.GetRelatedContentJob;
import com.lorleren.Afrinolly.jobs.GetSeasonEpisodesFromServerJob;
import com.lorleren.Afrinolly.jobs.GetUserContentJob;
import com.lorleren.Afrinolly.jobs.LoginUserJob;
import com.lorleren.Afrinolly.jobs.NoFacebookLoginJob;
import com.lorleren.Afrinolly.jobs.PayWithMTNJob;
import com.lorleren.Afrinolly.jobs.RegisterDeviceForNotification;
import com.lorleren.Afrinolly.jobs.RegisterUserJob;
import com.lorleren.Afrinolly.jobs.VerifyEmailJob;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentRecord;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;

/**
 * The jobs' failed calls: an error status, no server at all and an unreadable reply each reach
 * the subscribers as the job's error event (the jobs that post none must not crash), as does an
 * item the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class JobErrorRepliesTest {
    /** One event a job that posts one: its error's type, or its result or message left out. */
    private static final List<String> REPORTED = Arrays.asList("ContentIndApiEvent null", "ContentIndApiEvent null",
            "GeneralListEvent 100", "GeneralListEvent 100", "GeneralListEvent 100", "HasAccessEvent 100", "HasAccessEvent 100",
            "LoginUserEvent 100", "MTNPaymentEvent 100", "MessageEvent null", "NoFacebookLoginEvent 100", "PhoneAddedEvent 100",
            "RegisterUserEvent 100", "ResourceClickedEvent 100", "SearchResultEvent 100", "SeasonEpisodesEvent 100",
            "VerifyPhoneEvent 100");

    /**
     * Cleared at the start of runAll, so it returns only the events of that batch.
     */
    private final List<String> outcomes = new ArrayList<>();

    /**
     * Subscribing to Object receives every event posted while the test is registered. An event
     * whose public error field is set records error.type, e.g. GeneralListEvent 100; a null error
     * would record no error, which REPORTED never contains. An event without the field falls to
     * the catch, which reads a MessageEvent's message and otherwise casts to ContentIndApiEvent
     * for its result.
     */
    @Subscribe
    public void onEvent(Object event) throws Exception {
        String name = event.getClass().getSimpleName();
        try {
            ApiError error = (ApiError) event.getClass().getField("error").get(event);
            outcomes.add(name + " " + (error == null ? "no error" : error.type));
        } catch (NoSuchFieldException none) {
            outcomes.add(name + " " + (event instanceof MessageEvent ? ((MessageEvent) event).message : ((ContentIndApiEvent) event).result));
        }
    }

    @Test
    public void errorStatusOrRefusalIsReported() throws Exception {
        try (AppRunner app = new AppRunner()) {
            EventBus.getDefault().register(this);
            // Movie 999 is one the backend refuses; the answer arrives as a ContentIndApiEvent
            // with a null result.
            app.jobs().addJobInBackground(new GetIndContentFromServerJob(content("movies", 999), "0", "0", "0", "en", app.injected.apiRetrofit));
            app.settle();
            // Checked before runAll, because runAll clears outcomes.
            assertEquals(Collections.singletonList("ContentIndApiEvent null"), outcomes);
            // Status 500 with a plain-text body: the failure comes from the status.
            assertEquals(REPORTED, runAll(app, 500, "Internal error"));
        }
    }

    @Test
    public void noServerIsReported() throws Exception {
        try (AppRunner app = new AppRunner()) {
            EventBus.getDefault().register(this);
            // Status 0 makes runAll stop the backend and open no server, so every call fails to
            // connect.
            assertEquals(REPORTED, runAll(app, 0, null));
        }
    }

    @Test
    public void unreadableReplyIsReported() throws Exception {
        try (AppRunner app = new AppRunner()) {
            EventBus.getDefault().register(this);
            // Status 200 with truncated JSON: the call succeeds, but the reply cannot be parsed.
            assertEquals(REPORTED, runAll(app, 200, "{\"result\":{"));
        }
    }

    /** Runs every job that calls the backend against a server answering the status and body (none: no server); the sorted outcomes. */
    private List<String> runAll(AppRunner app, int status, String body) throws Exception {
        // The backend is stopped first so that AppRunner.PORT is free for the local HttpServer.
        app.backend.stop();
        // A backlog of 0 lets HttpServer use the system default.
        HttpServer server = status == 0 ? null : HttpServer.create(new InetSocketAddress(AppRunner.PORT), 0);
        if (server != null) {
            // Every path gets the same status and body; the length header is the UTF-8 byte count
            // of the body.
            server.createContext("/", exchange -> {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            server.start();
        }
        outcomes.clear();
        // Jobs take either the content API or the user API Retrofit, following the constructor
        // each one needs.
        Retrofit api = app.injected.apiRetrofit, user = app.injected.userRetrofit;
        Map<String, String> form = new HashMap<>();
        Content movie = content("movies", 102);
        // 21 jobs are queued together, and REPORTED lists 17 events; the other jobs only have to
        // finish without crashing. The general collection job is given a full address on
        // AppRunner.PORT, so it reaches the same local server.
        for (Job job : Arrays.asList(
                new AddPhoneJob("0", "0", "0", "en", user, form, app.prefs()),
                new GetCelebMoviesJob(content("celeb", 501), 10, 1, "0", "0", "0", "en", api),
                new GetGeneralApiCollectionJob("http://localhost:" + AppRunner.PORT + "/v4/layer/1/", "10", "1", "0", "0", "0", "en",
                        app.injected.toStringConverterFactory, (OkHttpClient) api.callFactory()),
                new GetRelatedContentJob("gold", "all", 10, 1, "0", "0", "0", "en", api, form),
                new LoginUserJob("facebook", "0", "0", "en", user, form, app.prefs()),
                new VerifyEmailJob(null, "phone", "1234", "0", "0", "en", user, app.prefs()),
                new CheckAccessJob("movies", 102, "0", "0", "0", "en", user),
                new GetCollectionJob("movies", "latest", 10, 1, "0", "0", "0", "en", api),
                new GetIndContentFromServerJob(movie, "0", "0", "0", "en", api),
                new GetSeasonEpisodesFromServerJob(content("series", 301), 1, "0", "0", "0", "en", api),
                new NoFacebookLoginJob("0", "0", "en", user, form, app.prefs()),
                new RegisterUserJob("email", "0", "0", "en", user, form, app.prefs()),
                new CheckLoggedInForDayServerJob("facebook", "0", "0", "0", "en", user, app.prefs()),
                new GetFeaturedContentFromServerJob("NG", app.injected.daoSession, true, "0", "0", "0", "en", api),
                new GetUserContentJob("0", "0", "0", "en", user),
                new PayWithMTNJob("0", "0", "0", "en", user, form, app.prefs()),
                new GetCinemaListJob("0", "0", "0", "en", api),
                new GetIndContentFromServerStickyJob(movie, "0", "0", "0", "en", api),
                new RegisterDeviceForNotification("0", "0", "0", "en", user, form, app.prefs()),
                new GetLayerContentFromServerJob(1, app.injected.daoSession, true, "0", "0", "0", "en", api),
                new GetPlayDetailsJob(new ContentRecord(), 102, "stream", "0", "0", "0", "en", user, form))) {
            app.jobs().addJobInBackground(job);
        }
        // The server is stopped and the test unregistered even when settle throws, leaving the
        // port and the bus free for the next test.
        try {
            app.settle();
        } finally {
            if (server != null) server.stop(0);
            EventBus.getDefault().unregister(this);
        }
        // Sorting removes any dependence on which job finished first; REPORTED is written in the
        // same sorted order.
        Collections.sort(outcomes);
        return outcomes;
    }

    /**
     * A Content with only type and id set; every other field keeps its default.
     */
    private static Content content(String type, int id) {
        Content content = new Content();
        content.type = type;
        content.id = id;
        return content;
    }
}
