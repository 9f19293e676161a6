package com.lorleren.Afrinolly;

import android.os.Bundle;

import com.lorleren.Afrinolly.db.ContentDb;
import com.lorleren.Afrinolly.db.ContentDbDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: a signed-in user's first home page shows the featured slider and list and the layers;
 * a later start fetches again the layers cached more than half an hour before.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void firstRunShowsFeaturedAndLayersAndStaleLayersAreFetchedAgain() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.signIn("facebook", "home").launch(HomeActivity.class, new Bundle());
            List<String> texts = app.settle().texts();
            assertTrue(texts.toString(), texts.contains("Featured"));
            assertTrue(texts.toString(), texts.contains("Latest Movies"));
            ContentDbDao cache = app.injected.daoSession.getContentDbDao();
            for (ContentDb row : cache.loadAll()) { // as cached 75 minutes ago, before the server renamed a layer
                row.setResult(row.getResult().replace("Latest Movies", "Earlier Movies"));
                row.setDateInput(new Date(System.currentTimeMillis() - 75 * 60 * 1000L));
                cache.update(row);
            }
            app.launch(HomeActivity.class, new Bundle());
            texts = app.settle().texts();
            assertTrue(texts.toString(), texts.contains("Latest Movies"));
            assertFalse(texts.toString(), texts.contains("Earlier Movies"));
        }
    }
}
