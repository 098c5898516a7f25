/*
 * Maps each sync kind and result code to an integer index, and back.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import java.util.HashMap;

public enum TJSyncType 
{
	ACT(0x00),
	PPG(0x01),
	EX_PPG(0x02),
	EX(0x03),
	
	ERROR(0x04),
	REFRESH_TIME_OUT(0x05),
	SUCCESS(0x06),
	FAIL(0x07),
	TIME_OUT(0x08),
	FW_UPDATE_PROGRESS(0x09),
	FW_UPDATE_IN_PROGRESS(0x0A),
	SLEEP(0x0B);

	private final int index;
	
	/**
	 * Built once from values(), so byType finds each constant by its index; an unknown index
	 * returns null.
	 */
	private static final HashMap<Integer, TJSyncType> sSyncTypeMap;
	static 
	{
		sSyncTypeMap = new HashMap<Integer, TJSyncType>(values().length);
		
		for (TJSyncType syncType : TJSyncType.values()) 
		{
			sSyncTypeMap.put(syncType.byIndex(), syncType);
        }
	}
	
	private TJSyncType(int index) 
	{
		this.index = index;
	}
	public static TJSyncType byType(int index)
	{
		return TJSyncType.sSyncTypeMap.get(index);
	}
	
	public int byIndex()
	{
		return this.index;
	}
}
