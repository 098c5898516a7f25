package kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete

import android.os.Parcel
import android.os.Parcelable
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmi
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmiType
import kr.go.tornelin.healthcare.v2.domain.model.health.HealthGoalOutput

/**
 * BMI 설정 완료 화면에서 사용하는 데이터 클래스
 *
 * BMI 설정 완료 화면에 필요한 모든 정보를 포함합니다.
 * 사용자의 BMI 결과, 포인트 정보, 목표 달성 여부 등을 전달합니다.
 */
data class HealthInfoGoal(
    /** 설정된 BMI 목표 */
    val bmiGoal: HealthInfoBmiType,

    /** 목표 달성 상태 (성공, 체중증가필요, 체중감소필요) */
    val bmiGoalAchievement: BmiGoalAchievementType,

    /** 이전에 포인트 보상을 받았는지 여부 */
    val isRewarded: Boolean,

    /** 설정된 키 값 */
    val height: Float,

    /** 설정된 체중 값 */
    val weight: Float,

    /** 계산된 BMI 정보 */
    val bmi: HealthInfoBmi,

    /** 받을 수 있는 포인트 값 (기본값: 0) */
    val point: Int = 0
) : Parcelable {

    /**
     * 목표 달성 여부를 확인합니다.
     */
    val isAchieved : Boolean
        get() = bmiGoal == bmi.type

    /**
     * 포인트 보상을 받을 수 있는지 확인합니다.
     *
     * @return 포인트를 받을 수 있으면 true
     */
    fun hasReceiveReward() : Boolean = !isRewarded && point > 0

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the fields back in exactly this order. Reordering, adding or removing
     * a field means changing both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums travel by name, so renaming a constant breaks reading. valueOf throws on an
        // unknown name.
        out.writeString(bmiGoal.name)
        out.writeString(bmiGoalAchievement.name)
        // Stored as 1 or 0. Any nonzero value reads back as true.
        out.writeInt(if (isRewarded) 1 else 0)
        out.writeFloat(height)
        out.writeFloat(weight)
        // bmi is written inline, and HealthInfoBmi.CREATOR must consume exactly these values
        // before point is read.
        bmi.writeToParcel(out, flags)
        out.writeInt(point)
    }

    /**
     * The companion is named CREATOR so the platform finds it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<HealthInfoGoal> {
        override fun createFromParcel(parcel: Parcel): HealthInfoGoal {
            return HealthInfoGoal(
                bmiGoal = HealthInfoBmiType.valueOf(parcel.readString()!!),
                bmiGoalAchievement = BmiGoalAchievementType.valueOf(parcel.readString()!!),
                isRewarded = parcel.readInt() != 0,
                height = parcel.readFloat(),
                weight = parcel.readFloat(),
                bmi = HealthInfoBmi.CREATOR.createFromParcel(parcel),
                point = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HealthInfoGoal?> = arrayOfNulls(size)
    }
}

/**
 * valueOf throws IllegalArgumentException unless bmiGoalAchievement exactly matches a constant
 * name; there is no fallback.
 */
fun HealthGoalOutput.toHealthInfoGoal(): HealthInfoGoal =
    HealthInfoGoal(
        HealthInfoBmiType.fromKey(bmiGoal),
        BmiGoalAchievementType.valueOf(bmiGoalAchievement),
        isRewarded,
        height,
        weight,
        HealthInfoBmi(
            type = HealthInfoBmiType.fromKey(bmiStatus),
            value = bmi
        )
    )

/**
 * Same mapping as the version above, but it also passes point to the constructor, which the other
 * version leaves out.
 */
fun HealthGoalOutput.toHealthInfoGoal(point: Int): HealthInfoGoal =
    HealthInfoGoal(
        HealthInfoBmiType.fromKey(bmiGoal),
        BmiGoalAchievementType.valueOf(bmiGoalAchievement),
        isRewarded,
        height,
        weight,
        HealthInfoBmi(
            type = HealthInfoBmiType.fromKey(bmiStatus),
            value = bmi
        ),
        point
    )
