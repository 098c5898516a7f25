/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: scan results. */
package com.yc.utesdk.scan;

import java.util.List;

public interface UteScanCallback {
    void onScanning(UteScanDevice device);

    void onScanComplete(List<UteScanDevice> deviceList);
}
