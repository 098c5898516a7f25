/*
 * Holds transfer progress shared by the sleep and exercise sync data: lengths, packet counts, a
 * timestamp and a buffer.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

public class TJSyncCommData 
{
	public int totalDataLen;
	public int packetCnt;
	public int remainDataLen;
	public int sendCnt;
	public long latestTime;
	public byte[] buffer;
	public TJSyncCommData() 
	{
		this.totalDataLen = 0;
		this.packetCnt = 0;
		this.remainDataLen = 0;
		this.sendCnt = 0;
		this.latestTime = 0;
		
		this.buffer = null;
	}
}
