package com.jalrorex.healthydiet.model;

/**
 * One stored purchase; renew_date is written as "dd MMM yyyy" by the buy screens.
 */
public class PurchasedData {

    public String renew_date;
}
