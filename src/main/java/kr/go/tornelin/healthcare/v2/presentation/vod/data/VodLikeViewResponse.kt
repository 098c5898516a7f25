/*
 * Holds a titled, typed list of content items, read from JSON through Gson and passed between
 * Android components as a Parcelable.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VodLikeViewResponse(
    @SerializedName("contentsType")
    val contentsType: String? = null,
    @SerializedName("contentsTitle")
    val contentsTitle: String? = null,
    @SerializedName("contentsList")
    val contentsList: List<VodInfoResponse.VodContent>? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the two strings and then the list, the same order createFromParcel reads them in;
     * reordering either side would misalign the values when unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentsType)
        parcel.writeString(contentsTitle)
        parcel.writeTypedList(contentsList)
    }

    companion object CREATOR : Parcelable.Creator<VodLikeViewResponse> {
        /**
         * A null list survives the round trip, because createTypedArrayList returns null for what
         * writeTypedList wrote as null.
         */
        override fun createFromParcel(parcel: Parcel) = VodLikeViewResponse(parcel.readString(), parcel.readString(),
            parcel.createTypedArrayList(VodInfoResponse.VodContent))

        override fun newArray(size: Int) = arrayOfNulls<VodLikeViewResponse>(size)
    }
}
