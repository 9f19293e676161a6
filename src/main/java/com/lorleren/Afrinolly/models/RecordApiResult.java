/*
 * Wraps a single ResultRecord so it can travel through an Android Parcel: writeToParcel stores the
 * one nested parcelable, and CREATOR rebuilds the wrapper through the private Parcel constructor,
 * which reads it back.
 */
package com.lorleren.Afrinolly.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordApiResult implements Parcelable {
    public ResultRecord result;

    public RecordApiResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(result, flags);
    }

    public static final Creator<RecordApiResult> CREATOR = new Creator<RecordApiResult>() {
        public RecordApiResult createFromParcel(Parcel in) {
            return new RecordApiResult(in);
        }

        public RecordApiResult[] newArray(int size) {
            return new RecordApiResult[size];
        }
    };


    private RecordApiResult(Parcel in) {
        // ResultRecord's class loader is needed to instantiate the nested class on read; a null
        // result is restored as null.
        result = in.readParcelable(ResultRecord.class.getClassLoader());
    }
}
