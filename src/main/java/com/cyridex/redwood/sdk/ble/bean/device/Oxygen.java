/*
 * Holds a list of oxygen saturation values along with separate max, min and average figures,
 * reporting TABLE_NM and building its map through the inherited ConvertObjectToMap.
 */
package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.ArrayList;
import java.util.Map;

public class Oxygen extends BaseItem {
    public static final String TABLE_NM  ="TN_MS_OXYGEN"; //테이블명
	/**
	 * The setter keeps the caller's list reference and the getter hands back that same object, so
	 * later changes to the list by either side show up here.
	 */
	private ArrayList<Integer> oxygenList; //산소포화도 리스트
	/**
	 * Set independently rather than computed from oxygenList, so they stay 0 if never set, even
	 * when the list has values.
	 */
	private int maxOxygen; // 최대산소포화도
	private int minOxygen; // 최소산소포화도
	private int avgOxygen; // 평균산소포화도


    public ArrayList<Integer> getOxygenList() {
        return oxygenList;
    }

    public void setOxygenList(ArrayList<Integer> oxygenList) {
        this.oxygenList = oxygenList;
    }

    public int getMaxOxygen() {
        return maxOxygen;
    }

    public void setMaxOxygen(int maxOxygen) {
        this.maxOxygen = maxOxygen;
    }

    public int getMinOxygen() {
        return minOxygen;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public int getAvgOxygen() {
        return avgOxygen;
    }

    public void setAvgOxygen(int avgOxygen) {
        this.avgOxygen = avgOxygen;
    }

    @Override
    public String getTableNm() {
        return TABLE_NM;
    }

    @Override
    public Map<String, Object> getConvertMap() {
        return ConvertObjectToMap(this);
    }
}
