/*
 * A Content item's director with contact details; updated stays text.
 */
package com.lorleren.Afrinolly.models;

public class Director {
    public int id;
    public String name;
    public String email;
    public String phone;
    public String updated;
}
