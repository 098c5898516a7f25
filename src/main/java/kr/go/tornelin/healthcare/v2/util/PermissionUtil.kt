/*
 * Checks and requests both fine and coarse location permission. When the system will no longer
 * show the request popup, it sends the user to the app's settings page. The request result walks
 * each grant in turn. The PERMISSION_LOCATION preference flag, which defaults to true, tells a
 * first-time dismissal apart from a repeat denial, and it is cleared once a grant or a counted
 * denial is seen.
 */
package kr.go.tornelin.healthcare.v2.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ficat.easypermissions.EasyPermissions
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.ble.util.PreferUtil
import timber.log.Timber

object PermissionUtil {

    // 위치 권한
    fun isLocation(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    fun requestLocation(activity: Activity) {
        // Returns early when both permissions are already held, checked against the application
        // context rather than the activity.
        if (isLocation(SHCPApplication.instance)) return
        EasyPermissions.with(activity)
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .result { allGranted, grantResults ->
                // 모두 허용
                if (allGranted) {
                    Timber.d("권한 확보 -> $grantResults")
                } else {
                    // Only reached when at least one permission was denied; the loop can stop at
                    // the first denied grant.
                    for (grant in grantResults) {
                        Timber.d("권한 -> $grant")
                        // 개별 권한이 허용인 경우 continue
                        if (grant.granted) {
                            // A granted permission also clears the first-request flag, so a denied
                            // grant later in the same result is judged as a repeat request.
                            PreferUtil.instance(SHCPApplication.instance).setBoolean("PERMISSION_LOCATION", false)
                            continue
                        }

                        // After a request, a false rationale means either a first dismissal or a
                        // permanent denial, so the stored flag is needed to tell them apart.
                        val isShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, grant.name)

                        // 첫번째 권한 시도 요청이며, 권한 팝업 이외 영역을 선택하여 거부한 경우
                        if (PreferUtil.instance(SHCPApplication.instance).getBooleanDefaultTrue("PERMISSION_LOCATION") && !isShow) {
                            Timber.d("첫번째 권한 시도 요청이며, 권한 팝업 이외 영역을 선택하여 거부함 -> 권한 요청 팝업 출력 가능")
                            // Leaves the flag true so the next request is still treated as a first
                            // attempt.
                            return@result // 횟수 값 변경 안함
                        }

                        // From here on, later results are judged as repeat requests.
                        PreferUtil.instance(SHCPApplication.instance).setBoolean("PERMISSION_LOCATION", false)
                        if (isShow) {
                            Timber.d("권한 팝업 거부 -> 권한 요청 팝업 출력 가능")
                            return@result
                        } else {
                            Timber.w("권한 팝업 거부 -> 권한 요청 팝업 출력 불가")
                            // Denied with no popup available: opens the settings page and skips
                            // the remaining grants.
                            movePageAppSetting(activity)
                            break
                        }
                    }
                }
            }
    }

    /**
     * Opens this app's details page in system settings through a package URI built from the
     * context's package name; any failure is only logged.
     */
    fun movePageAppSetting(context: Context) {
        try {
            // open the app's details settings page
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
