/*
 * Checks that a foreign certificate leaves a main-looper task due 2 to 6 seconds ahead, and that
 * no signatures leaves none; both go through Example.install.
 */
package com.miroren.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {
    @Test
    public void foreignCertificateSchedulesExitIn2To6Seconds() {
        Example.install("0123abcd");
        // The task's due uptime minus the current uptime gives the delay, e.g. 104000 minus 100000
        // is 4000 ms.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - SystemClock.uptimeMillis();
        assertTrue("delay " + delay, delay >= 2000 && delay <= 6000);
    }

    @Test
    public void noSignaturesSchedulesNothing() {
        Example.install(null);
        // Robolectric reports Duration.ZERO when no task is queued.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
