/*
 * Holds one data type, one bucket size and one millisecond range as public fields, which
 * HistoryClient reads directly.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: a raw read or a bucketed
 * aggregate read of one data type over a time range.
 */
public final class DataReadRequest {
    public final DataType dataType;
    public final boolean aggregate;
    public final long bucketMillis;
    public final long startMillis;
    public final long endMillis;

    private DataReadRequest(Builder b) {
        dataType = b.dataType;
        aggregate = b.aggregate;
        bucketMillis = b.bucketMillis;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
    }

    public static final class Builder {
        private DataType dataType;
        private boolean aggregate;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        /**
         * A later read or aggregate call replaces this type, where Google Fit's builder collects
         * several types into one request; read also leaves an earlier aggregate flag set.
         */
        public Builder read(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder aggregate(DataType dataType) {
            this.dataType = dataType;
            this.aggregate = true;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            bucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(start);
            endMillis = timeUnit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (dataType == null) throw new IllegalStateException("Must specify a data type");
            if (aggregate && bucketMillis <= 0) throw new IllegalStateException("Must specify a valid bucketing strategy");
            if (startMillis <= 0 || endMillis < startMillis) throw new IllegalStateException("Invalid time range");
            return new DataReadRequest(this);
        }
    }
}
