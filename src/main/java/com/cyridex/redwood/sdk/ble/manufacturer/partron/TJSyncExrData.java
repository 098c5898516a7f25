/*
 * Adds an exercise start time, initially 0, to the shared sync transfer state.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

public class TJSyncExrData extends TJSyncCommData
{
	public long exerciseStartTime;
	protected TJSyncExrData() 
	{
		super();
		
		this.exerciseStartTime = 0;
	}
}
