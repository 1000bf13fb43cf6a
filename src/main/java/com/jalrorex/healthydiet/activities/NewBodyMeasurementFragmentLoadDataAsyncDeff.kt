/*
 * Reloads the measurements field for mSelectedTag; findByTagAscending is used when showWeightDesc
 * is set, otherwise findByTag.
 */
package com.jalrorex.healthydiet.activities

import measurement.BodyMeasurement

fun NewBodyMeasurementFragment.loadTimelineForTag(){
    measurements = if(showWeightDesc) this.weightDao.findByTagAscending(mSelectedTag) as ArrayList<BodyMeasurement>
    else {
        this.weightDao.findByTag(mSelectedTag) as ArrayList<BodyMeasurement>
    }
}
