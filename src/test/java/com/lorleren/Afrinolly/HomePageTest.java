package com.lorleren.Afrinolly;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 10: a signed-in user's first home page shows the featured slider and list, and the layers. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void firstRunShowsFeaturedAndLayers() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.signIn("facebook", "home").launch(HomeActivity.class, new Bundle());
            List<String> texts = app.settle().texts();
            assertTrue(texts.toString(), texts.contains("Featured"));
            assertTrue(texts.toString(), texts.contains("Latest Movies"));
        }
    }
}
