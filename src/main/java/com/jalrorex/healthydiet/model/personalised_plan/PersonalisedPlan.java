/*
 * Serializable holder of a list of DietAndExercisePlan entries. It has no setter or constructor
 * for plansData.
 */
package com.jalrorex.healthydiet.model.personalised_plan;

import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import java.io.Serializable;
import java.util.List;

public class PersonalisedPlan implements Serializable {

    private List<DietAndExercisePlan> plansData;

    public List<DietAndExercisePlan> getPlansData() {
        return plansData;
    }
}
