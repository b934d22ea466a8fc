/*
 * Checks, under Robolectric, how the static LogObreRex settings steer an entry. The first test
 * covers entries handed to a registered ILogger, one flush once the buffer reaches the cache size,
 * and nothing logged while debuggable is off. The second covers logcat output after init, up to
 * disableLogcatLogs. Settings are static, so each test sets the ones it depends on.
 */
package fr.obrerex.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogObreRexTest {

    /**
     * Keeps every entry passed to log, and a copy of each list passed to flush, so the assertions
     * see the flushed batch even if the caller later clears or reuses its list.
     */
    private static class RecordingLogger implements ILogger {
        final List<LogEntry> logged = new ArrayList<>();
        final List<List<LogEntry>> flushed = new ArrayList<>();

        @Override
        public void log(LogEntry entry) {
            logged.add(entry);
        }

        @Override
        public void flush(List<LogEntry> entries) {
            flushed.add(new ArrayList<>(entries));
        }

        @Override
        public void exportLogs() {
        }
    }

    @Test
    public void entriesReachTheLoggersAndTheFullBufferIsFlushedOnce() {
        LogObreRex.setDebuggable(true);
        // With a cache size of 2, the first entry must not flush, and the second must flush both
        // entries as one batch of 2.
        LogObreRex.setCacheSize(2);
        RecordingLogger logger = new RecordingLogger();
        LogObreRex.addLogger(logger);

        LogObreRex.d("first", "MyTag");
        assertEquals(1, logger.logged.size());
        assertTrue(logger.flushed.isEmpty());
        LogObreRex.w("second", new Exception("timeout"));

        LogEntry first = logger.logged.get(0);
        assertEquals(Log.DEBUG, first.getSeverity());
        assertEquals("MyTag", first.getTag());
        assertEquals("LogObreRexTest.java", first.getClassName());
        // The message is expected to start with the calling method's name and a number in
        // brackets; the number is matched loosely with \d+.
        assertTrue(first.getMessage(), first.getMessage().matches("\\[entriesReachTheLoggersAndTheFullBufferIsFlushedOnce:\\d+\\]first"));
        // A Throwable argument is expected after the text, joined by " - " and followed by its
        // message.
        assertTrue(logger.logged.get(1).getMessage().endsWith("second - timeout"));
        assertEquals(1, logger.flushed.size());
        assertEquals(2, logger.flushed.get(0).size());

        // With debuggable off, the error call must reach no logger, so the count stays at 2.
        LogObreRex.setDebuggable(false);
        LogObreRex.e("not logged");
        assertEquals(2, logger.logged.size());
    }

    @Test
    public void initLogsToLogcatUntilLogcatLogsAreDisabled() {
        LogObreRex.init(RuntimeEnvironment.getApplication());
        // init runs twice to cover repeated initialisation; exactly one logcat entry for the tag
        // shows that no second logcat output was added.
        LogObreRex.init(RuntimeEnvironment.getApplication());
        LogObreRex.i("to logcat", "InitTag");
        assertEquals(1, ShadowLog.getLogsForTag("InitTag").size());
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("InitTag").get(0).type);

        LogObreRex.disableLogcatLogs();
        LogObreRex.i("dropped", "InitTag");
        assertEquals(1, ShadowLog.getLogsForTag("InitTag").size());
    }
}
