/*
 * Small, medium and large addresses of one picture, set together by the constructor.
 */
package com.lorleren.Afrinolly.models;

public class Images {
    public String small;
    public String medium;
    public String large;

    public Images(String small, String medium, String large) {
        this.small = small;
        this.medium = medium;
        this.large = large;
    }
}
