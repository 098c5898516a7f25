// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class HealthDataResolver {
    private final HealthDataStore mStore;
    private final Handler mHandler;

    public HealthDataResolver(HealthDataStore store, Handler handler) {
        mStore = store;
        mHandler = handler;
    }

    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        return new HealthResultHolder<>(mHandler, new ReadResult(request.mDataType, rows(request.mDataType, request.mFilter)));
    }

    public HealthResultHolder<AggregateResult> aggregate(AggregateRequest r) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, HealthData> groups = new TreeMap<>();
        for (HealthData d : rows(r.mDataType, r.mFilter)) {
            if (r.mRangeStartProp != null) {
                long t = d.getLong(r.mRangeStartProp) + d.getLong(r.mRangeOffsetProp);
                if (t < r.mRangeStart || t >= r.mRangeEnd) continue;
            }
            String key = "";
            if (r.mGroupUnit != null) {
                long bucket = r.mGroupUnit.millis * r.mGroupAmount;
                long t = d.getLong(r.mGroupTimeProp) + d.getLong(r.mGroupOffsetProp);
                key = fmt.format(new Date(Math.floorDiv(t, bucket) * bucket));
            }
            HealthData out = groups.get(key);
            if (out == null) {
                groups.put(key, out = new HealthData());
                if (r.mGroupUnit != null) out.putString(r.mGroupAlias, key);
            }
            for (String[] f : r.mFunctions) out.putDouble(f[1], out.getDouble(f[1]) + d.getDouble(f[0]));
        }
        return new HealthResultHolder<>(mHandler, new AggregateResult(r.mDataType, new ArrayList<>(groups.values())));
    }

    private List<HealthData> rows(String dataType, Filter filter) {
        mStore.checkConnected();
        if (!HealthPermissionManager.canRead(dataType)) throw new SecurityException("No READ permission for " + dataType);
        List<HealthData> out = new ArrayList<>();
        synchronized (HealthDataStore.DATA) {
            List<HealthData> all = HealthDataStore.DATA.get(dataType);
            if (all != null) for (HealthData d : all) if (filter == null || filter.mTest.test(d)) out.add(d);
        }
        return out;
    }

    public static class Filter {
        private interface Test { boolean test(HealthData d); }

        private final Test mTest;

        private Filter(Test test) { mTest = test; }

        public static Filter and(Filter... filters) {
            return new Filter(d -> {
                for (Filter f : filters) if (!f.mTest.test(d)) return false;
                return true;
            });
        }

        public static Filter eq(String property, Object value) { return by(property, value, 0, 0); }

        public static Filter greaterThanEquals(String property, Object value) { return by(property, value, 0, Integer.MAX_VALUE); }

        public static Filter lessThanEquals(String property, Object value) { return by(property, value, Integer.MIN_VALUE, 0); }

        private static Filter by(String property, Object value, int lo, int hi) {
            return new Filter(d -> {
                Integer c = compare(d.get(property), value);
                return c != null && c >= lo && c <= hi;
            });
        }

        private static Integer compare(Object a, Object b) {
            if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
            return a != null && a.equals(b) ? 0 : null;
        }
    }

    public static class ReadRequest {
        final String mDataType;
        final Filter mFilter;

        private ReadRequest(String dataType, Filter filter) {
            mDataType = dataType;
            mFilter = filter;
        }

        public static class Builder {
            private String mDataType;
            private Filter mFilter;

            public Builder setDataType(String dataType) { mDataType = dataType; return this; }
            public Builder setFilter(Filter filter) { mFilter = filter; return this; }
            public ReadRequest build() { return new ReadRequest(mDataType, mFilter); }
        }
    }

    public static class AggregateRequest {
        public enum AggregateFunction { SUM }

        public enum TimeGroupUnit {
            /**
             * Only minute buckets exist in this stub, unlike the Samsung Health SDK, whose
             * TimeGroupUnit also offers HOURLY, DAILY, WEEKLY and MONTHLY grouping.
             */
            MINUTELY(60_000L);

            final long millis;

            TimeGroupUnit(long millis) { this.millis = millis; }
        }

        String mDataType, mRangeStartProp, mRangeOffsetProp, mGroupOffsetProp, mGroupTimeProp, mGroupAlias;
        Filter mFilter;
        long mRangeStart, mRangeEnd;
        TimeGroupUnit mGroupUnit;
        int mGroupAmount;
        final List<String[]> mFunctions = new ArrayList<>();

        private AggregateRequest() {}

        public static class Builder {
            private final AggregateRequest r = new AggregateRequest();

            public Builder setDataType(String dataType) { r.mDataType = dataType; return this; }
            public Builder setFilter(Filter filter) { r.mFilter = filter; return this; }

            /**
             * The function argument is ignored, so every added function sums property into alias;
             * the Samsung Health SDK instead applies the AggregateFunction given, which there also
             * includes MIN, MAX, AVG and COUNT.
             */
            public Builder addFunction(AggregateFunction function, String property, String alias) {
                r.mFunctions.add(new String[] {property, alias});
                return this;
            }

            public Builder setLocalTimeRange(String startProperty, String offsetProperty, long start, long end) {
                r.mRangeStartProp = startProperty;
                r.mRangeOffsetProp = offsetProperty;
                r.mRangeStart = start;
                r.mRangeEnd = end;
                return this;
            }

            public Builder setTimeGroup(TimeGroupUnit unit, int amount, String offsetProperty, String timeProperty, String alias) {
                r.mGroupUnit = unit;
                r.mGroupAmount = Math.max(1, amount);
                r.mGroupOffsetProp = offsetProperty;
                r.mGroupTimeProp = timeProperty;
                r.mGroupAlias = alias;
                return this;
            }

            public AggregateRequest build() { return r; }
        }
    }

    public static class ReadResult implements AutoCloseable {
        private final String mDataType;
        private List<HealthData> mRows;

        ReadResult(String dataType, List<HealthData> rows) {
            mDataType = dataType;
            mRows = rows;
        }

        public String getDataType() { return mDataType; }

        public int getCount() { return mRows == null ? 0 : mRows.size(); }

        public Iterator<HealthData> iterator() {
            if (mRows == null) throw new IllegalStateException("Result is closed");
            return Collections.unmodifiableList(mRows).iterator();
        }

        @Override
        public void close() { mRows = null; }
    }

    public static class AggregateResult extends ReadResult {
        AggregateResult(String dataType, List<HealthData> rows) { super(dataType, rows); }
    }
}
