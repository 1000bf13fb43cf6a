/*
 * Gson target for a step-count reply. The hyphenated key activities-steps maps onto a list, and
 * Keep stops the shrinker from renaming members that Gson finds by reflection.
 */
package com.jalrorex.healthydiet.model.fitbit;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class FitBitResponse implements Serializable {

    @SerializedName("activities-steps")
    private List<ActivitiesStepsItem> activitiesSteps;

    public List<ActivitiesStepsItem> getActivitiesSteps() {
        return activitiesSteps;
    }
}
