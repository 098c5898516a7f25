/*
 * Holds a response code, a message and a latitude/longitude pair.
 */
package kr.go.tornelin.healthcare.viewer

data class GpsResponse(
    val resCd: String,
    val resMsg: String,
    val data: Data
) {
    data class Data(val lat: Double, val lng: Double)
}
