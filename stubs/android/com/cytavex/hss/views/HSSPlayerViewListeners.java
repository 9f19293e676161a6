package com.cytavex.hss.views;

/**
 * Stand-in for the HSS SDK's player view listeners.
 */
public final class HSSPlayerViewListeners {

    private HSSPlayerViewListeners() {
    }

    /** Told when the user closes the player view. */
    public interface OnCloseEventListener {

        void onCloseButtonClicked();
    }
}
