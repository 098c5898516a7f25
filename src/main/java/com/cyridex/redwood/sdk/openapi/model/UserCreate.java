/*
 * Registration request body serialized by Gson into the JSON posted by OpenApiBasic.userCreate.
 * The password is only ever kept in hashed form. The birthday is kept as text and parsed into a
 * Date on demand.
 */
package com.cyridex.redwood.sdk.openapi.model;

import com.cyridex.redwood.sdk.utils.PHRUtils;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserCreate {
    @SerializedName("userId")
    public String userId;

    @SerializedName("gender")
    public String gender;

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    private String password; // SHA-256 만 사용

    @SerializedName("userName")
    public String userName;

    @SerializedName("mobilePhone")
    public String mobilePhone;

    @SerializedName("birthday")
    public String birthday; // yyyy-MM-dd

    @SerializedName("serviceId")
    public String serviceId;

    @SerializedName("platformStplat")
    public List<PlatformStplat> platformStplat;

    /**
     * Hashes the raw input each time it is called, so setting the password twice stores the hash
     * of the second value, not a double hash.
     */
    public void setPassword(String password) {
        this.password = PHRUtils.SHA256(password);
    }

    public String getPassword() {
        return this.password;
    }

    /**
     * Returns null when the text cannot be parsed. For example, "1990-05-17" yields midnight of
     * that day in the device's default time zone.
     */
    public Date getBirthDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            // The parser is lenient by default and stops after the pattern, so trailing text after
            // the day is ignored.
            date = sdf.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
