/*
 * Drives the app through AppRunner to check likes. One test taps Like on celebrity 501, then
 * checks the count, the action the backend received, and that a fresh launch still shows the count
 * with a button that can no longer be clicked. The other stops the backend and queues a
 * SendActionJob directly. It waits for that job's first run to end, then starts a new
 * BackendServer on the same port and checks that the like arrives there.
 */
package com.lorleren.Afrinolly;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.lorleren.Afrinolly.jobs.SendActionJob;
import com.lorleren.Afrinolly.models.MessageSQS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 24: a like reaches the action queue and is remembered, so it is counted once; one sent while
 * the queue cannot be reached is sent again until it can.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeShareViewTest {

    @Test
    public void likeIsRemembered() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.signIn("facebook", "likes");
            FullCelebDetailsActivity celeb = (FullCelebDetailsActivity) app.launch(FullCelebDetailsActivity.class,
                    app.values("content=celeb/501"));
            app.click("Like");
            assertEquals("311", celeb.likes.getText().toString());
            // The message is passed to assertTrue so that a failure prints every action the
            // backend got.
            assertTrue(app.backend.actions().toString(), app.backend.actions().stream().anyMatch(m -> m.contains("\"action\":\"like\"") && m.contains("\"content_id\":501")));

            celeb.finish();
            // Finishing and relaunching reads the state back through a new activity, so an
            // unchanged 311 shows the like was kept and not counted a second time.
            celeb = (FullCelebDetailsActivity) app.settle().launch(FullCelebDetailsActivity.class,
                    app.values("content=celeb/501"));
            assertEquals("311", celeb.likes.getText().toString());
            assertFalse(celeb.likeBtn.isClickable());
        }
    }

    @Test
    public void actionSentWhileTheQueueIsDownReachesItLater() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.backend.stop();
            CountDownLatch failed = new CountDownLatch(1);
            // The latch counts down after any run of any job, so await returns once the like's
            // first attempt, made while the backend is stopped, has ended.
            app.jobs().addCallback(new JobManagerCallbackAdapter() {
                @Override
                public void onAfterJobRun(Job job, int resultCode) {
                    failed.countDown();
                }
            });
            MessageSQS like = new MessageSQS();
            like.action = "like";
            like.content_id = 501;
            app.jobs().addJobInBackground(new SendActionJob(RuntimeEnvironment.getApplication(), like));
            // Fails the test if no job run ends within 60 seconds.
            assertTrue(failed.await(60, TimeUnit.SECONDS));
            // The new server listens on the port the app uses, so the queued job's later attempt
            // reaches it.
            BackendServer queue = BackendServer.start(AppRunner.PORT);
            try {
                app.settle();
                assertTrue(queue.actions().toString(), queue.actions().stream().anyMatch(m -> m.contains("\"content_id\":501")));
            } finally {
                // Stopped in finally so the port is freed even when the assertion above fails.
                queue.stop();
            }
        }
    }
}
