/*
 * Gson model for a treatment response: a visit summary plus resMediDetailList rows, with the same
 * two-way continuation fields as NhisHealthCheckUpData. Date strings are parsed on demand by
 * PHRUtils.getDateFromString with the shared DATE_FORMAT pattern. Each date getter has one
 * overload that takes a TimeZone and one that passes null, leaving the choice of zone to that
 * helper.
 */
package com.cyridex.redwood.sdk.nhis.model;

import com.cyridex.redwood.sdk.utils.PHRUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 설명 : 국가건강보험공단으로부터 진료정보 데이터를 얻어오기 위한 클래스
 */

public class NhisTreatmentData {
    @SerializedName("method")
    public String method;

    @SerializedName("jti")
    public String jti;

    @SerializedName("jobIndex")
    public int jobIndex;

    @SerializedName("threadIndex")
    public int threadIndex;

    @SerializedName("twoWayTimestamp")
    public long twoWayTimestamp;

    /**
     * Boxed, so a missing key leaves null, and unboxing it directly would throw
     * NullPointerException.
     */
    @SerializedName("continue2Way")
    public Boolean continue2Way;

    @SerializedName("extraInfo")
    public CfNhisExtraInfo extraInfo;

    @SerializedName("resTreatType")
    public String resTreatType;

    @SerializedName("resHospitalName")
    public String resHospitalName;

    @SerializedName("resTreatStartDate")
    public String resTreatStartDate;

    /**
     * Counts such as visit days, prescriptions and medications stay as strings, so parse them
     * before doing arithmetic.
     */
    @SerializedName("resVisitDays")
    public String resVisitDays;

    @SerializedName("resPrescribeCnt")
    public String resPrescribeCnt;

    @SerializedName("resMedicationCnt")
    public String resMedicationCnt;

    @SerializedName("resType")
    public String resType;

    @SerializedName("resMediDetailList")
    public List<ResMediDetail> resMediDetailList;

    public NhisTreatmentData() {
    }

    public class ResMediDetail {
        @SerializedName("resTreatDate")
        public String resTreatDate;

        @SerializedName("resTreatTypeDet")
        public String resTreatTypeDet;

        @SerializedName("resMedicationDirection")
        public String resMedicationDirection;

        @SerializedName("resPrescribeDays")
        public String resPrescribeDays;

        @SerializedName("resPrescribeCntDet")
        public String resPrescribeCntDet;

        @SerializedName("resPrescribeDrugEffect")
        public String resPrescribeDrugEffect;

        @SerializedName("resPrescribeDrugName")
        public String resPrescribeDrugName;

        @SerializedName("resDrugCode")
        public String resDrugCode;

        @SerializedName("resDrugImageLink")
        public String resDrugImageLink;

        public ResMediDetail() {
        }

        public Date getTreatDate() {
            // Reads DATE_FORMAT from the enclosing class at each call, so it follows any
            // reassignment of that field.
            return PHRUtils.getDateFromString(resTreatDate, DATE_FORMAT, null);
        }

        public Date getTreatDate(TimeZone timeZone) {
            return PHRUtils.getDateFromString(resTreatDate, DATE_FORMAT, timeZone);
        }
    }

    /**
     * Public, static and not final: assigning a new pattern changes date parsing for every
     * instance and for ResMediDetail. The pattern yyyyMMdd expects eight digits: four for the
     * year, then two for the month and two for the day.
     */
    public static String DATE_FORMAT = "yyyyMMdd";

    public Date getTreatStartDate() {
        return PHRUtils.getDateFromString(resTreatStartDate, DATE_FORMAT, null);
    }

    public Date getTreatStartDate(TimeZone timeZone) {
        return PHRUtils.getDateFromString(resTreatStartDate, DATE_FORMAT, timeZone);
    }
}
