/*
 * All clients share one static in-memory list, so readings are lost when the process ends, whereas
 * Google Fit keeps them in its store. A point is counted in the bucket that holds its end time.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: the readings stored on
 * this device, in memory. insertData stores, readData returns the points of a type that overlap
 * the range; an aggregate read sums the step counts per time bucket.
 */
public class HistoryClient {
    private static final List<DataPoint> history = new ArrayList<>();

    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (history) {
            history.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        DataType input = request.aggregate ? (request.dataType.aggregateOf != null ? request.dataType.aggregateOf : request.dataType) : request.dataType;
        List<DataPoint> points = new ArrayList<>();
        synchronized (history) {
            for (DataPoint p : history) {
                if (p.getDataType() == input && p.getStartTime(TimeUnit.MILLISECONDS) < request.endMillis
                        && p.getEndTime(TimeUnit.MILLISECONDS) >= request.startMillis) {
                    points.add(p);
                }
            }
        }
        if (!request.aggregate) {
            DataSet set = DataSet.create(input);
            points.forEach(set::add);
            return Tasks.forResult(new DataReadResponse(Collections.emptyList(), Collections.singletonList(set)));
        }
        List<Bucket> buckets = new ArrayList<>();
        for (long s = request.startMillis; s < request.endMillis; s += request.bucketMillis) {
            long e = Math.min(s + request.bucketMillis, request.endMillis);
            DataSet set = DataSet.create(request.dataType);
            DataPoint sum = set.createDataPoint().setTimeInterval(s, e, TimeUnit.MILLISECONDS);
            boolean any = false;
            for (DataPoint p : points) {
                long end = p.getEndTime(TimeUnit.MILLISECONDS);
                if (end < s || end >= e) continue;
                any = true;
                // Only the steps field is summed, whatever type is aggregated, while Google Fit
                // aggregates other types with their own fields.
                sum.getValue(Field.FIELD_STEPS).setFloat(sum.getValue(Field.FIELD_STEPS).asFloat() + p.getValue(Field.FIELD_STEPS).asFloat());
            }
            if (any) {
                set.add(sum);
                buckets.add(new Bucket(set));
            }
        }
        return Tasks.forResult(new DataReadResponse(buckets, Collections.emptyList()));
    }
}
