/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.request.DataUpdateRequest), written for
 * this build: a data set that replaces what was recorded over a time interval.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;

import java.util.concurrent.TimeUnit;

public final class DataUpdateRequest {

    private final DataSet dataSet;
    private final long startMillis;
    private final long endMillis;

    private DataUpdateRequest(Builder b) {
        dataSet = b.dataSet;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
    }

    public static final class Builder {
        private DataSet dataSet;
        private long startMillis;
        private long endMillis;

        public Builder setDataSet(DataSet dataSet) {
            this.dataSet = dataSet;
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataUpdateRequest build() {
            // Only the data set is checked here; the Fit library also rejects an unset or reversed
            // time interval.
            if (dataSet == null) {
                throw new IllegalStateException("Must set the data set");
            }
            return new DataUpdateRequest(this);
        }
    }
}
