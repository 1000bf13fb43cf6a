/*
 * Hands a picker value to the activity's suspending save, which stores it.
 */
package com.jalrorex.healthydiet.activities

suspend fun saveWeightFromPicker(activity: WeightTrackerActivity, inputValue : Float) {
   activity.addWeightInBackground(inputValue);
}
