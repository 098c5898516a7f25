/*
 * Builds web page URLs from the server mode in ServerModeConfig. The mode is read again on every
 * property access rather than fixed once. Test and QA modes both switch the web and homepage bases
 * to the test constants. The smoking and 9988 pages always use the configured web URL.
 */
package kr.go.tornelin.healthcare.common

import kr.go.tornelin.healthcare.v2.config.ServerModeConfig

object URLInfo {
    /**
     * A getter, not a stored value, so a change to ServerModeConfig takes effect on the next read.
     */
    private val TARGET_WEB_URL get() = ServerModeConfig.webUrl
    private val TARGET_WEB_HOMEPAGE_URL get() = ServerModeConfig.webUrl
    private const val TARGET_WEB_TEST_URL = ""
    private const val TARGET_WEB_QA_URL = ""
    private const val TARGET_WEB_HOMEPAGE_TEST_URL =""
    private const val TARGET_WEB_HOMEPAGE_QA_URL = ""

    /**
     * Test mode and QA mode both select the test constant.
     */
    private fun getAPI_WEB_URL() : String = if(ServerModeConfig.isTestServer() || ServerModeConfig.isQAServer()) TARGET_WEB_TEST_URL else TARGET_WEB_URL
    private fun getWEB_HOMEPAGE_URL() : String = if(ServerModeConfig.isTestServer() || ServerModeConfig.isQAServer()) TARGET_WEB_HOMEPAGE_TEST_URL else TARGET_WEB_HOMEPAGE_URL

    val privacyPolicyUrl : String get() = "${getWEB_HOMEPAGE_URL()}policy/privacy?isWebview=true"
    val termsUrl : String get() = "${getWEB_HOMEPAGE_URL()}policy/terms?isWebview=true"

    val chatUrl : String get() = "https://happytalk.io/l/Vm7h9Y"
    val storeUrl : String get() = "https://play.google.com/store/apps/details?id=kr.go.tornelin.healthcare"


    val couponUrl : String get() = "${getAPI_WEB_URL()}/coupon/my"
    val moreUrl : String get() = "${getAPI_WEB_URL()}more"
    val calendarUrl : String get() = "${getAPI_WEB_URL()}record"
    val surveyUrl : String get() = "${getAPI_WEB_URL()}survey"
    val healthInformationUrl : String get() = "${getAPI_WEB_URL()}health/information"
    val inviteUrl : String get() = "${getAPI_WEB_URL()}invite"
    /**
     * isLogin is written into the query as true or false.
     */
    fun getNiceUrl(isLogin: Boolean) : String = "${getAPI_WEB_URL()}nice?isLogin=${isLogin}"
    val noticeUrl : String get() = "${getAPI_WEB_URL()}notice"

    fun getSmokingMainUrl() : String = getSmokingUrl()

    /**
     * Skips the server mode check and always builds on ServerModeConfig.webUrl.
     */
    fun getSmokingUrl() : String = "${TARGET_WEB_URL}nosmo/main"

    fun get9988(): String = "${TARGET_WEB_URL}seoul-health-9988"

}
