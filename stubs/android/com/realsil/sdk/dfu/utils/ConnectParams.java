/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code: connection parameters. */
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    public final String address;
    public final int reconnectTimes;

    ConnectParams(String address, int reconnectTimes) {
        this.address = address;
        this.reconnectTimes = reconnectTimes;
    }

    public static class Builder {
        private String address;
        private int reconnectTimes;

        public Builder address(String v) { address = v; return this; }
        public Builder reconnectTimes(int v) { reconnectTimes = v; return this; }
        public ConnectParams build() { return new ConnectParams(address, reconnectTimes); }
    }
}
