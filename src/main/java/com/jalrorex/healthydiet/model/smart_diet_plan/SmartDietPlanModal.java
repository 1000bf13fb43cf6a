/*
 * Room entity that links a day name and a meal type to a DietAndExercisePlan.
 */
package com.jalrorex.healthydiet.model.smart_diet_plan;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;

@Entity
public class SmartDietPlanModal {

    /**
     * Left at 0, the key is assigned by Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int key;
    public String dayName;
    public String mealType;
    public DietAndExercisePlan dietAndExercisePlan;
}
