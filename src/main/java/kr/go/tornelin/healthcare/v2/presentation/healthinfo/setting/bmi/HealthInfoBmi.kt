/*
 * Carries a BMI category and its numeric value, and writes both to a Parcel so they can pass
 * between Android components.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi

import android.os.Parcel
import android.os.Parcelable

data class HealthInfoBmi(
    val type: HealthInfoBmiType,
    val value: Float,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeFloat(value)
    }

    companion object CREATOR : Parcelable.Creator<HealthInfoBmi> {
        /**
         * Reads the fields in the same order writeToParcel wrote them; valueOf throws if the
         * stored name matches no enum constant.
         */
        override fun createFromParcel(parcel: Parcel): HealthInfoBmi =
            HealthInfoBmi(
                type = HealthInfoBmiType.valueOf(parcel.readString()!!),
                value = parcel.readFloat(),
            )

        override fun newArray(size: Int): Array<HealthInfoBmi?> =
            arrayOfNulls(size)
    }
}
