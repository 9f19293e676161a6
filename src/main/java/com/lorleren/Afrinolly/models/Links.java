/*
 * Trailer and video addresses of a Content item; either may be null.
 */
package com.lorleren.Afrinolly.models;

public class Links {
    public String trailer;
    public String video;
}
