/*
 * Static logging facade that turns each call into a LogEntry holding the caller's file, method and
 * line, then passes it to every registered ILogger. Entries also pile up in a shared buffer, and
 * that buffer goes to each logger's flush once it reaches the cache size or when forceFlush runs.
 * init must run before enableFileLogs, because it sets the context that FileLogger receives. init
 * also installs a crash handler that logs the exception, flushes and can export before the crash
 * continues.
 */
package fr.obrerex.logs;

import android.content.Context;
import android.util.Log;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * Api logs
 */
public final class LogObreRex {
    /**
     * Number of buffered entries that triggers a flush, unless setCacheSize replaces it.
     */
    private static final int DEFAULT_CACHE_SIZE = 200;
    /**
     * Every public logging method checks this flag and does nothing while it is false; init sets
     * it to true.
     */
    private static boolean sIsDebuggable = false;

    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;

    private static int sCacheSize = DEFAULT_CACHE_SIZE;
    /**
     * Entries logged since the last flush, shared by log and forceFlush; setCacheSize replaces it
     * with a new list.
     */
    private static List<LogEntry> sListLogEntries = new ArrayList<>(sCacheSize);

    /**
     * Each logger here receives every entry in list order; enableLogcatLogs, enableFileLogs and
     * addLogger append to it.
     */
    private static List<ILogger> sListLoggers = new ArrayList<>();

    /**
     * Stays null until init runs, so an earlier enableFileLogs passes null to FileLogger.
     */
    private static Context sContext;

    /**
     * Read when the class loads, before init installs its own handler, so the crash handler
     * forwards to the handler that existed at that point.
     */
    private static final UncaughtExceptionHandler DEFAULT_EXCEPTION_HANDLER = Thread
            .getDefaultUncaughtExceptionHandler();

    private static boolean sExportLogsOnCrash = false;

    private LogObreRex() {

    }

