/*
 * Decides which Bluetooth runtime permissions the app needs, checks them and asks for them, and
 * checks or opens notification listener access. The permission set depends on the SDK level and on
 * whether an InLab watch is the target. checkAndRequestBluetoothPermissions relies on
 * haveAllBluetoothPermissions for its check. The granted callback runs only when everything is
 * already granted; otherwise the result comes back through the caller's launcher.
 */
package kr.go.tornelin.healthcare.ble.common

import android.Manifest.permission as Perms
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import kr.go.tornelin.healthcare.ble.notification.NotificationListener
import timber.log.Timber

object PermissionUtil {
    /**
     * From API 31 (S) only the connect and scan permissions are needed; older versions need the
     * legacy Bluetooth permissions plus fine location.
     */
    private val BASE_BLE_PERMISSIONS = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        arrayOf(Perms.BLUETOOTH_CONNECT, Perms.BLUETOOTH_SCAN)
    } else {
        arrayOf(
            Perms.BLUETOOTH_ADMIN,
            Perms.BLUETOOTH,
            Perms.ACCESS_FINE_LOCATION
        )
    }

    private fun getBlePermissions(isInLabWatch: Boolean): Array<String> {
        return if (isInLabWatch) {
            // The plus operator builds a new array, so on API 31+ this gives three entries and the
            // base array is never changed.
            BASE_BLE_PERMISSIONS + Perms.ACCESS_COARSE_LOCATION
        } else {
            BASE_BLE_PERMISSIONS
        }
    }

    fun haveAllBluetoothPermissions(
        context: Context,
        isInLabWatch: Boolean = false
    ): Boolean {
        getBlePermissions(isInLabWatch).forEach {
            // Stops at the first missing permission; an empty set would count as fully granted.
            if (context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun checkAndRequestBluetoothPermissions(
        context: Context,
        permissionLauncher: ActivityResultLauncher<Array<String>>,
        isInLabWatch: Boolean = false,
        onPermissionGranted: () -> Unit
    ) {
        val bluetoothPermissions = getBlePermissions(isInLabWatch)
        // If any permission is missing, the whole set is requested again, including those already
        // granted, and onPermissionGranted is not called from this path.
        if (!haveAllBluetoothPermissions(context, isInLabWatch)) {
            permissionLauncher.launch(bluetoothPermissions)
        } else {
            onPermissionGranted()
        }
    }

    fun isNotificationPermissionGranted(context: Context): Boolean {
        // isNotificationListenerAccessGranted exists from API 27; a missing NotificationManager is
        // treated as not granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.isNotificationListenerAccessGranted(ComponentName(context, NotificationListener::class.java)) ?: false
        } else {
            // Before API 27, any enabled listener from this app's package counts as access, not
            // only NotificationListener.
            NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
        }
    }

    fun requestNotificationPermission(context: Context) {
        // A failure to open the settings screen, such as no activity handling the action, is only
        // logged, so callers get no signal.
        try {
            context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            Timber.v("Notification access not granted. Redirecting to settings...")
        } catch (error: Exception) {
            Timber.v("Error while checking notification access: $error")
        }
    }

}
