/*
 * The artiste a Content item names, with gender and region.
 */
package com.lorleren.Afrinolly.models;

public class Artiste {
    public int id;
    public String name;
    public String gender;
    public Region region;
}
