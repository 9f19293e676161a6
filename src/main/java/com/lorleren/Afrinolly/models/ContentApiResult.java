/*
 * Wraps a single Result so it can travel inside an Android Parcel: writeToParcel stores the result
 * as one nested parcelable, and CREATOR rebuilds the object through the private Parcel
 * constructor, which reads that same single value back.
 */
package com.lorleren.Afrinolly.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentApiResult implements Parcelable {
    public Result result;

    public ContentApiResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(result, flags);
    }

    public static final Creator<ContentApiResult> CREATOR = new Creator<ContentApiResult>() {
        public ContentApiResult createFromParcel(Parcel in) {
            return new ContentApiResult(in);
        }

        public ContentApiResult[] newArray(int size) {
            return new ContentApiResult[size];
        }
    };

    private ContentApiResult(Parcel in) {
        // Result's class loader is passed so the Parcel can instantiate the nested Result class
        // when unparcelling; a null result written by writeParcelable comes back as null.
        result = in.readParcelable(Result.class.getClassLoader());
    }
}
