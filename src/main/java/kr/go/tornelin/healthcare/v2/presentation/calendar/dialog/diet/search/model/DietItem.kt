/*
 * Holds one chosen food entry with its calories, amount, origin and count unit, and lets Android
 * carry it through a Parcel. writeToParcel and Creator.createFromParcel must keep the same field
 * order: id, name, kcal, count, type, then countUnit.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model

import android.os.Parcel
import android.os.Parcelable

data class DietItem(
    val id: Long,
    val name: String,
    val kcal: Int,
    val count: Float = 1.0f,
    val type: Type,
    val countUnit: CountUnit = CountUnit.SERVINGS
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(kcal)
        parcel.writeFloat(count)
        // Both enums are written by constant name, so Creator's valueOf throws
        // IllegalArgumentException if a read name matches no constant.
        parcel.writeString(type.name)
        parcel.writeString(countUnit.name)
    }

    enum class Type {
        SEARCH, SAVED, DIRECT
    }

    class Creator : Parcelable.Creator<DietItem> {
        /**
         * The !! calls throw on a null string slot; writeToParcel never writes one, since name and
         * both enums are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = DietItem(
            id = parcel.readLong(),
            name = parcel.readString()!!,
            kcal = parcel.readInt(),
            count = parcel.readFloat(),
            type = Type.valueOf(parcel.readString()!!),
            countUnit = CountUnit.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<out DietItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DietItem> = Creator()
    }
}
