/*
 * Home banner reply: a status code and a nullable list of banners.
 */
package kr.go.tornelin.healthcare.common.data.response

import kr.go.tornelin.healthcare.common.schemas.BannerInfoObject

data class HomeBannerResponse(val code: Int, val result: List<BannerInfoObject>?)
