package kr.go.tornelin.healthcare.common

import kr.go.tornelin.healthcare.v2.config.ServerModeConfig

object URLInfo {
    /**
     * Base URLs end in '/', so the paths below are appended without a leading slash.
     */
    private const val TARGET_WEB_URL = "https://onhealthapp.eseoul.go.kr/plus/web/"
    private const val TARGET_WEB_HOMEPAGE_URL = "https://onhealth.tornelin.go.kr/plus/web/"
    private const val TARGET_WEB_TEST_URL = ""
    private const val TARGET_WEB_QA_URL = ""
    private const val TARGET_WEB_HOMEPAGE_TEST_URL =""
    private const val TARGET_WEB_HOMEPAGE_QA_URL = ""

    /**
     * Test and QA modes both resolve to the test constants; any other mode uses production.
     */
    private fun getAPI_WEB_URL() : String = if(ServerModeConfig.isTestServer || ServerModeConfig.isQAServer) TARGET_WEB_TEST_URL else TARGET_WEB_URL
    private fun getWEB_HOMEPAGE_URL() : String = if(ServerModeConfig.isTestServer || ServerModeConfig.isQAServer) TARGET_WEB_HOMEPAGE_TEST_URL else TARGET_WEB_HOMEPAGE_URL

    fun getPrivacyPolicyUrl() : String = "${getWEB_HOMEPAGE_URL()}policy/privacy?isWebview=true"
    fun getTermsUrl() : String = "${getWEB_HOMEPAGE_URL()}policy/terms?isWebview=true"

    fun getChatUrl() : String = "https://happytalk.io/l/Vm7h9Y"
    fun getStoreUrl() : String = "https://play.google.com/store/apps/details?id=kr.go.tornelin.healthcare"


    fun getCouponUrl() : String = "${getAPI_WEB_URL()}/coupon/my"
    fun getMoreUrl() : String = "${getAPI_WEB_URL()}more"
    fun getCalendarUrl() : String = "${getAPI_WEB_URL()}record"
    fun getSurveyUrl() : String = "${getAPI_WEB_URL()}survey"
    fun getHealthInformationUrl() : String = "${getAPI_WEB_URL()}health/information"
    fun getInviteUrl() : String = "${getAPI_WEB_URL()}invite"
    fun getNiceUrl(isLogin: Boolean) : String = "${getAPI_WEB_URL()}nice?isLogin=${isLogin}"
    fun getNoticeUrl() : String = "${getAPI_WEB_URL()}notice"

    /**
     * This is the same address as getSmokingUrl.
     */
    fun getSmokingMainUrl() : String = getSmokingUrl()

    /**
     * This address is fixed to the production host whatever the server mode, and so is get9988.
     */
    fun getSmokingUrl() : String = "https://onhealthapp.eseoul.go.kr/plus/web/nosmo/main"

    fun get9988(): String = "https://onhealthapp.eseoul.go.kr/plus/web/seoul-health-9988"

}
