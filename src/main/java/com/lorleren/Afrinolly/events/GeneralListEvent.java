/*
 * Holds one page of Content items with its paging numbers, type, collection name, a parent Content
 * and an ApiError. It implements Parcelable so the whole set can travel through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 */
package com.lorleren.Afrinolly.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.Content;

import java.util.List;

public class GeneralListEvent implements Parcelable {
    public String collection;
    public List<Content> dataList;
    public ApiError error;
    public int numPage;
    public int page;
    public String type;
    public Content content;

    public GeneralListEvent(Content content, String type, String collection, int numPage, int page, List<Content> dataList, ApiError error) {
        this.content = content;
        this.type = type;
        this.collection = collection;
        this.numPage = numPage;
        this.page = page;
        this.dataList = dataList;
        this.error = error;
    }

    /**
     * The read order mirrors writeToParcel: list, content, error, numPage, page, type, collection.
     * If the two are reordered, the ints and strings are read from the wrong positions.
     * createTypedArrayList returns null when a null list was written.
     */
    protected GeneralListEvent(Parcel in) {
        dataList = in.createTypedArrayList(Content.CREATOR);
        content = in.readParcelable(Content.class.getClassLoader());
        error = in.readParcelable(ApiError.class.getClassLoader());
        numPage = in.readInt();
        page = in.readInt();
        type = in.readString();
        collection = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Android writes a null list as a -1 length marker, so a null dataList comes back as null
        // rather than as an empty list.
        dest.writeTypedList(dataList);
        dest.writeParcelable(content, flags);
        dest.writeParcelable(error, flags);
        dest.writeInt(numPage);
        dest.writeInt(page);
        dest.writeString(type);
        dest.writeString(collection);
    }

    /**
     * Lets Android rebuild events from a Parcel. newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<GeneralListEvent> CREATOR = new Parcelable.Creator<GeneralListEvent>() {
        @Override
        public GeneralListEvent createFromParcel(Parcel in) {
            return new GeneralListEvent(in);
        }

        @Override
        public GeneralListEvent[] newArray(int size) {
            return new GeneralListEvent[size];
        }
    };


}
