/*
 * Plain data holder of three public string fields, with no behaviour.
 */
package com.lorleren.Afrinolly.models;

public class CustomData {
    public String merchant;
    public String userId;
    public String sessionId;
}
