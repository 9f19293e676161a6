package com.lorleren.Afrinolly.models;

/**
 * The signed-in user. Stored as Gson JSON under the pref xCnAfrinollyDetails, so the Java names
 * are the stored keys. allowed is 1 when the server lets this device play.
 */
public class User {
    public String id;
    public String email;
    public String phone;
    public String firstname;
    public String lastname;
    public String country;
    public String status;
    public String phoneStatus;
    public String sex;
    public int allowed;
}
