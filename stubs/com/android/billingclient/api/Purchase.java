/*
 * Stand-in for Google Play Billing's purchase, which is not on Maven Central. The stand-in client
 * never makes one.
 */
package com.android.billingclient.api;

public class Purchase {
}
