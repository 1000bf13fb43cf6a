/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.Bucket), written for this build:
 * the data sets of one time bucket of an aggregated read.
 */
package com.google.android.gms.fitness.data;

import java.util.List;

public final class Bucket {

    private final List<DataSet> dataSets;

    Bucket(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
