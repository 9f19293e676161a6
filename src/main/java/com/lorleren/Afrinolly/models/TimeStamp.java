/*
 * Wraps one string in a private field that is set only through the constructor.
 */
package com.lorleren.Afrinolly.models;

public class TimeStamp {
    private String timeStamp;
    public TimeStamp(String timeStamp){
        this.timeStamp = timeStamp;
    }
}
