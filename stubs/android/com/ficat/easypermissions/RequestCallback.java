// Stand-in for easypermissions (ficat), not the vendor's code: a runtime-permission request through the activity's result registry.
package com.ficat.easypermissions;

import java.util.List;

public interface RequestCallback {
    void onResult(boolean allGranted, List<GrantResult> grantResults);
}
