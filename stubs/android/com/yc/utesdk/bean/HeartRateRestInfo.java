/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: a record type the app only names. */
package com.yc.utesdk.bean;


public class HeartRateRestInfo {
}
