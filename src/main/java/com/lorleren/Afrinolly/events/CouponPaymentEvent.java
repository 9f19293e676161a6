/*
 * Holds a ContentRecord and an ApiError for a coupon payment outcome. Both fields are public and
 * mutable.
 */
package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ContentRecord;

public class CouponPaymentEvent {
    public ApiError error;
    public ContentRecord contentRecord;

    public CouponPaymentEvent(ContentRecord contentRecord, ApiError error) {
        this.contentRecord = contentRecord;
        this.error = error;
    }
}
