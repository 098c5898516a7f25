package kr.go.tornelin.healthcare.ble.simplePhr

import java.io.Serializable

/**
 * 확장 필드
 * @property value 확장 데이터값
 *
 */
data class ExtData (
        var value: String? = null
) : Serializable
