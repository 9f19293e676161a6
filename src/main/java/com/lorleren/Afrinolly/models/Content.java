package com.lorleren.Afrinolly.models;

import java.util.List;

/**
 * One item of any type (movie, short film, series, episode, trailer, music video, celeb), as the
 * content readers build it. Fields a reply leaves out keep their defaults (0 or null).
 */
public class Content extends JsonParcelable {
    public int id;
    public int publisherId;
    public int publisherContentId;
    public String type;
    public String title;
    public Starring starring;
    public Filmmaker filmmaker;
    public String language;
    public String synopsis;
    public Links links;
    public Images images;
    public Release release;
    public Premium premium;
    public List<String> continentAvailability;
    public int updatedTimestamp;
    public String updatedTimestampOn;
    public Region region;
    public Stats stats;
    public Director director;
    public String featuring;
    public String link;
    public Artiste artiste;

    public String name;
    public String gender;
    public String dob;
    public String biography;
    public Contact contact;
    public List<Content> starredIn;

    public int number;
    public Content series;
    public Season season;
    public List<Season> seasons;

    public String featured_heading;

    public static final Creator<Content> CREATOR = creator(Content.class);
}
