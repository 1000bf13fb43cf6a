/*
 * Shape of a record pairing a mobile string with a DietAndExercisePlan and a timestamp, written
 * through Firestore.
 */
package com.jalrorex.healthydiet.model;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

public class NewPlPlanObj {
    public String mobile;
    public DietAndExercisePlan dietAndExercisePlan;
    @ServerTimestamp
    public Date timeStamp;
}
