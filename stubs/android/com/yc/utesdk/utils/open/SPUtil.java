/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: the SDK's kept values (the kind of the last reminder sent: 0 call, 3 SMS, 1 app). */
package com.yc.utesdk.utils.open;

public class SPUtil {
    private static final SPUtil INSTANCE = new SPUtil();
    private int remindMessageType;

    public static SPUtil getInstance() { return INSTANCE; }
    public int getRemindMessageType() { return remindMessageType; }
    public void setRemindMessageType(int type) { remindMessageType = type; }
}
