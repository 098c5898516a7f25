package kr.go.tornelin.healthcare.v2.presentation.vod.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so a missing JSON key leaves it null.
 */
@Parcelize
data class VodLikeViewResponse(
    @SerializedName("contentsType")
    val contentsType: String? = null,
    @SerializedName("contentsTitle")
    val contentsTitle: String? = null,
    @SerializedName("contentsList")
    val contentsList: List<VodInfoResponse.VodContent>? = null
) : Parcelable
