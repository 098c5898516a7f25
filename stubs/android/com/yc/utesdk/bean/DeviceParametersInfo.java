/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: device parameters; -1 means not sent. */
package com.yc.utesdk.bean;

public class DeviceParametersInfo {
    private int raiseHandBrightScreenSwitch = -1;
    private int highestRate;
    private int highestRateSwitch = -1;
    private int lowestRate;
    private int lowestRateSwitch = -1;

    public void setRaiseHandBrightScreenSwitch(int value) { raiseHandBrightScreenSwitch = value; }
    public int getRaiseHandBrightScreenSwitch() { return raiseHandBrightScreenSwitch; }
    public void setHighestRateAndSwitch(int rate, int onOff) { highestRate = rate; highestRateSwitch = onOff; }
    public void setLowestRateAndSwitch(int rate, int onOff) { lowestRate = rate; lowestRateSwitch = onOff; }
    public int getHighestRate() { return highestRate; }
    public int getHighestRateSwitch() { return highestRateSwitch; }
    public int getLowestRate() { return lowestRate; }
    public int getLowestRateSwitch() { return lowestRateSwitch; }
}
