/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a record type the app only names. */
package com.crrepa.ble.conn.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CRPTrainingRealtimeInfo {
}
