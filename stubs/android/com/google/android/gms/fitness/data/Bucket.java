package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: one time bucket of an aggregate read.
 */
public final class Bucket {
    private final DataSet dataSet;

    public Bucket(DataSet dataSet) {
        this.dataSet = dataSet;
    }

    public List<DataSet> getDataSets() {
        return Collections.singletonList(dataSet);
    }
}
