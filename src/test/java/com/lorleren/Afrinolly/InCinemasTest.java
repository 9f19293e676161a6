package com.lorleren.Afrinolly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorleren.Afrinolly.events.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 14: the cinema cards; a tap opens the ticket link; a card it cannot read ends the spinner. */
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

            cinemas.progressBar.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent("{success:1,data:[{title:'Untitled',description:'',runtime:{hours:1,minutes:5},rated:[]}]}"));
            assertEquals(View.GONE, cinemas.progressBar.getVisibility());
        }
    }
}
