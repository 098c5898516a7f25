// Stand-in for easypermissions (ficat), not the vendor's code: a runtime-permission request through the activity's result registry.
package com.ficat.easypermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class EasyPermissions {
    private static final AtomicInteger sKeys = new AtomicInteger();
    private final Activity mActivity;
    private String[] mPermissions = new String[0];

    private EasyPermissions(Activity activity) { mActivity = activity; }

    public static EasyPermissions with(Activity activity) { return new EasyPermissions(activity); }

    public EasyPermissions request(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void result(RequestCallback callback) {
        boolean all = true;
        for (String p : mPermissions) all &= granted(p);
        if (all) {
            deliver(null, callback);
            return;
        }
        if (!(mActivity instanceof ComponentActivity)) throw new IllegalArgumentException("EasyPermissions needs a ComponentActivity");
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) mActivity).getActivityResultRegistry().register(
                "EasyPermissions#" + sKeys.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                answer -> {
                    launcher[0].unregister();
                    deliver(answer, callback);
                });
        launcher[0].launch(mPermissions);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(Map<String, Boolean> answer, RequestCallback callback) {
        List<GrantResult> results = new ArrayList<>();
        boolean all = true;
        for (String p : mPermissions) {
            Boolean g = answer != null ? answer.get(p) : null;
            boolean ok = g != null ? g : granted(p);
            all &= ok;
            results.add(new GrantResult(p, ok));
        }
        callback.onResult(all, results);
    }
}
