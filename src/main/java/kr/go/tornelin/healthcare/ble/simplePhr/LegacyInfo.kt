package kr.go.tornelin.healthcare.ble.simplePhr

import java.io.Serializable

/**
 * legacy 질병지표 코드값
 * @property code legacy 질병지표 코드값
 * @property display legacy 항목명
 * @property text legacy 질병지표 텍스트값
 *
 */
data class LegacyInfo (
        var code: String? = null,
        var display: String? = null,
        var text: String? = null
) : Serializable
