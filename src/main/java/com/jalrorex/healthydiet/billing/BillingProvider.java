package com.jalrorex.healthydiet.billing;

/**
 * A screen that owns a BillingManager and hands it to its views.
 */
public interface BillingProvider {
    BillingManager getBillingManager();
}
