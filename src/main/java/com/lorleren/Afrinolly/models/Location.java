/*
 * Plain data holder of five public string fields, with no behaviour.
 */
package com.lorleren.Afrinolly.models;

public class Location {
    public String fullname;
    public String continent;
    public String capital;
    public String phone;
    public String country_2_code;
}
