/*
 * Fills the shared ref with the fragment's measurements for mSelectedTag, from findByTagDescending
 * when showWeightDesc is set, otherwise from findByTag.
 */
package com.jalrorex.healthydiet.activities

import kotlin.jvm.internal.Ref
import measurement.BodyMeasurement

fun loadMeasurements(
    fragment: NewBodyMeasurementFragment,
    listOfMeasurements: Ref.ObjectRef<ArrayList<BodyMeasurement>>,
) {
    if (fragment.showWeightDesc) {
        // The !! throws if the DAO returns null, and the cast throws if the result is not an
        // ArrayList.
        listOfMeasurements.element = (fragment.weightDao.findByTagDescending(fragment.mSelectedTag) as ArrayList<BodyMeasurement>?)!!
    } else {
        listOfMeasurements.element =
            (fragment.weightDao.findByTag(fragment.mSelectedTag) as ArrayList<BodyMeasurement>?)!!
    }
}
