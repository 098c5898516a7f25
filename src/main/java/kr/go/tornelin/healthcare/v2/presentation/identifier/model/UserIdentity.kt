/*
 * Carries the encrypted auth info and an optional anonymous user id between components as a
 * hand-written Parcelable.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.model

import android.os.Parcel
import android.os.Parcelable

data class UserIdentity(
    val encryptedAuthInfo: String,
    val anonymousUserId: String? = null
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel: auth info first, then the id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(encryptedAuthInfo)
        writeString(anonymousUserId)
    }

    companion object CREATOR : Parcelable.Creator<UserIdentity> {
        override fun createFromParcel(parcel: Parcel): UserIdentity = with(parcel) {
            UserIdentity(
                encryptedAuthInfo = parcel.readString()!!,
                anonymousUserId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserIdentity?> = arrayOfNulls(size)
    }
}
