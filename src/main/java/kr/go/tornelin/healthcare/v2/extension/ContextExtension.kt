/*
 * Version-aware Context wrappers: the package lookup picks its flag API by SDK level, and
 * broadcasts are limited to this app's own package.
 */
package kr.go.tornelin.healthcare.v2.extension

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

fun Context.getPackageInfoWithFlags(packageName: String, flags: Int = 0): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and later, the flags are passed as a long wrapped in PackageInfoFlags.
        this.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else this.packageManager.getPackageInfo(packageName, flags)
}

fun Context.sendBroadcastWithPackageName(intent: Intent) {
    sendBroadcast(intent.setPackage(packageName))
}
