// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

import android.provider.Settings;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class HealthDeviceManager {
    private final HealthDataStore mStore;

    public HealthDeviceManager(HealthDataStore store) { mStore = store; }

    public HealthDevice getLocalDevice() {
        String id = Settings.Secure.getString(mStore.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return new HealthDevice(UUID.nameUUIDFromBytes(String.valueOf(id).getBytes(StandardCharsets.UTF_8)).toString());
    }

    /** The local device and every device named by a record's deviceuuid. */
    public List<HealthDevice> getAllDevices() {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(getLocalDevice().getUuid());
        synchronized (HealthDataStore.DATA) {
            for (List<HealthData> rows : HealthDataStore.DATA.values()) {
                for (HealthData d : rows) if (d.getString("deviceuuid") != null) ids.add(d.getString("deviceuuid"));
            }
        }
        List<HealthDevice> list = new ArrayList<>();
        for (String id : ids) list.add(new HealthDevice(id));
        return list;
    }
}
