/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.request.DataReadRequest), written for
 * this build: what to read: aggregated data of a source, in time buckets, over a time range.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    private final DataSource aggregateSource;
    private final DataType aggregateType;
    private final long bucketMillis;
    private final long startMillis;
    private final long endMillis;

    private DataReadRequest(Builder b) {
        aggregateSource = b.aggregateSource;
        aggregateType = b.aggregateType;
        bucketMillis = b.bucketMillis;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
    }

    public static final class Builder {
        private DataSource aggregateSource;
        private DataType aggregateType;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        public Builder aggregate(DataSource dataSource, DataType outputType) {
            aggregateSource = dataSource;
            aggregateType = outputType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        /** Buckets by activity segment, each at least this long. */
        public Builder bucketByActivitySegment(int minDuration, TimeUnit unit) {
            // This stores the length like a time bucket, so nothing marks the read as by activity
            // segment, unlike the Fit library.
            bucketMillis = unit.toMillis(minDuration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            // Only the time range is checked here, while the Fit library's build() also fails when
            // nothing to read was added or an aggregation has no bucketing.
            if (startMillis <= 0 || endMillis < startMillis) {
                throw new IllegalStateException("Invalid start/end time");
            }
            return new DataReadRequest(this);
        }
    }
}
