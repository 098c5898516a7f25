package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: one field value of a data point.
 */
public final class Value {
    private float value;

    public int asInt() {
        return (int) value;
    }

    public float asFloat() {
        return value;
    }

    public void setInt(int value) {
        this.value = value;
    }

    public void setFloat(float value) {
        this.value = value;
    }
}
