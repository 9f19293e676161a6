/*
 * Holds two strings and makes them parcelable, so they can be passed between Android components.
 * The private Parcel constructor, reached through CREATOR, reads them back in the order
 * writeToParcel writes them.
 */
package com.lorleren.Afrinolly.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Fortumo implements Parcelable {
    public String serviceId;
    public String secret;

    public Fortumo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(serviceId);
        out.writeString(secret);
    }

    public static final Creator<Fortumo> CREATOR = new Creator<Fortumo>() {
        public Fortumo createFromParcel(Parcel in) {
            return new Fortumo(in);
        }

        public Fortumo[] newArray(int size) {
            return new Fortumo[size];
        }
    };

    /**
     * Order matters here: both values are untagged strings, so swapping these reads would silently
     * put the secret into serviceId.
     */
    private Fortumo(Parcel in) {
        serviceId = in.readString();
        secret = in.readString();
    }
}
