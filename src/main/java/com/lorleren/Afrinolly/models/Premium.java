/*
 * Pricing of a Content item: price and priceEuro stay text as replied, and alternatePrices lists
 * the per-region prices.
 */
package com.lorleren.Afrinolly.models;

import java.util.List;

/**
 * status: 0 free, 1 paid.
 */
public class Premium {
    public int status;
    public String price;
    public String priceEuro;
    public int daysAvailable;
    public Fortumo fortumo;
    public List<AlternatePrice> alternatePrices;
}
