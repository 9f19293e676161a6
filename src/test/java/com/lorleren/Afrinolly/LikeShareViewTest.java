package com.lorleren.Afrinolly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 24: a like reaches the action queue and is remembered, so it is counted once. */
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
            assertTrue(app.backend.actions().toString(), app.backend.actions().stream().anyMatch(m -> m.contains("\"action\":\"like\"") && m.contains("\"content_id\":501")));

            celeb.finish();
            celeb = (FullCelebDetailsActivity) app.settle().launch(FullCelebDetailsActivity.class,
                    app.values("content=celeb/501"));
            assertEquals("311", celeb.likes.getText().toString());
            assertFalse(celeb.likeBtn.isClickable());
        }
    }
}
