/*
 * Billing stand-in: Google wallet's in-app purchase and the phone-credit charge (the
 * Fortumo-style payment that models/Fortumo and Manifest.permission.PAYMENT_BROADCAST_PERMISSION
 * point to: a service id and secret per title). Neither service can be reached here, so no
 * purchase screen is shown and nothing is charged: every purchase answers unpaid. Nothing in the
 * app or the stubs can change that; only a test may make it answer paid, by setting the private
 * static field "paid" through reflection.
 */
package billing;

import java.util.UUID;

public final class Billing {
    private static boolean paid;

    private Billing() {
    }

    /** A purchase's answer; a paid one carries the order id and purchase token the store gives. */
    public static final class Purchase {
        public final boolean paid;
        public final String orderId;
        public final String token;

        Purchase(boolean paid) {
            this.paid = paid;
            this.orderId = paid ? UUID.randomUUID().toString() : null;
            this.token = paid ? UUID.randomUUID().toString() : null;
        }
    }

    /** Google wallet: buys the in-app product sku, with the developer payload. */
    public static Purchase buy(String sku, String payload) {
        return new Purchase(paid);
    }

    /** Phone credit: charges the price to the phone through the service (its id and secret). */
    public static Purchase charge(String serviceId, String secret, String phone, String price) {
        return new Purchase(paid);
    }
}
