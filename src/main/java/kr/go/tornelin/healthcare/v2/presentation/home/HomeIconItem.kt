/*
 * Carries one home-screen icon (id, image attachment, deeplink, launch type, title, consent flag
 * and two consent texts) through Android Parcels. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, since a Parcel has no field names. The nested Attachment
 * and LaunchType write into the same parcel, and their creators read back at the same position.
 * Every string is read with !!, so a null string in the parcel throws.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import android.os.Parcel
import android.os.Parcelable

data class HomeIconItem(
    val id: String,
    val attachment: Attachment,
    val deeplink: String,
    val launchType: LaunchType,
    val title: String,
    val agree: Boolean,
    val agreeTitle: String,
    val agreeContents: String
) : Parcelable {
    /**
     * Each constant is parceled as its name string.
     */
    enum class LaunchType : Parcelable {
        BROWSER,
        WEBVIEW,
        NATIVE_WATCH_CONNECT,
        NATIVE_ATTENDANCE,
        NATIVE_MENTAL_HEALTH,
        ETC;

        companion object {
            // Unknown names fall back to ETC
            fun fromString(value: String): LaunchType {
                // The match is exact and case-sensitive, so "webview" becomes ETC.
                return entries.find { entry -> entry.name == value } ?: ETC
            }

            @JvmField
            val CREATOR: Parcelable.Creator<LaunchType> =
                object : Parcelable.Creator<LaunchType> {
                    override fun createFromParcel(parcel: Parcel): LaunchType {
                        // Unlike fromString, valueOf throws IllegalArgumentException for a name
                        // that matches none of the six constants.
                        return valueOf(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<LaunchType?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

    }

    /**
     * Naming the companion CREATOR gives HomeIconItem the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<HomeIconItem> {
        override fun createFromParcel(parcel: Parcel): HomeIconItem {
            return HomeIconItem(
                parcel.readString()!!,
                Attachment.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                LaunchType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HomeIconItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The attachment's key, name and url are written here, between id and deeplink, so the
        // read side must call Attachment's creator at this exact point.
        attachment.writeToParcel(parcel, flags)
        parcel.writeString(deeplink)
        launchType.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(if (agree) 1 else 0)
        parcel.writeString(agreeTitle)
        parcel.writeString(agreeContents)
    }

    /**
     * Image reference for the icon, parceled as key, name, url in that order.
     */
    data class Attachment(
        val key: String,
        val name: String,
        val url: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment {
                return Attachment(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(name)
            parcel.writeString(url)
        }

    }
}
