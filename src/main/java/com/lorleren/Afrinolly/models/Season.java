/*
 * One season of a series; seriesId links it to its series, and it parcels as JSON through
 * JsonParcelable's creator.
 */
package com.lorleren.Afrinolly.models;

public class Season extends JsonParcelable {
    public int id;
    public int seriesId;
    public int number;
    public int numberEpisodes;
    public int price;
    public int updatedTimestamp;
    public String updatedTimestampOn;

    public static final Creator<Season> CREATOR = creator(Season.class);
}
