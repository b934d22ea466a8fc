/*
 * Checks that a crash delivered to the default uncaught-exception handler, once LogObreRex is
 * initialised and set not debuggable, still reaches the handler that was the default before
 * initialisation. The test installs a recording handler, initialises logging, raises a crash
 * through whatever handler is then the default, and restores the starting handler at the end.
 */
package fr.obrerex.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs outside Robolectric, where no other test loads LogObreRex, so the class captures the
 * handler set here as the earlier one when it loads.
 */
public class CrashHandlerTest {

    @Test
    public void aCrashStillReachesTheEarlierHandlerWhenLogsAreOff() {
        UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> forwarded = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> forwarded.add(ex));
        try {
            LogObreRex.init(new ContextWrapper(null) {
                @Override
                public Context getApplicationContext() {
                    // Returning itself gives init an application context even though the wrapper's
                    // base is null.
                    return this;
                }
            });
            LogObreRex.setDebuggable(false);
            IllegalStateException crash = new IllegalStateException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(1, forwarded.size());
            assertSame(crash, forwarded.get(0));
        } finally {
            // Restoring the starting handler keeps the recording lambda from affecting later tests
            // in the same JVM.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
