package com.lorleren.Afrinolly.models;

/**
 * A price for one region, used in place of the main price where regionIsoCode is the user's
 * country.
 */
public class AlternatePrice {
    public int id;
    public int regionId;
    public String regionName;
    public String regionIsoCode;
    public String itemType;
    public int itemId;
    public String price;
    public int updatedTimestamp;
    public String updatedTimestampOn;
}
