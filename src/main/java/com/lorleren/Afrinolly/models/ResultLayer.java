/*
 * Groups a header and a url with a list of Content items and carries them through an Android
 * Parcel. The private constructor reads the two strings and then the list, in the same order
 * writeToParcel writes them, and CREATOR exposes that constructor.
 */
package com.lorleren.Afrinolly.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResultLayer implements Parcelable {
    public String header;
    public String url;
    /**
     * Starts as an empty list, so a layer built with the public constructor can be added to
     * without a null check. The Parcel constructor overwrites it with whatever list was read.
     */
    public List<Content> contents = new ArrayList<>();

    public ResultLayer() {
    }

    private ResultLayer(Parcel in) {
        header = in.readString();
        url = in.readString();
        // Content's class loader is required so the stored items can be instantiated when the list
        // is rebuilt.
        contents = in.readArrayList(Content.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(header);
        out.writeString(url);
        out.writeList(contents);
    }

    public static final Creator<ResultLayer> CREATOR = new Creator<ResultLayer>() {
        public ResultLayer createFromParcel(Parcel in) {
            return new ResultLayer(in);
        }

        public ResultLayer[] newArray(int size) {
            return new ResultLayer[size];
        }
    };
}
