/*
 * Holds the app's custom permission names as string constants under a nested permission class.
 */
package com.lorleren.Afrinolly;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.lorleren.Afrinolly.permission.C2D_MESSAGE";
    public static final String PAYMENT_BROADCAST_PERMISSION="com.lorleren.Afrinolly.PAYMENT_BROADCAST_PERMISSION";
  }
}
