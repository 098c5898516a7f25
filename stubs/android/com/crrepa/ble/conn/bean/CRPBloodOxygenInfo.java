/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a record type the app only names. */
package com.crrepa.ble.conn.bean;


public class CRPBloodOxygenInfo {
}
