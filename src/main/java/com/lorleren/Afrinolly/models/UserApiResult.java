/*
 * Wraps a single ResultUser so it can pass through an Android Parcel: writeToParcel writes the one
 * nested parcelable, and CREATOR rebuilds the wrapper through the private Parcel constructor,
 * which reads it back.
 */
package com.lorleren.Afrinolly.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserApiResult implements Parcelable {
    public ResultUser result;

    public UserApiResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(result, flags);
    }

    public static final Creator<UserApiResult> CREATOR = new Creator<UserApiResult>() {
        public UserApiResult createFromParcel(Parcel in) {
            return new UserApiResult(in);
        }

        public UserApiResult[] newArray(int size) {
            return new UserApiResult[size];
        }
    };

    private UserApiResult(Parcel in) {
        // ResultUser's class loader lets the Parcel instantiate the nested class on read; a null
        // result is restored as null.
        result = in.readParcelable(ResultUser.class.getClassLoader());
    }
}
