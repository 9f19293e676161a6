/*
 * A country or region with its ISO code and display name.
 */
package com.lorleren.Afrinolly.models;

public class Region {
    public int id;
    public String isoCode;
    public String name;
}
