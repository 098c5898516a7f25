/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: band settings commands, answered by the simulated band (Sdk.WATCH). */
package com.jalvero.blesdk.interfaces;

import com.jalvero.blesdk.entity.Alarm;
import com.jalvero.blesdk.entity.Goal;
import com.jalvero.blesdk.newland.Sdk;

import java.util.ArrayList;
import java.util.List;

public class MsgSdk {
    public static void setAutoLightScreen(boolean on, IRspListener listener) {
        Sdk.answer(listener, "autoLight", on);
    }

    @SuppressWarnings("unchecked")
    public static void setAlarms(List<Alarm> alarms, IRspListener listener) {
        Sdk.answer(listener, "alarms", new ArrayList<>(alarms));
    }

    public static void setGoal(Goal goal, IRspListener listener) {
        Sdk.answer(listener, "goalStep", goal.getStep());
    }

    public static void setDeviceTime(IRspListener listener) {
        Sdk.answer(listener, "time", System.currentTimeMillis());
    }

    public static void getAlarmListWithCompletion(IRspListener listener) {
        Object alarms = Sdk.WATCH.settings.get("alarms");
        Sdk.answer(listener, null, alarms == null ? new ArrayList<Alarm>() : alarms);
    }

    @SuppressWarnings("unchecked")
    public static void deleteAlarms(List<Integer> ids, IRspListener listener) {
        Object held = Sdk.WATCH.settings.get("alarms");
        List<Alarm> kept = new ArrayList<>();
        if (held instanceof List) {
            for (Alarm a : (List<Alarm>) held) if (!ids.contains(a.getId())) kept.add(a);
        }
        Sdk.answer(listener, "alarms", kept);
    }
}
