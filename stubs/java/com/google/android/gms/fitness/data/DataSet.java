/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.DataSet), written for this build:
 * the data points of one data source.
 */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {

    private final DataSource dataSource;
    private final List<DataPoint> dataPoints;

    private DataSet(DataSource dataSource, List<DataPoint> points) {
        this.dataSource = dataSource;
        this.dataPoints = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    public static final class Builder {
        private final DataSource dataSource;
        private final List<DataPoint> points = new ArrayList<>();

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        /**
         * Points are added without checking that their data source matches this set's, unlike the
         * Fit library, which rejects a mismatched point.
         */
        public Builder add(DataPoint dataPoint) {
            points.add(dataPoint);
            return this;
        }

        public DataSet build() {
            return new DataSet(dataSource, points);
        }
    }
}
