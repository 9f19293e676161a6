/*
 * Holds the episodes of one season of a series, identified by series id and season number, plus
 * any ApiError. It implements Parcelable. Writing and reading go field by field in the same fixed
 * order.
 */
package com.lorleren.Afrinolly.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.Content;

import java.util.List;

public class SeasonEpisodesEvent implements Parcelable  {
    public int seriesId;
    public int season;
    public List<Content> episodes;
    public ApiError error;

    public SeasonEpisodesEvent(int seriesId, int season, List<Content> episodes, ApiError error) {
        this.seriesId = seriesId;
        this.season = season;
        this.episodes = episodes;
        this.error = error;
    }

    /**
     * The read order matches writeToParcel: episodes, seriesId, season, error. A null episode list
     * written as -1 comes back as null.
     */
    protected SeasonEpisodesEvent(Parcel in) {
        episodes = in.createTypedArrayList(Content.CREATOR);
        seriesId = in.readInt();
        season = in.readInt();
        error = in.readParcelable(ApiError.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed list is written first, so the read side must also begin with
        // createTypedArrayList using Content.CREATOR.
        dest.writeTypedList(episodes);
        dest.writeInt(seriesId);
        dest.writeInt(season);
        dest.writeParcelable(error, flags);
    }

    /**
     * Rebuilds SeasonEpisodesEvent from a Parcel; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<SeasonEpisodesEvent> CREATOR = new Parcelable.Creator<SeasonEpisodesEvent>() {
        @Override
        public SeasonEpisodesEvent createFromParcel(Parcel in) {
            return new SeasonEpisodesEvent(in);
        }

        @Override
        public SeasonEpisodesEvent[] newArray(int size) {
            return new SeasonEpisodesEvent[size];
        }
    };
}
