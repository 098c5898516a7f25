/*
 * Only the type and time interval are kept. The all-apps and sleep-session calls record nothing,
 * and SessionsClient ignores the request.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: a read of sessions and their data.
 */
public final class SessionReadRequest {
    public final DataType dataType;
    public final long startMillis;
    public final long endMillis;

    private SessionReadRequest(Builder b) {
        dataType = b.dataType;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
    }

    public static final class Builder {
        private DataType dataType;
        private long startMillis;
        private long endMillis;

        public Builder readSessionsFromAllApps() {
            return this;
        }

        public Builder includeSleepSessions() {
            return this;
        }

        public Builder read(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(start);
            endMillis = timeUnit.toMillis(end);
            return this;
        }

        public SessionReadRequest build() {
            return new SessionReadRequest(this);
        }
    }
}
