/*
 * View, like and share counts of an item; score stays text.
 */
package com.lorleren.Afrinolly.models;

public class Stats {
    public int id;
    public String type;
    public int videoViews;
    public int detailViews;
    public int likes;
    public int shares;
    public String score;
}
