/*
 * Logs the device's replies about display language, both after a change and after a query. The
 * language arrives as a raw integer code and is printed as it is, with no mapping to a name.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.yc.utesdk.listener.DeviceLanguageListener
import com.yc.utesdk.utils.open.DeviceLanguageType

internal class DeviceLanguageHandler: DeviceLanguageListener {
    override fun onDeviceLanguageStatus(result: Boolean, language: Int) {
        GLog.i("onDeviceLanguageStatus result : $result, language : $language")
    }
    override fun onQueryCurrentLanguage(result: Boolean, language: Int) {
        GLog.i("onQueryCurrentLanguage result : $result, language : $language")
        DeviceLanguageType.isBandLanguageDisplay1(8192)
    }
}
