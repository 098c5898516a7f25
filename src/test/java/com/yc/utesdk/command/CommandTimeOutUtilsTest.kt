/*
 * Drives commands on a disconnected watch and advances the main looper's clock instead of waiting
 * in real time. The command time-out must then report failure through the listener that matches
 * the command. Each test registers listeners that append to the heard list, so assertions check
 * the order and number of failure callbacks.
 */
package com.yc.utesdk.command

import android.app.Application
import android.os.Looper
import com.yc.utesdk.bean.StepOneDayAllInfo
import com.yc.utesdk.ble.open.UteBleClient
import com.yc.utesdk.data.DataProcessing
import com.yc.utesdk.bean.CyweeSleepTimeInfo
import com.yc.utesdk.bean.SleepInfo
import com.yc.utesdk.listener.CallSmsAppRemindListener
import com.yc.utesdk.listener.SleepChangeListener
import com.yc.utesdk.listener.StepChangeListener
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A command the watch never answers fails through the listener of its kind after the 3-s time-out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommandTimeOutUtilsTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list.
     */
    private val heard = mutableListOf<String>()

    /**
     * Moves the main looper's clock forward and runs every task that falls due, which is how the
     * time-outs fire.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun commandsToAWatchOutOfReachTimeOut() {
        val client = UteBleClient.initialize(RuntimeEnvironment.getApplication())
        client.uteBleConnection.setConnectStateListener(null) // a manager of an earlier test would reconnect
        // With the link disconnected no reply can arrive, so each command can end only through its
        // time-out.
        client.disconnect()
        val link = client.uteBleConnection
        link.setStepChangeListener(object : StepChangeListener {
            override fun onStepChange(info: StepOneDayAllInfo?) {}
            override fun onStepSyncSuccess(list: MutableList<StepOneDayAllInfo>?) { heard += "steps" }
            override fun onStepSyncFail() { heard += "step fail" }
            override fun onStepSyncing() {}
        })
        link.setCallSmsAppRemindListener(object : CallSmsAppRemindListener {
            override fun onQueryRemindDisplay(result: Boolean) {}
            override fun onCallRemindStatus(result: Boolean, status: Int) { heard += "call $result" }
            override fun onSmsAppRemindStatus(result: Boolean, status: Int) { heard += "sms $result $status" }
        })

        link.syncStepData("20240101")
        // After 2 s the 3-s time-out has not passed, so the sync is still marked running and no
        // listener has been called.
        pass(2)
        assertEquals(true, DataProcessing.isSyncStep)
        assertEquals(emptyList<String>(), heard)
        // Another 2 s makes 4 s, past the time-out, so the step failure arrives and the sync flag
        // is cleared.
        pass(2)
        assertEquals(listOf("step fail"), heard)
        assertEquals(false, DataProcessing.isSyncStep)

        link.smsRemind("010", "Kim", "hello")
        pass(4)
        // The step failure stays first, and the SMS time-out adds a result of false with status 3.
        assertEquals(listOf("step fail", "sms false 3"), heard)
    }

    @Test
    fun aCommandStartedWhileAnotherCountsFailsOnce() {
        val client = UteBleClient.initialize(RuntimeEnvironment.getApplication())
        client.uteBleConnection.setConnectStateListener(null)
        client.disconnect()
        val link = client.uteBleConnection
        link.setSleepChangeListener(object : SleepChangeListener {
            override fun onSleepSyncSuccess(list: MutableList<SleepInfo>?) { heard += "sleep" }
            override fun onCyweeSleepSyncSuccess(list: MutableList<CyweeSleepTimeInfo>?) {}
            override fun onSleepSyncing() {}
            override fun onSleepSyncFail() { heard += "sleep fail" }
        })

        // No heart-rate listener is registered, so that command's time-out adds nothing to the
        // list.
        link.syncHeartRateData()
        pass(1)
        link.syncSleepData()
        // Sleep sync starts 1 s in, and 4 s later its time-out has passed. Exactly one sleep
        // failure must be heard.
        pass(4)
        assertEquals(listOf("sleep fail"), heard)
    }
}
