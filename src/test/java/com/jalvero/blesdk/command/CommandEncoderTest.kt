package com.jalvero.blesdk.command

import com.jalvero.blesdk.entity.Goal
import org.junit.Assert.assertEquals
import org.junit.Test

/** A daily goal becomes one band frame carrying only the fields that are set. */
class CommandEncoderTest {
    @Test
    fun encodesAStepGoalAlone() {
        val goal = Goal().apply { step = 8000; calorie = -1; distance = -1; duration = -1 }
        assertEquals("0E820C040400001F40", HexUtils.bytesToHex(CommandEncoder.encodeGoal(goal)))
    }
}
