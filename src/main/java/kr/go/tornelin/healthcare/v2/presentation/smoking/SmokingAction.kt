/*
 * Lists the actions offered as alternatives to smoking, each with a numeric id and a Korean label.
 * The enum is Parcelable by writing only the constant's name.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking

import android.os.Parcel
import android.os.Parcelable

enum class SmokingAction(val id: Int, val desc: String) :Parcelable {
  ACTION_NONE(0, "없음"),
  ACTION_WATER(1, "물마시기"),
  ACTION_TEETH(2, "양치하기"),
  ACTION_BREATHING(3, "심호흡"),
  ACTION_WALK(4, "가벼운 산책하기"),
  ;

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SmokingAction> {
      override fun createFromParcel(parcel: Parcel): SmokingAction {
        // Reading reverses writeToParcel by looking the stored name up with valueOf, which throws
        // if the string names no constant.
        return SmokingAction.valueOf(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<SmokingAction?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Both lookups fall back to ACTION_NONE when nothing matches, so from(9) or an unknown label
     * returns ACTION_NONE rather than null.
     */
    fun from(desc: String): SmokingAction {
      return entries.firstOrNull { it.desc == desc } ?: ACTION_NONE
    }

    fun from(id: Int): SmokingAction {
      return entries.firstOrNull { it.id == id } ?: ACTION_NONE
    }
  }
}
