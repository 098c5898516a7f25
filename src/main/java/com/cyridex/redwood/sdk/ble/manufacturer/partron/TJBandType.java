/*
 * Lists band models with a level and a display model name. The static helpers compare levels,
 * counting equal or higher as "over": BMHC4 (level 3) passes isOverBmhc3 (level 2), while BMHC2
 * does not.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

public enum TJBandType {
    BMHC(0, "BMHC"), BMHC2(1, "BMHC2"), BMHC3(2, "BMHC3"), BMHC4(3, "BMHC4"), PWB600S(4, "PWB-600S");

    public static boolean isOverBmhc3(TJBandType tjBandType) {
        return tjBandType.lvl >= BMHC3.lvl;
    }

    public static boolean isOverBmhc2(TJBandType tjBandType) {
        return tjBandType.lvl >= BMHC2.lvl;
    }

    public static boolean isBmhc2(TJBandType tjBandType) {
        return tjBandType.lvl == BMHC2.lvl;
    }

    private final int lvl;
    private final String model;

    private TJBandType(int lvl, String model) {
        this.lvl = lvl;
        this.model = model;
    }

    public int lvl() {
        return lvl;
    }

    public String model() {
        return model;
    }
}
