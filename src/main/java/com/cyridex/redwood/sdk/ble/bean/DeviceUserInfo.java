/*
 * Wearer profile plus their DeviceSettings, persisted as one JSON string under a fixed key in the
 * app's SharedPreferences. saveDeviceUserInfoToPref serialises the whole object with Gson, nested
 * settings included, and readDeviceUserInfoFromPref parses it back, so a read returns null until a
 * save has happened. Both methods open the same private preferences file, named from the
 * application info's name, and must keep doing so to see each other's data.
 */
package com.cyridex.redwood.sdk.ble.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.cyridex.redwood.sdk.ble.bean.constant.GenderType;
import com.google.gson.Gson;

import java.io.Serializable;

public class DeviceUserInfo implements Serializable
{
	/**
	 * Fixed preferences key for the saved JSON; changing it leaves earlier saves unreadable by
	 * readDeviceUserInfoFromPref.
	 */
	private static final String saveKey;

	static {
		saveKey = "com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo";
	}
	
    private String userId;
	private String userName;
	private GenderType userGender;
	private String birthday;
	private int userAge;
	private float userHeight;
	private float userWeight;
	private int athleteLevel;
	private int targetWalk;
	private double targetCalorie;
	private int targetExcsTm;	
	private int maxHeartRate;
	private String developerKey;
	private int inbodyWeight;
	private int inbodyComp;
	
	/**
	 * Saved and restored inside the same JSON string as the profile fields, so it survives a save
	 * and read round trip.
	 */
	private DeviceSettings deviceSettings;
	
	public String getUserId() {
		return userId;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() { return userName;}

	public void setUserName( String userName ) { this.userName = userName;}

	public GenderType getUserGender() {
		return userGender;
	}

	

	public int getTargetWalk() {
		return targetWalk;
	}

	public void setTargetWalk(int targetWalk) {
		this.targetWalk = targetWalk;
	}

	public void setUserGender(GenderType userGender) {
		this.userGender = userGender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getUserAge() {
		return userAge;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public float getUserHeight() {
		return userHeight;
	}

	public void setUserHeight(float userHeight) {
		this.userHeight = userHeight;
	}

	public float getUserWeight() {
		return userWeight;
	}

	public void setUserWeight(float userWeight) {
		this.userWeight = userWeight;
	}

	public int getAthleteLevel() {
		return athleteLevel;
	}

	public void setAthleteLevel(int athleteLevel) {
		this.athleteLevel = athleteLevel;
	}

	public double getTargetCalorie() {
		return targetCalorie;
	}

	public void setTargetCalorie(double targetCalorie) {
		this.targetCalorie = targetCalorie;
	}

	public int getTargetExcsTm() {
		return targetExcsTm;
	}

	public void setTargetExcsTm(int targetExcsTm) {
		this.targetExcsTm = targetExcsTm;
	}
	
	public int getMaxHeartRate() {
		return maxHeartRate;
	}

	public void setMaxHeartRate(int maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}
	
	public String getDeveloperKey() {
		return developerKey;
	}

	public void setDeveloperKey(String developerKey) {
		this.developerKey = developerKey;
	}
	
	public int getInbodyWeight() {
		return inbodyWeight;
	}

	public void setInbodyWeight(int inbodyWeight) {
		this.inbodyWeight = inbodyWeight;
	}
	
	public int getInbodyComp() {
		return inbodyComp;
	}

	public void setInbodyComp(int inbodyComp) {
		this.inbodyComp = inbodyComp;
	}


	public DeviceSettings getDeviceSettings()
	{
		return deviceSettings;
	}
	public void setDeviceSettings(DeviceSettings deviceSettings)
	{
		this.deviceSettings = deviceSettings;
	}


	@Override
	public String toString() {
		// userId, developerKey and deviceSettings are left out of this text, so it is not a full
		// dump of the object.
		return "BleDeviceUserInfo [userName=" + userName + ", userGender=" + userGender + ", birthday=" + birthday + ", userAge=" + userAge
				+ ", userHeight=" + userHeight + ", userWeight=" + userWeight + ", athleteLevel=" + athleteLevel
				+ ", targetWalk=" + targetWalk + ", targetCalorie=" + targetCalorie + ", targetExcsTm=" + targetExcsTm
				+", maxHeartRate=" + maxHeartRate +", inbodyWeight="+ inbodyWeight +  ", inbodyComp="+ inbodyComp+"]";
	}

	/**
	 * Opens the preferences file in mode 0 (private) and returns null either when no preferences
	 * object is obtained or when nothing is stored, since Gson's fromJson returns null for null
	 * input.
	 */
	public static DeviceUserInfo readDeviceUserInfoFromPref(Context ctx)
	{
		SharedPreferences pref = ctx.getSharedPreferences( ctx.getApplicationInfo().name, 0);
		if(pref != null){
			String userInfo  = pref.getString(saveKey, null);
			Gson gson = new Gson();
			// The stored JSON holds the developer key, so only its presence is logged
			Log.e("read info=", userInfo != null ? "found" : "null");
			// Malformed stored JSON makes Gson throw here rather than return null.
			return gson.fromJson(userInfo, DeviceUserInfo.class);
		}

		return null;
	}


	/**
	 * Each call replaces any earlier saved profile under the same key.
	 */
	public static void saveDeviceUserInfoToPref(Context ctx, DeviceUserInfo saveObj)
	{
		Gson gson = new Gson();
		String content = gson.toJson(saveObj);
		Log.e("deviceUserInfo", "saving device user info");
		// With a null context nothing is written and only a failure line is logged.
		if ( ctx != null && content != null )
		{
			SharedPreferences pref = ctx.getSharedPreferences( ctx.getApplicationInfo().name, 0);
			SharedPreferences.Editor editor = pref.edit();

			editor.putString(saveKey,content);

			// commit writes synchronously on the calling thread; its boolean result is ignored, so
			// a failed write goes unreported to the caller.
			editor.commit();

		}
		else
			Log.e("tag", "Failed to save content to share preferences,is null...." );
	}

}
