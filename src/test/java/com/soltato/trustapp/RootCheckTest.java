/*
 * Runs three root checkers on the Robolectric host after setting Build.TAGS through reflection.
 * With release keys, none of them may report the host as rooted. With test keys, the last checker
 * alone must return 1.
 */
package com.soltato.trustapp;

import org.robolectric.annotation.Config;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RootCheckTest {
    @Test
    public void thisHostIsNotRootedByAnyOfTheThreeChecks() {
        // Each test sets TAGS itself, so neither relies on the value the other left behind.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys");
        assertFalse(CheckRooting.with(RuntimeEnvironment.getApplication(), true, true, true, true, false).detect());
        // Here 0 means not rooted and, as the other test shows, 1 means rooted for a test-keys
        // build.
        assertEquals(0, OldCR.checkRooting(true, true));
        assertEquals(0, com.zalvara.appdefence.CheckRooting.checkRooting(true, true));
    }

    @Test
    public void aTestKeysBuildCountsAsRooted() {
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        assertEquals(1, com.zalvara.appdefence.CheckRooting.checkRooting(true, false));
    }
}
