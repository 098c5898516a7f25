/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: watch callbacks. */
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.*;
import com.crrepa.ble.conn.type.*;

public interface CRPPhoneOperationListener {
    void onOperationChange(int action);
}
