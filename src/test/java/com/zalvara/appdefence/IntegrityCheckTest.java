/*
 * Checks that two integrity toolkits stop a process call at the licence check. Each is initialized
 * on the application and given a licence string. Each must throw an exception whose message
 * contains ERROR:101.
 */
package com.zalvara.appdefence;

import org.robolectric.annotation.Config;

import android.app.Application;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.soltato.trustapp.TrustAppToolkit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegrityCheckTest {
    @Test
    public void bothIntegrityClientsStopAtTheLicenceCheck() {
        Context ctx = RuntimeEnvironment.getApplication();
        AAPToolkit.init(ctx, true, true);
        try {
            new AAPToolkit().process(ctx, "HEALTH", "a-licence", false);
            // fail throws an AssertionError, which is not an Exception, so the catch below does
            // not swallow it and the test fails.
            fail("the integrity check passed");
        } catch (Exception e) {
            // The actual message is the assertion message, so a different error shows what came
            // back.
            assertTrue(e.getMessage(), e.getMessage().contains("ERROR:101"));
        }
        // The second toolkit is initialized with both flags false, unlike the first, and must
        // still stop at the same check.
        TrustAppToolkit.initialize(ctx, false, false);
        try {
            new TrustAppToolkit().process(ctx, "HEALTH", "a-licence", false);
            fail("the integrity check passed");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("ERROR:101"));
        }
    }
}
