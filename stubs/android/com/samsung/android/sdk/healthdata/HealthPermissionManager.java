// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {
    public enum PermissionType { READ }

    public static class PermissionKey {
        private final String mDataType;
        private final PermissionType mType;

        public PermissionKey(String dataType, PermissionType type) {
            mDataType = dataType;
            mType = type;
        }

        public String getDataType() { return mDataType; }
        public PermissionType getPermissionType() { return mType; }

        @Override
        public boolean equals(Object o) {
            return o instanceof PermissionKey && Objects.equals(mDataType, ((PermissionKey) o).mDataType) && mType == ((PermissionKey) o).mType;
        }

        @Override
        public int hashCode() { return Objects.hash(mDataType, mType); }

        @Override
        public String toString() { return mDataType + "/" + mType; }
    }

    public static class PermissionResult {
        private final Map<PermissionKey, Boolean> mMap;

        PermissionResult(Map<PermissionKey, Boolean> map) { mMap = map; }

        public Map<PermissionKey, Boolean> getResultMap() { return mMap; }
    }

    private final HealthDataStore mStore;

    public HealthPermissionManager(HealthDataStore store) { mStore = store; }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        mStore.checkConnected();
        Map<PermissionKey, Boolean> map = new HashMap<>();
        synchronized (HealthDataStore.GRANTED) {
            for (PermissionKey k : keys) map.put(k, HealthDataStore.GRANTED.contains(k));
        }
        return map;
    }

    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys) {
        mStore.checkConnected();
        if (HealthDataStore.userGrants()) {
            synchronized (HealthDataStore.GRANTED) { HealthDataStore.GRANTED.addAll(keys); }
        }
        return new HealthResultHolder<>(null, new PermissionResult(isPermissionAcquired(keys)));
    }

    /**
     * The activity is ignored in this stub, which shows no permission screen and instead grants
     * every requested key or none, as installForTest chose, unlike Samsung Health, where the
     * activity hosts the screen on which the user decides.
     */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        return requestPermissions(keys);
    }

    static boolean canRead(String dataType) {
        synchronized (HealthDataStore.GRANTED) {
            return HealthDataStore.GRANTED.contains(new PermissionKey(dataType, PermissionType.READ));
        }
    }
}
