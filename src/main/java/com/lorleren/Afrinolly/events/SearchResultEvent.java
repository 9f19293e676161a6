package com.lorleren.Afrinolly.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ContentApiResult;

/**
 * Carries search results for a term along with page and page-count numbers and an ApiError. It
 * implements Parcelable so the event can be packed into a Parcel and rebuilt later.
 */
public class SearchResultEvent implements Parcelable {
    public ApiError error;
    public String term;
    public int numPage;
    public int page;
    public ContentApiResult result;

    public SearchResultEvent(ContentApiResult result, String term, int numPage, int page, ApiError error) {
        this.result = result;
        this.term = term;
        this.numPage = numPage;
        this.page = page;
        this.error = error;
    }

    /**
     * The reads follow writeToParcel's order exactly: result, term, numPage, page, error. Swapping
     * any two reads misaligns every later field, for example reading page's int as numPage.
     */
    protected SearchResultEvent(Parcel in) {
        result = in.readParcelable(ContentApiResult.class.getClassLoader());
        term = in.readString();
        numPage = in.readInt();
        page = in.readInt();
        error = in.readParcelable(ApiError.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns zero because none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested Parcelables are written with the same flags, so ContentApiResult and ApiError
        // must themselves be Parcelable.
        dest.writeParcelable(result, flags);
        dest.writeString(term);
        dest.writeInt(numPage);
        dest.writeInt(page);
        dest.writeParcelable(error, flags);
    }

    /**
     * Lets Android recreate a SearchResultEvent through the Parcel constructor. newArray returns
     * an array of nulls.
     */
    public static final Parcelable.Creator<SearchResultEvent> CREATOR = new Parcelable.Creator<SearchResultEvent>() {
        @Override
        public SearchResultEvent createFromParcel(Parcel in) {
            return new SearchResultEvent(in);
        }

        @Override
        public SearchResultEvent[] newArray(int size) {
            return new SearchResultEvent[size];
        }
    };
}
