/*
 * Builds the display rows for the permission screen from string and drawable resources, choosing
 * rows and titles by the running Android version. getRequiredPermissions and
 * getOptionalPermissions each return a new list on every call and read strings through the given
 * context. The ids in the companion are unique across both lists and serve as row identity in
 * PermissionAdapter.
 */
package kr.go.tornelin.healthcare.v2.presentation.permission

import android.content.Context
import android.os.Build
import kr.go.tornelin.healthcare.R

class PermissionManager(private val context: Context) {

    /**
     * Seven distinct ids, 0 to 6; reusing one would make PermissionAdapter treat two rows as the
     * same item.
     */
    companion object {
        private const val PERMISSION_ID_PHONE : Int = 0
        private const val PERMISSION_ID_ACTIVITY_RECOGNITION : Int = 1
        private const val PERMISSION_ID_POST_NOTIFICATIONS : Int = 2

        private const val PERMISSION_ID_CAMERA : Int = 3
        private const val PERMISSION_ID_FILE : Int = 4
        private const val PERMISSION_ID_BLUETOOTH : Int = 5
        private const val PERMISSION_ID_LOCATION : Int = 6
    }

    /**
     * Yields one to three rows: the phone row always, then activity recognition and notifications
     * only on the API levels where those runtime permissions exist. Example: API 30 gives two
     * rows, API 33 gives three, and API 28 gives only the phone row.
     */
    fun getRequiredPermissions() : List<PermissionItem>{
        return mutableListOf<PermissionItem>().apply {

            add(
                PermissionItem(
                    PERMISSION_ID_PHONE,
                    context.getString(R.string.permission_number_title),
                    context.getString(R.string.permission_number_description),
                    R.drawable.ic_permission_contact
                )
            )

            // Android 10 (Q) is where the activity recognition permission starts, matching the
            // check in PermissionActivity.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(
                    PermissionItem(
                        PERMISSION_ID_ACTIVITY_RECOGNITION,
                        context.getString(R.string.permission_active_title),
                        context.getString(R.string.permission_active_description),
                        R.drawable.ic_permission_active
                    )
                )
            }

            // Android 13 (TIRAMISU) is where posting notifications becomes a runtime permission,
            // matching PermissionActivity.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(
                    PermissionItem(
                        PERMISSION_ID_POST_NOTIFICATIONS,
                        context.getString(R.string.permission_notification_title),
                        context.getString(R.string.permission_notification_description),
                        R.drawable.ic_permission_alarm
                    )
                )
            }
        }
    }

    /**
     * Always returns exactly four rows in a fixed order: camera and gallery, file, Bluetooth,
     * location. Only the Bluetooth title depends on the version.
     */
    fun getOptionalPermissions() : List<PermissionItem>{
        return mutableListOf<PermissionItem>().apply {

            add(
                PermissionItem(
                    PERMISSION_ID_CAMERA,
                    context.getString(R.string.permission_camera_gallery_title),
                    context.getString(R.string.permission_camera_gallery_description),
                    R.drawable.ic_permission_camera
                )
            )
            add(
                PermissionItem(
                    PERMISSION_ID_FILE,
                    context.getString(R.string.permission_file_title),
                    context.getString(R.string.permission_file_description),
                    R.drawable.ic_permission_file
                )
            )

            add(
                PermissionItem(
                    PERMISSION_ID_BLUETOOTH,
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                        context.getString(R.string.permission_bluetooth_around_device_title)
                    } else{
                        context.getString(R.string.permission_bluetooth_title)
                    },
                    context.getString(R.string.permission_bluetooth_description),
                    R.drawable.ic_permission_bluetooth
                )
            )

            add(
                PermissionItem(
                    PERMISSION_ID_LOCATION,
                    context.getString(R.string.permission_location_title),
                    context.getString(R.string.permission_location_description),
                    R.drawable.ic_location
                )
            )
        }
    }
}
