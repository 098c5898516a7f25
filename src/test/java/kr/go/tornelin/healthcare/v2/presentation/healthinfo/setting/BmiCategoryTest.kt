/*
 * Feeds height (cm) and weight (kg) strings into HealthInfoSettingViewModel and reads the first
 * value of its bmi flow. For 170 and 65: 65 / 1.7² = 65 / 2.89 ≈ 22.49. A height of 100 makes the
 * BMI equal to the weight, so 18.4, 18.5, 23 and 25 each sit at a category boundary. A blank or
 * unparsable number gives null.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmiType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The goal screen's BMI from height (cm) and weight (kg), and its category bounds (each exclusive). */
@RunWith(RobolectricTestRunner::class)
class BmiCategoryTest {
    private val vm = HealthInfoSettingViewModel()

    private fun bmi(height: String, weight: String) = runBlocking {
        vm.setHeight(height)
        vm.setWeight(weight)
        vm.bmi.first()
    }

    @Test
    fun categoriesAtTheirBounds() {
        assertEquals(22.49f, bmi("170", "65")!!.value, 0.01f)
        assertEquals(HealthInfoBmiType.UNDERWEIGHT, bmi("100", "18.4")!!.type)
        assertEquals(HealthInfoBmiType.NORMAL, bmi("100", "18.5")!!.type)
        assertEquals(HealthInfoBmiType.OVERWEIGHT, bmi("100", "23")!!.type)
        assertEquals(HealthInfoBmiType.OBESITY, bmi("100", "25")!!.type)
        assertNull(bmi("", "65"))
        assertNull(bmi("170", "6.5.1"))
    }
}
