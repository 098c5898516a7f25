/*
 * Collects heart-rate readings for one time point and derives summaries from them. The maximum
 * includes zero readings, while the minimum and the average skip zeros. The list keeps insertion
 * order unless reverse flips it in place.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import java.util.ArrayList;
import java.util.Collections;

public class TJSyncPpgArrayItem {
    /**
     * Defaults to 300 until set.
     */
    private int collectTime = 300;
    private long timeMills;
    private ArrayList ppgList = new ArrayList();

    public int getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(int collectTime) {
        this.collectTime = collectTime;
    }

    public void addHR(int hr) {
        ppgList.add(hr);
    }

    public int getHRSize() {
        return ppgList.size();
    }

    public long getTime() {
        return timeMills;
    }

    public void setTime(long timeMills) {
        this.timeMills = timeMills;
    }

    public String getHRArray() {
        // Strips spaces and brackets from the list's text, so readings 72, 75 and 80 give
        // 72,75,80.
        return ppgList.toString().replaceAll("[\\s\\[\\]]", "");
    }

    public int getMaxHR() {
        // Needs at least one reading; Collections.max and Collections.min throw
        // NoSuchElementException on an empty list.
        return (int) Collections.max(ppgList);
    }

    public int getAvgHR() {
        // Zeros are removed from a copy before averaging. Readings 0, 70 and 81 give (70+81)/2 =
        // 75 by integer division, and all zeros give 0.
        int hr = (int) Collections.min(ppgList);
        if (hr == 0) {
            ArrayList temp = (ArrayList) ppgList.clone();
            temp.removeAll(Collections.singletonList(0));
            return getAvg(temp);
        }
        return getAvg(ppgList);
    }

    private int getAvg(ArrayList array) {
        int length = array.size();
        if (length == 0) return 0;
        int sum = 0;
        for (int i = 0; i < length; i++)
            sum += (int) array.get(i);
        return sum / length;
    }

    public int getMinHR() {
        int hr = (int) Collections.min(ppgList);
        if (hr == 0) {
            ArrayList temp = (ArrayList) ppgList.clone();
            temp.removeAll(Collections.singletonList(0));
            if (temp.size() == 0) {
                return 0;
            }
            hr = (int) Collections.min(temp);
        }
        return hr;
    }

    public int getHRCount() {
        return ppgList.size();
    }

    public TJSyncPpgArrayItem reverse() {
        Collections.reverse(ppgList);
        return this;
    }
}
