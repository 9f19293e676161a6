/*
 * Carries one API response through an Android Parcel. The response may hold a single Content, a
 * list of them, a raw string or an ApiError, alongside two ints. writeToParcel and the private
 * Parcel constructor must stay in lockstep. The sequence success, data, dataString, dataList, num,
 * error is the parcel layout, and it differs from the field declaration order, so a new field must
 * be added at the same position in both.
 */
package com.lorleren.Afrinolly.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResultInd implements Parcelable {
    public int success;
    public Content data;

    public String dataString;
    public int num;
    public ApiError error;
    public List<Content> dataList;

    public ResultInd() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(success);
        out.writeParcelable(data, flags);
        out.writeString(dataString);
        // writeList writes each element by its own type, so every element must be something a
        // Parcel can write, such as a Content parcelable.
        out.writeList(dataList);
        out.writeInt(num);
        out.writeParcelable(error, flags);

    }

    public static final Creator<ResultInd> CREATOR = new Creator<ResultInd>() {
        public ResultInd createFromParcel(Parcel in) {
            return new ResultInd(in);
        }

        public ResultInd[] newArray(int size) {
            return new ResultInd[size];
        }
    };


    private ResultInd(Parcel in) {
        success = in.readInt();
        data = in.readParcelable(Content.class.getClassLoader());
        dataString = in.readString();
        // readArrayList returns an ArrayList whatever List type was written, loading the items
        // with Content's class loader.
        dataList = in.readArrayList(Content.class.getClassLoader());
        num = in.readInt();
        error = in.readParcelable(ApiError.class.getClassLoader());
    }
}
