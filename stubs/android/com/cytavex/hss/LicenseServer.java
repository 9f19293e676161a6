package com.cytavex.hss;

/**
 * Stand-in for the licence servers the HSS SDK asks: the one that validates an app's HSS licence
 * and the PlayReady licence server named for each title. No licence server can be reached from
 * here, so every request is refused with its reason; nothing is sent to the URL a caller names.
 */
public final class LicenseServer {

    /** A refused licence request; the message tells why. */
    public static final class Refusal extends Exception {
        Refusal(String reason) {
            super(reason);
        }
    }

    private LicenseServer() {
    }

    /** Asks to validate the app's HSS licence: always refused. */
    public static void validateAgentLicense(String license) throws Refusal {
        throw new Refusal("no HSS licence server is reachable to validate the app's licence");
    }

    /** Asks for the PlayReady licence of a title at licenseUrl with the caller's custom data. */
    public static void requestLicense(String licenseUrl, String customData) throws Refusal {
        if (licenseUrl == null || licenseUrl.isEmpty()) {
            throw new Refusal("no licence server URL was given");
        }
        if (customData == null || customData.isEmpty()) {
            throw new Refusal("the licence request for " + licenseUrl + " carries no custom data");
        }
        throw new Refusal("the licence server " + licenseUrl + " refused the licence for this title");
    }
}
