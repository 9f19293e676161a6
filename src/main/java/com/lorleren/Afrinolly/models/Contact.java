/*
 * Social and web links for an actor or celeb; absent ones stay null.
 */
package com.lorleren.Afrinolly.models;

public class Contact {
    public String facebook;
    public String google;
    public String twitter;
    public String website;
    public String youtube;
}
