/*
 * Wraps a list of stress values, reporting TABLE_NM and building its map through the inherited
 * ConvertObjectToMap. The setter keeps the caller's list reference rather than a copy, and the
 * list is null until it is set.
 */
package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.ArrayList;
import java.util.Map;

public class Stress extends BaseItem {
    public static final String TABLE_NM = "TN_MS_STRESS";
	private ArrayList<Integer> stressList;

    public ArrayList<Integer> getStressList() {
        return stressList;
    }

    public void setStressList(ArrayList<Integer> stressList) {
        this.stressList = stressList;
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
