package com.cyridex.redwood.sdk.ble.manufacturer.partron;

/** State of a firmware image being sent in 2048-byte pages of 12-byte packets. */
public class OTAData {
    public byte[] totalBuff;
    public byte[] pageBuff;
    public int totalDataLen;
    public int remindTotalDataLen;
    public int remindDataLen;
    public int totalPageNum;
    public int pagePacketNum;
    public int pageNum;

    @Override
    public String toString() {
        return "OTAData{totalDataLen=" + totalDataLen + ", remindTotalDataLen=" + remindTotalDataLen + ", remindDataLen="
                + remindDataLen + ", totalPageNum=" + totalPageNum + ", pagePacketNum=" + pagePacketNum + ", pageNum=" + pageNum + "}";
    }
}
