/*
 * A Room entity for a user-made activity, built from an ActivityItem name and calories per hour.
 */
package com.jalrorex.healthydiet.model;

import androidx.room.Entity;

@Entity
public class CustomActivity extends app.nutrition.ActivityItem {


    public CustomActivity(String activity, int caloriePerHour) {
        super(activity, caloriePerHour);
    }
}
