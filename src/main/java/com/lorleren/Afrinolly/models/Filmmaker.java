/*
 * Holds only the filmmaker type string a Content item carries.
 */
package com.lorleren.Afrinolly.models;

public class Filmmaker {
    public String type;
}
