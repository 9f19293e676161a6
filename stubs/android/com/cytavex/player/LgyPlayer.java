package com.cytavex.player;

/**
 * Stand-in for the HSS SDK's media player. The stand-in player view has no decoder, so no
 * instance is ever made; only its listener interface is used.
 */
public final class LgyPlayer {

    private LgyPlayer() {
    }

    /** Told which audio or video quality level an adaptive stream switched to. */
    public interface AdaptiveStreamingListener {

        void onNewAudioLevelSelected(int level, int bandwidth);

        void onNewVideoLevelSelected(int level, int bandwidth);
    }
}
