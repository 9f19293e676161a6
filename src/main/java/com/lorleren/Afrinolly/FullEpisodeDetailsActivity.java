package com.lorleren.Afrinolly;

import android.content.Intent;
import android.view.View;

import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.utils.ContentUtils;

import java.util.ArrayList;

/**
 * An episode of a series: details, like and share, its price and payment, then play or
 * download (PayableDetailsActivity); the season's other episodes (extra "episodeList") as tiles.
 */
public class FullEpisodeDetailsActivity extends PayableDetailsActivity {
    public FullEpisodeDetailsActivity() {
        super("episode", "Episode Details Page");
    }

    @Override
    void inject() {
        HSSAfrinollyApplication.getComponent(this).inject(this);
    }

    /** The season's other episodes, each opening in this screen with the same list. */
    @Override
    public void showTiles() {
        final ArrayList<Content> episodeList = getIntent().getParcelableArrayListExtra("episodeList");
        if (episodeList == null) {
            return;
        }
        castheader.setText(R.string.more_episodes);
        for (final Content episode : episodeList) {
            if (episode.id == content.id) {
                continue;
            }
            addTile("Ep " + episode.number + " : " + episode.title, ContentUtils.getImageUrl(episode, this), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FullEpisodeDetailsActivity.class);
                    intent.putExtra("content", episode);
                    intent.putParcelableArrayListExtra("episodeList", episodeList);
                    startActivity(intent);
                }
            });
        }
    }
}
