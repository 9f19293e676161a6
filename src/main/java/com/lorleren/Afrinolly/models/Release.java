/*
 * A release date, both in text parts and as an int timestamp.
 */
package com.lorleren.Afrinolly.models;

public class Release {
    public String year;
    public String month;
    public String day;
    public int timestamp;
    public String date;
}
