/*
 * Checks that the application's logging keeps its entries out of logcat at first and, once the
 * file sink is on, writes them to logs.txt in the app's files directory. The test sends one tag
 * with only the default loggers, turns file logs on, sends the tag again and raises a crash, then
 * removes the file logger before it reads the file.
 */
package fr.tf1.wat;

import static org.junit.Assert.assertTrue;

import fr.obrerex.logs.FileLogger;
import fr.obrerex.logs.LogObreRex;
import fr.tf1.wat.utils.TaggageUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    /**
     * WatApplication starts the logs with logcat turned off, so the app's entries reach no
     * logcat; once the file logs are turned on they reach the file, with their severity and their
     * source, and so does an uncaught exception, which the crash handler logs and flushes.
     */
    @Test
    public void theAppsEntriesReachTheFileOnceFileLogsAreOn() throws Exception {
        WatApplication app = (WatApplication) RuntimeEnvironment.getApplication();
        TaggageUtils.sendTag(app, "accueil", null, null, "accueil");
        assertTrue(LogObreRex.isDebuggable());
        // ShadowLog holds whatever went to logcat, so an empty list under the source-file tag
        // shows the first sendTag reached no logcat.
        assertTrue(ShadowLog.getLogsForTag("TaggageUtils.java").isEmpty());

        LogObreRex.enableFileLogs();
        try {
            TaggageUtils.sendTag(app, "accueil", null, null, "accueil");
            // The installed default handler is called directly, so the crash path logs and flushes
            // without ending the test's thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            // sListLoggers is static and outlives this test, so the FileLogger is removed in
            // finally, even when a step fails, to keep later tests from writing to the file.
            Field loggers = LogObreRex.class.getDeclaredField("sListLoggers");
            loggers.setAccessible(true);
            ((List<?>) loggers.get(null)).removeIf(logger -> logger instanceof FileLogger);
        }
        String logs = new String(Files.readAllBytes(new File(app.getFilesDir(), "logs.txt").toPath()), "UTF-8");
        // (?s) lets .* span lines; 3 and 6 are Android's Log.DEBUG and Log.ERROR priorities, and
        // the closing newline means the crash entry must be the last one.
        assertTrue(logs, logs.matches("(?s).* 3/TaggageUtils\\.java: \\[sendTag:\\d+\\]send tag : accueil::accueil\n.* 6/\\S+: \\[\\w+:\\d+\\]Uncaught exception at  - boom\n"));
    }
}
