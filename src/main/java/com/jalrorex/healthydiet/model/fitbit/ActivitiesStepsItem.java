package com.jalrorex.healthydiet.model.fitbit;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One day of the Fitbit "activities-steps" list: the day as yyyy-MM-dd and its step count as text.
 */
@Keep
public class ActivitiesStepsItem implements Serializable {

    private String dateTime;
    private String value;

    public String getDateTime() {
        return dateTime;
    }

    public String getValue() {
        return value;
    }
}
