/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: the command writer's swim-sync state. */
package com.yc.utesdk.command;

public class WriteCommandToBLE {
    private static final WriteCommandToBLE INSTANCE = new WriteCommandToBLE();
    public boolean swimSyncing;

    public static WriteCommandToBLE getInstance() { return INSTANCE; }
    public void cyweeSwimDataSyncFinish(boolean finished) { swimSyncing = !finished; }
}
