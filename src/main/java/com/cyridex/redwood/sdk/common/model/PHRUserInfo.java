/*
 * User profile as sent by the server and mapped by Gson, plus two derived values: the patient
 * number, parsed from the stored FHIR resource text, and the age in whole years, computed from the
 * birthday.
 */
package com.cyridex.redwood.sdk.common.model;

import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

/**
 * 사용자 정보 객체
 */
public class PHRUserInfo {

    @SerializedName("fhirResource")
    public String fhirResource; //FHIR resource
    @SerializedName("userId")
    public String userId; //사용자 ID
    @SerializedName("userName")
    public String userName; // 사용자 이름
    @SerializedName("birthday")
    public Date birthday; //생년월일
    @SerializedName("gender")
    public String gender; //성별
    @SerializedName("mobilePhone")
    public String mobilePhone;// 핸드폰 번호
    @SerializedName("email")
    public String email; //이메일 주소

    public PHRUserInfo() {
    }

    /**
     * Hands the raw fhirResource string to FHIRUtils for parsing; nothing is cached, so each call
     * parses it again.
     */
    public String getPatientNumber() {
        return FHIRUtils.getPatientIdNumber(fhirResource);
    }

    /**
     * Counts whole years using the device's default time zone for both dates. The birthday must be
     * set, since setTime with a null date throws NullPointerException.
     */
    public int getAge() {
        Calendar now = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        dob.setTime(birthday);

        int curYear = now.get(Calendar.YEAR);
        int curMonth = now.get(Calendar.MONTH);
        int curDay = now.get(Calendar.DAY_OF_MONTH);
        int dobYear = dob.get(Calendar.YEAR);
        int dobMonth = dob.get(Calendar.MONTH);
        int dobDay = dob.get(Calendar.DAY_OF_MONTH);

        // Subtracts one when this year's birthday is still ahead. Example: born on day 20 of a
        // month and checked on day 19 of that month 24 years later gives 24 minus 1, which is 23;
        // one day later it stays 24.
        int age = curYear - dobYear;
        if (curMonth < dobMonth || (curMonth == dobMonth && curDay < dobDay)) { // 생일이 지나지 않았을 경우
            age--;
        }
        return age;
    }
}
