/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code: bytes sent per second. */
package com.realsil.sdk.dfu.model;

public class Throughput {
    public final long bytesPerSecond;

    public Throughput(long bytesPerSecond) { this.bytesPerSecond = bytesPerSecond; }
}
