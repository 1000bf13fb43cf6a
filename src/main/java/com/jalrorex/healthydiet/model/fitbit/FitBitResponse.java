package com.jalrorex.healthydiet.model.fitbit;

import androidx.annotation.Keep;

import ea.b_2;

import java.io.Serializable;
import java.util.List;

@Keep
public class FitBitResponse implements Serializable {

    @b_2("activities-steps")
    private List<ActivitiesStepsItem> activitiesSteps;

    public List<ActivitiesStepsItem> getActivitiesSteps() {
        return activitiesSteps;
    }
}
