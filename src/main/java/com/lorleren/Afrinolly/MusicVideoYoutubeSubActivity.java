package com.lorleren.Afrinolly;

/**
 * A music video: its details, like and share; the play arrow hands its YouTube link to the
 * system, since the app names no YouTube player.
 */
public class MusicVideoYoutubeSubActivity extends ContentDetailsActivity {
    public MusicVideoYoutubeSubActivity() {
        super("musicvideo", "Music Video Page");
    }

    @Override
    void inject() {
        HSSAfrinollyApplication.getComponent(this).inject(this);
    }

    @Override
    String videoLink() {
        return content.link;
    }
}
