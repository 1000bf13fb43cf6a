/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.DataPoint), written for this build:
 * field values over a time interval, from one data source.
 */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataSource dataSource;
    private final Map<Field, Value> values;
    private final long startNanos;
    private final long endNanos;

    private DataPoint(Builder b) {
        dataSource = b.dataSource;
        values = new HashMap<>(b.values);
        startNanos = b.startNanos;
        endNanos = b.endNanos;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    /**
     * A field not in this point's data type reads as 0 here, while the Fit library throws
     * IllegalArgumentException for such a field.
     */
    public Value getValue(Field field) {
        Value v = values.get(field);
        return v == null ? new Value(0) : v;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private final DataSource dataSource;
        private final Map<Field, Value> values = new HashMap<>();
        private long startNanos;
        private long endNanos;

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        /**
         * Any field is accepted here, whereas the Fit library rejects a field that is not part of
         * the source's data type.
         */
        public Builder setField(Field field, int value) {
            values.put(field, new Value(value));
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            startNanos = unit.toNanos(startTime);
            endNanos = unit.toNanos(endTime);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(this);
        }
    }
}
