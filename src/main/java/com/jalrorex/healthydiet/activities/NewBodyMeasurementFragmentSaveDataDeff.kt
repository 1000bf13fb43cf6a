/*
 * Builds a BodyMeasurement from the fragment's selected date, tag, length unit and currentWeight,
 * then inserts it and returns the DAO's insert result.
 */
package com.jalrorex.healthydiet.activities

import com.jalrorex.healthydiet.prefs.Prefs
import measurement.BodyMeasurement
import java.text.SimpleDateFormat

fun NewBodyMeasurementFragment.saveMeasurement(): Long {
    val bodyMeasurement = BodyMeasurement()
    // Dates are stored as day-month-year text.
    val df = SimpleDateFormat("dd-MM-yyyy")
    bodyMeasurement.date = df.format(selectedDate)
    bodyMeasurement.tag = mSelectedTag
    bodyMeasurement.unit = Prefs.getSelectedLengthUnit(requireContext())
    bodyMeasurement.value = currentWeight
    return this.weightDao.insert(bodyMeasurement)
}
