package com.jalrorex.healthydiet.model.pricing;

/**
 * Plan prices as stored in Firestore (amounts in paise, as Razorpay takes them) and the caption
 * shown with them.
 */
public class Pricing {

    private int monthly;
    private int quaterly;
    private int half_yearly;
    private int yearly;
    private String message;

    public int getMonthly() {
        return monthly;
    }

    public int getQuaterly() {
        return quaterly;
    }

    public int getHalf_yearly() {
        return half_yearly;
    }

    public int getYearly() {
        return yearly;
    }

    public String getMessage() {
        return message;
    }
}
