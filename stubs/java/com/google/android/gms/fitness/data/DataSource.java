/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.DataSource), written for this
 * build: where data comes from (type, raw or derived, stream and app).
 */
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {

    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final int type;
    private final String streamName;
    private final String appPackageName;

    private DataSource(Builder b) {
        dataType = b.dataType;
        type = b.type;
        streamName = b.streamName;
        appPackageName = b.appPackageName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public static final class Builder {
        private DataType dataType;
        /**
         * Raw is the default type here, whereas in the Fit library build() fails unless setType
         * was called.
         */
        private int type = TYPE_RAW;
        private String streamName = "";
        private String appPackageName;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public Builder setAppPackageName(String packageName) {
            this.appPackageName = packageName;
            return this;
        }

        public Builder setAppPackageName(Context context) {
            this.appPackageName = context.getPackageName();
            return this;
        }

        public DataSource build() {
            if (dataType == null) {
                throw new IllegalStateException("Must set data type");
            }
            return new DataSource(this);
        }
    }
}
