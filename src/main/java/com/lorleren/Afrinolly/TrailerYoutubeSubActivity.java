package com.lorleren.Afrinolly;

/**
 * A trailer: its details, cast, like and share; the play arrow hands its YouTube link to the
 * system, since the app names no YouTube player.
 */
public class TrailerYoutubeSubActivity extends ContentDetailsActivity {
    public TrailerYoutubeSubActivity() {
        super("trailer", "Trailer Page");
    }

    @Override
    void inject() {
        HSSAfrinollyApplication.getComponent(this).inject(this);
    }

    /** The trailer's link, else its video's. */
    @Override
    String videoLink() {
        if (content.links == null) {
            return null;
        }
        return content.links.trailer != null ? content.links.trailer : content.links.video;
    }
}
