package com.lorleren.Afrinolly;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSDownloadManager;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.lorleren.Afrinolly.models.ContentRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 27: the library lists the user's titles; a download asks for free space, tells of its end in
 * a notification, plays in the player and is deleted. Then the download states a later visit
 * finds: the licence server refuses every licence, so a finished download's rights are not valid
 * and it is deleted; one left paused or waiting is shown so, and only one runs at a time. And the
 * library's gates: no titles, and a third device. Titles that arrive while the user has stepped
 * away (to a title's screen, whose access check is not the library's list) are listed on return.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaLibraryTest {
    private AppRunner app;
    private MediaLibraryActivity library;

    @Before
    public void start() throws Exception {
        app = new AppRunner();
        String user = app.signIn("facebook", "library").prefs().getString("xCnAfrinollyId", "0");
        for (int title : new int[]{102, 104, 103}) {
            app.backend.grant(user, title, 7);
        }
    }

    @After
    public void close() {
        app.close();
    }

    private void open() {
        library = (MediaLibraryActivity) app.launch(MediaLibraryActivity.class, new Bundle());
        app.settle();
    }

    private String label(int row) {
        return ((Button) library.contentLL.getChildAt(row).findViewById(R.id.btn_download)).getText().toString();
    }

    @Test
    public void downloadAsksForSpaceEndsInANotificationPlaysAndIsDeleted() throws Exception {
        open();
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Gold Coast Blues", "Township Kings")));
        assertTrue(app.click("Download").texts().contains("There is not enough free space for this download."));
        app.click(library.getString(android.R.string.no));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        app.click("Download");
        assertEquals("Watch Download", label(0));
        Notification done = shadowOf((NotificationManager) library.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Hi, Your movie titled Gold Coast Blues has completed its download", shadowOf(done).getContentText());

        long id = HSSAgent.getDownloadManager().getAllDownloads().get(0).getId();
        app.click("Watch Download");
        assertEquals(id, app.current().getIntent().getLongExtra("downloadId", 0));
        app.current().finish();
        app.settle().click("Delete");
        assertEquals("Download", label(0));
        assertTrue(HSSAgent.getDownloadManager().getAllDownloads().isEmpty());
        done.contentIntent.send(); // the notification stays: its player tells that the download is gone
        assertTrue(app.settle().texts().toString(), app.texts().toString().contains("no such download"));
    }

    @Test
    public void finishedDownloadWhoseLicenceWasRefusedIsDeletedOnTheNextVisit() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        open();
        app.click("Download");
        assertEquals("Watch Download", label(0));
        open();
        assertEquals("Download", label(0));
        assertTrue(HSSAgent.getDownloadManager().getAllDownloads().isEmpty());
    }

    @Test
    public void titlesThatArriveWhileTheUserIsAwayAreListedOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        library = (MediaLibraryActivity) app.launchAndStepAway(new Intent(context, MediaLibraryActivity.class),
                new Intent(context, FullMovieDetailsActivity.class).putExtras(app.values("content=movies/102")));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Gold Coast Blues", "Township Kings")));
        assertEquals(3, library.contentLL.getChildCount());
    }

    /** The library of a user with no titles says so, and its button closes it. */
    @Test
    public void libraryWithoutTitlesSaysSoAndCloses() {
        app.signIn("facebook", "no titles");
        open();
        assertTrue(app.texts().contains("You have no titles in your library yet."));
        app.click(library.getString(android.R.string.no));
        assertTrue(library.isFinishing());
    }

    /** The server lets an account sign in on two devices (tracking codes); a third may not stream. */
    @Test
    public void thirdDeviceMayNotStream() {
        for (String device : new String[]{"AND16second", "AND16third"}) {
            app.prefs().edit().clear().putString("xCnTrackcodeId", device).commit();
            app.signIn("facebook", "library");
        }
        open();
        app.click("Watch");
        assertEquals("Your account is already in use on two devices.", ShadowToast.getTextOfLatestToast());
        assertFalse(app.current() instanceof AfrinollyPlayerAboveHCActivity);
    }

    /** As an earlier visit left them: the first title's download paused, the second's waiting. */
    @Test
    public void downloadLeftPausedBlocksAnotherAndResumesOneLeftWaitingStartsAgain() throws Exception {
        ContentRecord movie = new ContentRecord();
        movie.type = "movie";
        HSSDownloadManager manager = HSSAgent.getDownloadManager();
        long paused = MediaLibraryActivity.addDownload(movie, 102, "http://localhost:8765/media/gone/movie.mp4", "").getId();
        manager.pauseDownload(paused);
        long waiting = MediaLibraryActivity.addDownload(movie, 104, "http://localhost:8765/media/gone/movie.mp4", "").getId();
        open();
        assertEquals(Arrays.asList("Paused", "Downloading", "Download"), Arrays.asList(label(0), label(1), label(2)));
        assertNotEquals(HSSDownloadState.WAITING, manager.getDownload(waiting).getState());
        assertTrue(app.click("Download").texts().contains("Only one download can run at a time."));
        app.click(library.getString(android.R.string.no));
        app.click("Paused");
        assertEquals("Downloading", label(0));
        assertNotEquals(HSSDownloadState.PAUSED, manager.getDownload(paused).getState());
    }
}
