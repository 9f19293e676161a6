/*
 * Checks the cinema screen with Robolectric. A tapped card starts a view intent for its ticket
 * link, an event carrying a card the screen cannot read still hides the progress bar, and cards
 * loaded while the user is on a second copy of the same screen appear once on return.
 */
package com.lorleren.Afrinolly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorleren.Afrinolly.events.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 14: the cinema cards; a tap opens the ticket link; a card it cannot read ends the spinner;
 * cards that arrive while the user has stepped away (to the same screen) are there once on return.
 */
@RunWith(RobolectricTestRunner.class)
public class InCinemasTest {

    @Test
    public void tapOpensTicketLinkAndUnreadableCardEndsSpinner() throws Exception {
        try (AppRunner app = new AppRunner()) {
            InCinemasActivity cinemas = (InCinemasActivity) app.launch(InCinemasActivity.class, new Bundle());
            app.settle().click("The Wedding Caterer");
            Intent ticket = app.started.get(app.started.size() - 1);
            assertEquals(Intent.ACTION_VIEW, ticket.getAction());
            assertEquals("http://localhost:8765/tickets/2", ticket.getDataString());

            // The spinner is forced visible first, so that its being GONE afterwards can only come
            // from handling the posted event.
            cinemas.progressBar.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent("{success:1,data:[{title:'Untitled',description:'',runtime:{hours:1,minutes:5},rated:[]}]}"));
            assertEquals(View.GONE, cinemas.progressBar.getVisibility());
        }
    }

    @Test
    public void cardsThatArriveWhileTheUserIsAwayAreShownOnce() throws Exception {
        try (AppRunner app = new AppRunner()) {
            Intent cinemas = new Intent(RuntimeEnvironment.getApplication(), InCinemasActivity.class);
            // Two separate intents open the same screen; the first screen, which is returned, must
            // hold exactly 3 cards, not a doubled set.
            InCinemasActivity shown = (InCinemasActivity) app.launchAndStepAway(cinemas, new Intent(cinemas));
            assertTrue(app.texts().toString(), app.texts().contains("The Wedding Caterer"));
            assertEquals(3, shown.contentLL.getChildCount());
        }
    }
}