    /**
     * Init registration
     *
     * @param context Context
     */
    public synchronized static void init(Context context) {
        // Turns logging on even if setDebuggable(false) was called before init.
        sIsDebuggable = true;
        sContext = context.getApplicationContext();
        // Because enableLogcatLogs skips adding when a LogCatLogger is present, repeated init
        // calls leave a single one in the list.
        enableLogcatLogs();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable ex) {
                if (sIsDebuggable) {
                    // Because a Throwable is passed, the recorded location is the third frame of
                    // the crash's own trace, not this handler.
                    e("Uncaught exception at ", ex);
                    // Pushes buffered entries to the loggers before the process goes down, since
                    // the buffer would otherwise be lost.
                    forceFlush();

                    if (sExportLogsOnCrash)
                        exportLogs();
                }

                // Forwarding to the earlier handler lets the platform's usual crash handling
                // still run, after the logs are written when logging is on.
                if (DEFAULT_EXCEPTION_HANDLER != null) {
                    DEFAULT_EXCEPTION_HANDLER.uncaughtException(t, ex);
                }
            }
        });
    }

    /**
     * enable Logcat logs
     */
    public synchronized static void enableLogcatLogs() {
        // Returns early when a LogCatLogger is already registered, so the list holds at most one
        // added by this method.
        for (ILogger logger : sListLoggers) {
            if (logger instanceof LogCatLogger)
                return;
        }
        sListLoggers.add(new LogCatLogger());
    }

    /**
     * enable File Logs
     */
    public synchronized static void enableFileLogs() {
        // No duplicate check here: each call adds another FileLogger.
        sListLoggers.add(new FileLogger(sContext));
    }

    /**
     * enable File Logs
     *
     * @param parentFolderPath Parent folder path
     */
    public synchronized static void enableFileLogs(String parentFolderPath) {
        sListLoggers.add(new FileLogger(sContext, parentFolderPath));
    }

    /**
     * export logs to different place using register loggers
     */
    public synchronized static void exportLogs() {
        for (ILogger logger : sListLoggers) {
            logger.exportLogs();
        }
    }

    /**
     * disable LogCat Logs
     */
    public synchronized static void disableLogcatLogs() {
        // Positions are gathered first because removing inside the for-each loop would throw
        // ConcurrentModificationException.
        List<Integer> indexesToRemove = new ArrayList<>();
        int i = 0;
        for (ILogger logger : sListLoggers) {
            if (logger instanceof LogCatLogger)
                indexesToRemove.add(i);
            i++;
        }

        for (Integer index : indexesToRemove) {
            // intValue() selects List.remove(int), removal by position, rather than
            // remove(Object), which would look for an equal Integer.
            sListLoggers.remove(index.intValue());
        }
    }

    /**
     * add a logger
     *
     * @param newLogger logger
     */
    public synchronized static void addLogger(ILogger newLogger) {
        sListLoggers.add(newLogger);
    }

    /**
     * Change cache size of logs
     *
     * @param size Cache size
     */
    public synchronized static void setCacheSize(int size) {
        // Entries not yet flushed are dropped with the old list. A size of 0 makes every entry
        // flush at once, since size >= 0 always holds; a negative size makes the ArrayList
        // constructor throw.
        sCacheSize = size;
        sListLogEntries = new ArrayList<>(sCacheSize);
    }

    /**
     * Flush logs
     */
    public synchronized static void forceFlush() {
        // Each logger gets the same list, and it is cleared only after all have run.
        for (ILogger logger : sListLoggers) {
            logger.flush(sListLogEntries);
        }
        sListLogEntries.clear();
    }

    private static void log(LogEntry entry) {
        // The entry is added before the size check so that it is part of the batch being flushed.
        sListLogEntries.add(entry);
        // With the default 200, the 200th entry gives size 200 >= 200, so every logger flushes all
        // 200 and the list is emptied.
        final boolean hasToFlush = sListLogEntries.size() >= sCacheSize;
        for (ILogger logger : sListLoggers) {
            logger.log(entry);
            if (hasToFlush)
                logger.flush(sListLogEntries);
        }
        if (hasToFlush)
            sListLogEntries.clear();
    }

    private static LogEntry createLogEntry(int severity, String message) {
        // This Throwable's trace starts in this method. Frame 1 is the public e/i/d/v/w method and
        // frame 2 is its caller, which is what the next method reads.
        Throwable t = new Throwable();
        return createLogEntry(severity, message, t);
    }

    private static LogEntry createLogEntry(int severity, String message, Throwable t) {
        StackTraceElement[] elements = t.getStackTrace();
        // getFileName gives the source file name, e.g. "MainActivity.java", which becomes the
        // entry's class name. A trace with fewer than three frames makes index 2 throw
        // ArrayIndexOutOfBoundsException.
        String className = elements[2].getFileName();
        String methodName = elements[2].getMethodName();
        int lineNumber = elements[2].getLineNumber();

        // A Throwable built with new Throwable() has a null message, so only caller-supplied
        // exceptions add " - " plus their message.
        if (t.getMessage() != null) {
            message += " - " + t.getMessage();
        }
        LogEntry entry = new LogEntry(severity, className, createLogMessage(methodName, lineNumber, message));

        return entry;
    }

    private static String createLogMessage(String methodName, int lineNumber, String log) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[").append(methodName).append(":").append(lineNumber).append("]");
        buffer.append(log);

        return buffer.toString();

    }

    /**
     * <pre>
     * Is the app debuggable.
     * </pre>
     *
     * @return true if logging is enabled
     */
    public static boolean isDebuggable() {
        // Not synchronized; it reads the flag that init and setDebuggable write.
        return sIsDebuggable;
    }

    /**
     * Export logs on crash
     *
     * @param exportLogsOnCrash True if export logs needed
     */
    public synchronized static void setExportLogsOnCrash(boolean exportLogsOnCrash) {
        sExportLogsOnCrash = exportLogsOnCrash;
    }

    /**
     * Set the debug mode
     *
     * @param debug enable logs
     */
    public synchronized static void setDebuggable(boolean debug) {
        sIsDebuggable = debug;
    }


    /**
     * Message-only variants record the location of the code that called them, through the
     * two-argument createLogEntry.
     */
    public synchronized static void e(String message) {
        if (isDebuggable()) {
            log(createLogEntry(ERROR, message));
        }
    }

    public synchronized static void i(String message) {
        if (isDebuggable()) {
            log(createLogEntry(INFO, message));
        }
    }

    public synchronized static void d(String message) {
        if (isDebuggable()) {
            log(createLogEntry(DEBUG, message));
        }
    }

    public synchronized static void v(String message) {
        if (isDebuggable()) {
            log(createLogEntry(VERBOSE, message));
        }
    }

    public synchronized static void w(String message) {
        if (isDebuggable()) {
            log(createLogEntry(WARN, message));
        }
    }

    /**
     * Throwable variants take file, method and line from the third frame of t's own trace,
     * wherever t was created.
     */
    public synchronized static void e(String message, Throwable t) {
        if (isDebuggable()) {
            log(createLogEntry(ERROR, message, t));
        }
    }

    public synchronized static void i(String message, Throwable t) {
        if (isDebuggable()) {
            log(createLogEntry(INFO, message, t));
        }
    }

    public synchronized static void d(String message, Throwable t) {
        if (isDebuggable()) {
            log(createLogEntry(DEBUG, message, t));
        }
    }

    public synchronized static void v(String message, Throwable t) {
        if (isDebuggable()) {
            log(createLogEntry(VERBOSE, message, t));
        }
    }

    public synchronized static void w(String message, Throwable t) {
        if (isDebuggable()) {
            log(createLogEntry(WARN, message, t));
        }
    }

    /**
     * The tag is set before log runs, so every logger sees it in both log and flush.
     */
    public synchronized static void e(String message, String tag) {
        if (isDebuggable()) {
            LogEntry entry = createLogEntry(ERROR, message);
            entry.setTag(tag);
            log(entry);
        }
    }

    public synchronized static void i(String message, String tag) {
        if (isDebuggable()) {
            LogEntry entry = createLogEntry(INFO, message);
            entry.setTag(tag);
            log(entry);
        }
    }

    public synchronized static void d(String message, String tag) {
        if (isDebuggable()) {
            LogEntry entry = createLogEntry(DEBUG, message);
            entry.setTag(tag);
            log(entry);
        }
    }

    public synchronized static void v(String message, String tag) {
        if (isDebuggable()) {
            LogEntry entry = createLogEntry(VERBOSE, message);
            entry.setTag(tag);
            log(entry);
        }
    }

    public synchronized static void w(String message, String tag) {
        if (isDebuggable()) {
            LogEntry entry = createLogEntry(WARN, message);
            entry.setTag(tag);
            log(entry);
        }
    }

    /**
     * Combines both: location from t's trace, plus the tag set before dispatch.
     */
    public synchronized static void e(String message, String tag, Throwable t) {
        if (isDebuggable()) {
            final LogEntry entry = createLogEntry(ERROR, message, t);
            entry.setTag(tag);
            log(entry);
        }
    }

    public synchronized static void i(String message, String tag, Throwable t) {
        if (isDebuggable()) {
            final LogEntry entry = createLogEntry(INFO, message, t);
            entry.setTag(tag);
            log(entry);
        }
    }

    public synchronized static void d(String message, String tag, Throwable t) {
        if (isDebuggable()) {
            final LogEntry entry = createLogEntry(DEBUG, message, t);
            entry.setTag(tag);
            log(entry);
        }
    }

    public synchronized static void v(String message, String tag, Throwable t) {
        if (isDebuggable()) {
            final LogEntry entry = createLogEntry(VERBOSE, message, t);
            entry.setTag(tag);
            log(entry);
        }
    }

    /**
     * Same path as the other tag-and-Throwable variants, at WARN severity.
     */
    public synchronized static void w(String message, String tag, Throwable t) {
        if (isDebuggable()) {
            final LogEntry entry = createLogEntry(WARN, message, t);
            entry.setTag(tag);
            log(entry);
        }
    }
}
