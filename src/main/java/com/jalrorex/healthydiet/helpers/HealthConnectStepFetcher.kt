/*
 * Adds up step counts from Health Connect over a time range, counting only records written by the
 * same app as the first record returned. Any failure in reading or summing is printed and the
 * total reached so far is returned, so callers get 0 when nothing could be read.
 */
package com.jalrorex.healthydiet.helpers

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Instant

class HealthConnectStepFetcher {

    suspend fun readStepsByTimeRange(
        healthConnectClient: HealthConnectClient,
        startTime: Instant,
        endTime: Instant
    ): Int {
        var total = 0

        try {
            val response = healthConnectClient.readRecords(
                ReadRecordsRequest(
                    StepsRecord::class,
                    timeRangeFilter = TimeRangeFilter.between(startTime, endTime)
                )
            )

            try {
                // only count steps from the same source as the first record
                val dataOperator = response.records[0].metadata.dataOrigin.packageName
                for (stepRecord in response.records) {
                    val dataOperator2 = stepRecord.metadata.dataOrigin.packageName
                    if (dataOperator == dataOperator2) {
                        total += stepRecord.count.toInt()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return total
    }
}
