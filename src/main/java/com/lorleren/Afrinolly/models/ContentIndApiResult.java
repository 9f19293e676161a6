/*
 * Wraps a single ResultInd so it can pass through an Android Parcel: writeToParcel writes the one
 * nested parcelable, and CREATOR rebuilds the wrapper through the private Parcel constructor,
 * which reads it back.
 */
package com.lorleren.Afrinolly.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentIndApiResult implements Parcelable {
    public ResultInd result;

    public ContentIndApiResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(result, flags);
    }

    public static final Creator<ContentIndApiResult> CREATOR = new Creator<ContentIndApiResult>() {
        public ContentIndApiResult createFromParcel(Parcel in) {
            return new ContentIndApiResult(in);
        }

        public ContentIndApiResult[] newArray(int size) {
            return new ContentIndApiResult[size];
        }
    };

    private ContentIndApiResult(Parcel in) {
        // ResultInd's class loader lets the Parcel instantiate the nested class on read; a null
        // result written earlier is restored as null.
        result = in.readParcelable(ResultInd.class.getClassLoader());
    }
}
