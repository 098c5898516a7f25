/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: the daily goal. */
package com.jalvero.blesdk.entity;

public class Goal {
    private int step;

    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
}
