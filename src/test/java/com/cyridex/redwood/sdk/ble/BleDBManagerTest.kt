/*
 * Inserts one activity record through the BleDBManager singleton, then selects it back by USER_ID
 * and checks the returned rows, which are maps keyed by column name. Robolectric supplies the
 * application the manager is obtained from.
 */
package com.cyridex.redwood.sdk.ble

import android.app.Application
import com.cyridex.redwood.sdk.ble.bean.device.Act
import com.cyridex.redwood.sdk.ble.util.BleDBManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A synced record is kept in the SDK's SQLite store, a column per field of the record. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleDBManagerTest {
    @Test
    fun storesAndReadsBackAnActivityRecord() {
        val db = BleDBManager.getInstance(RuntimeEnvironment.getApplication())
        val act = Act().apply {
            measrDe = "20261215"
            measrTm = "101500"
            actCnt = 1200
            userId = "user1"
            deviceNm = "SE_HL7"
        }
        db.exec(act, null, BleDBManager.CRUD_INSERT)

        val rows = db.select(db.selectDataSql(Act(), "USER_ID = 'user1'"), true)
        // The count was set as the number 1200 but is compared as the text "1200". The one-element
        // list also requires that exactly one row matches user1.
        assertEquals(listOf("1200"), rows.map { it["ACT_CNT"] })
        assertEquals("SE_HL7", rows.single()["DEVICE_NM"])
    }
}
