/*
 * Adds sleep totals and a raw start-time byte array to the shared sync transfer state, all zero or
 * null at first.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

public class TJSyncSleepData extends TJSyncCommData
{
	protected int totalTime;
	protected int totalDeepTime;
	protected int totalLightTime;
	protected byte[] startTime;
	public TJSyncSleepData()
	{
		super();
		this.totalTime = 0;
		this.totalDeepTime = 0;
		this.totalLightTime = 0;
		this.startTime = null;
	}
}
