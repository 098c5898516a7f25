package kr.go.tornelin.healthcare.ble.simplePhr

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test

/** A health record as the watch sync builds it. */
class SimplePHRTest {
    /** A record with its extension list, legacy info and measures set goes through Java serialization, as between screens. */
    @Test
    fun recordWithItsListsSerializes() {
        val phr = SimplePHR(
            measureKey = "exercise",
            extDataList = listOf(ExtData("outdoor")),
            legacyInfo = LegacyInfo("SAA0142", "걷기", "걷기"),
            measureList = listOf(MeasureData("e_duration", "30", "min"))
        )
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(phr) } }.toByteArray()
        assertEquals(phr, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
    }
}
