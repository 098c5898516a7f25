/*
 * Carries one NHIS outcome code that can travel in a Parcel and be mapped to a readable name.
 */
package com.cyridex.redwood.sdk.nhis;

import android.os.Parcel;
import android.os.Parcelable;

public final class NhisResult implements Parcelable {
    /**
     * SUCCESS is -1, so every failure code from UNKNOWN to DATA_SAVE_FAIL is zero or positive.
     */
    public final static int SUCCESS = -1;
    public final static int UNKNOWN = 0;
    public final static int USER_CANCEL = 1;
    public final static int LOGIN_ERROR = 2;
    public final static int HEALTH_DATA_LOAD_FAIL = 3;
    public final static int TREATMENT_DATA_LOAD_FAIL = 4;
    public final static int HEALTH_DATA_SAVE_FAIL = 5;
    public final static int TREATMENT_DATA_SAVE_FAIL = 6;
    public final static int DATA_LOAD_FAIL = 7;
    public final static int DATA_SAVE_FAIL = 8;

    /**
     * The only state; its Parcel form is this single int, written by writeToParcel and read back
     * in the same order by the Parcel constructor.
     */
    private final int errorCode;

    public NhisResult(int errorCode){
        this.errorCode = errorCode;
    }
    protected NhisResult(Parcel in){
        errorCode = in.readInt();
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the constant's name, so new NhisResult(3).getErrorName() gives
     * HEALTH_DATA_LOAD_FAIL; any code outside -1 to 8 gives an empty string.
     */
    public String getErrorName(){
        switch (errorCode) {
            case SUCCESS:
                return "SUCCESS";
            case UNKNOWN:
                return "UNKNOWN";
            case USER_CANCEL:
                return "USER_CANCEL";
            case LOGIN_ERROR:
                return "LOGIN_ERROR";
            case HEALTH_DATA_LOAD_FAIL:
                return "HEALTH_DATA_LOAD_FAIL";
            case TREATMENT_DATA_LOAD_FAIL:
                return "TREATMENT_DATA_LOAD_FAIL";
            case HEALTH_DATA_SAVE_FAIL:
                return "HEALTH_DATA_SAVE_FAIL";
            case TREATMENT_DATA_SAVE_FAIL:
                return "TREATMENT_DATA_SAVE_FAIL";
            case DATA_LOAD_FAIL:
                return "DATA_LOAD_FAIL";
            case DATA_SAVE_FAIL:
                return "DATA_SAVE_FAIL";
            default:
                return "";
        }
    }

    /**
     * Parcelable needs this static CREATOR field; it rebuilds each result through the Parcel
     * constructor.
     */
    public static final Creator<NhisResult> CREATOR = new Creator<NhisResult>() {
        @Override
        public NhisResult createFromParcel(Parcel in) {
            return new NhisResult(in);
        }

        @Override
        public NhisResult[] newArray(int size) {
            return new NhisResult[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
    }
}
