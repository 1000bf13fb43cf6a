/*
 * Fetches measurements for the given tag, using the descending DAO query when showWeightDesc is
 * set, else findByTag.
 */
package com.jalrorex.healthydiet.activities

import measurement.BodyMeasurement

fun NewBodyMeasurementFragment.fetchMeasurements(item: String): ArrayList<BodyMeasurement>? {
    return if(showWeightDesc) this.weightDao.findByTagDescending(item) as ArrayList<BodyMeasurement>
    else {
        this.weightDao.findByTag(item) as ArrayList<BodyMeasurement>
    }
}
