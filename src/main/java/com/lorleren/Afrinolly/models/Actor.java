/*
 * Plain fields for one cast member, held in Starring.actors; it travels inside Content's Gson
 * JSON, so it needs no Parcelable.
 */
package com.lorleren.Afrinolly.models;

public class Actor {
    public int id;
    public String type;
    public String name;
    public String gender;
    public String dob;
    public String biography;
    public Images images;
    public Contact contact;
    public int updatedTimestamp;
    public String updatedTimestampOn;
    public Region region;
    public Stats stats;
}
