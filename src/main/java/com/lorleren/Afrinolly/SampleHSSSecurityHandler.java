package com.lorleren.Afrinolly;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the HSS SDK's security alerts to the screens registered for them.
 */
public class SampleHSSSecurityHandler {
    public interface SecurityHandlerListener {
        void onDisplayAlert(String message);
    }

    private static final SampleHSSSecurityHandler instance = new SampleHSSSecurityHandler();

    private final List<SecurityHandlerListener> listeners = new CopyOnWriteArrayList<>();

    public static SampleHSSSecurityHandler getInstance() {
        return instance;
    }

    public void registerListener(SecurityHandlerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(SecurityHandlerListener listener) {
        listeners.remove(listener);
    }

    /** Shows a security alert the SDK raised on every registered screen. */
    public void displayAlert(String message) {
        for (SecurityHandlerListener listener : listeners) {
            listener.onDisplayAlert(message);
        }
    }
}
