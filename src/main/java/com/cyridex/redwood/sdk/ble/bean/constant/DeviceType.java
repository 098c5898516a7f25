package com.cyridex.redwood.sdk.ble.bean.constant;

/**
 * The type Device type.
 */
public class DeviceType{
    /**
     * Pedometer
     */
    public static final int Pedometer = 1;
    /**
     * Body comp
     */
    public static final int BodyComp = 2;
    /**
     * Blood press
     */
    public static final int BloodPress = 3;
    /**
     * Blood sugar
     */
    public static final int BloodSugar = 4;
    /**
     * All
     */
    public static final int All = 5;
    /**
     * Unknown
     */
    public static final int Unknown = 6;

    /**
     * Names are all lowercase, and the matching below is case-sensitive, so "Pedometer" does not
     * match and maps to Unknown (6).
     */
    private static final String pedometer = "pedometer";
    private static final String bodycomp = "bodycomp";
    private static final String bloodpress = "bloodpress";
    private static final String bloodsugar = "bloodsugar";
    private static final String unknown = "unknown";

    /**
     * Converts a device type name to its int constant.
     *
     * @param type the type
     *
     * @return the device type constant
     */
    public static int getDeviceTypeWithStringToInt(String type){
        // Starts as Unknown, so null, empty, unmatched and "all" input all return 6; no name maps
        // to All (5).
        int deviceType = Unknown;
        if (type != null && !"".equals(type)){
            if (pedometer.equals(type)){
                deviceType = Pedometer;
            } else if (bodycomp.equals(type)){
                deviceType = BodyComp;
            } else if (bloodpress.equals(type)){
                deviceType = BloodPress;
            } else if (bloodsugar.equals(type)){
                deviceType = BloodSugar;
            }
        }
        return deviceType;
    }

    /**
     * Both All (5) and Unknown (6) fall to the default and give "unknown", so only 1 to 4
     * survive a round trip.
     */
    public static String getDeviceTypeWithIntToString(int type){
        String deviceType;
        switch (type){
            // The default sits first, but switch matching does not depend on case order.
            default:
                deviceType = unknown;
                break;
            case Pedometer:
                deviceType = pedometer;
                break;
            case BodyComp:
                deviceType = bodycomp;
                break;
            case BloodPress:
                deviceType = bloodpress;
                break;
            case BloodSugar:
                deviceType = bloodsugar;
                break;
        }
        return deviceType;
    }
}
