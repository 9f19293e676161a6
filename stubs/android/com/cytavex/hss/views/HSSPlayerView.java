package com.cytavex.hss.views;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.HSSDownloadRights;
import com.cytavex.hss.LicenseServer;
import com.cytavex.hss.data.HSSPlaylistItem;
import com.cytavex.player.LgyPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer stand-in for the HSS SDK's player view: it has no decoder. It shows the item it is
 * given, asks a stream's PlayReady licence from {@link LicenseServer} (which refuses) or checks
 * the rights a download recorded, shows why the item may not play, and reports that as an error
 * to the listeners: as with MediaPlayer, an error that no error listener handles ends in
 * completion. Its Close button tells the close listener.
 */
public class HSSPlayerView extends FrameLayout {

    private final TextView screen;
    private final Button fullscreenButton;
    private final Playlist playlist = new Playlist();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private LgyPlayer.AdaptiveStreamingListener adaptiveStreamingListener;
    private HSSPlayerViewListeners.OnCloseEventListener closeListener;

    /** The items to play; adding the first one plays it. */
    public final class Playlist {

        private final List<HSSPlaylistItem> items = new ArrayList<>();

        public int getSize() {
            return items.size();
        }

        public void addItem(HSSPlaylistItem item) {
            items.add(item);
            if (items.size() == 1) {
                mainThread.post(() -> play(item));
            }
        }
    }

    public HSSPlayerView(Context context) {
        this(context, null);
    }

    public HSSPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        fullscreenButton = new Button(context);
        fullscreenButton.setText("Full screen");
        fullscreenButton.setOnClickListener(v -> goFullscreen());
        Button closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onCloseButtonClicked();
            }
        });
        LinearLayout controls = new LinearLayout(context);
        controls.addView(fullscreenButton);
        controls.addView(closeButton);
        addView(controls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Takes over the playlist of an earlier view, as kept across a configuration change. */
    public void setRetainedNonInstanceStateObject(Object retained) {
        if (retained instanceof Playlist) {
            for (HSSPlaylistItem item : ((Playlist) retained).items) {
                playlist.addItem(item);
            }
        }
    }

    public void goFullscreen() {
        setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void showFullscreenButton(boolean show) {
        fullscreenButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /** Kept for the quality switches of a playing stream; with no decoder, none happens. */
    public void setAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener listener) {
        adaptiveStreamingListener = listener;
    }

    public void setOnCloseEventListener(HSSPlayerViewListeners.OnCloseEventListener listener) {
        closeListener = listener;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    /** The player of the item playing: with no decoder, there is none. */
    public LgyPlayer getPlayer() {
        return null;
    }

    private void play(HSSPlaylistItem item) {
        String shown = item.getUrl() != null ? item.getUrl() : "download " + item.getDownloadId();
        String refusal = refusal(item);
        if (refusal == null) {
            screen.setText(shown + "\nfrom " + item.getStartPosition() + " ms: no decoder in this stand-in");
            return;
        }
        screen.setText(shown + "\n" + refusal);
        boolean handled = errorListener != null
                && errorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        if (!handled && completionListener != null) {
            completionListener.onCompletion(null);
        }
    }

    /** Why the item may not play, or null if nothing forbids it. */
    private static String refusal(HSSPlaylistItem item) {
        if (item.getDownloadId() != null) {
            HSSDownload download = HSSAgent.getDownloadManager().getDownload(item.getDownloadId());
            if (download == null) {
                return "no such download";
            }
            HSSDownloadRights rights = download.getRights();
            if (rights == null || !rights.isValid()) {
                return "no valid rights" + (download.getError() != null ? ": " + download.getError() : "");
            }
            return null;
        }
        if (item.getPlayreadyLicenseUrl() == null) {
            return null;
        }
        try {
            LicenseServer.requestLicense(item.getPlayreadyLicenseUrl(), item.getPlayreadyCustomData());
            return null;
        } catch (LicenseServer.Refusal refusal) {
            return "licence refused: " + refusal.getMessage();
        }
    }
}
