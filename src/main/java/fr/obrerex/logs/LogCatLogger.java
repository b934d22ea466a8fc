/*
 * Sends each entry straight to logcat, using its severity as the logcat priority and its tag or,
 * when it has none, its class name. Batching and export do nothing, since logcat already holds the
 * lines.
 */
package fr.obrerex.logs;

import android.util.Log;

import java.util.List;

/**
 * Writes each entry to logcat, under its tag, or its file name when it has none
 */
public class LogCatLogger implements ILogger {

    @Override
    public void log(LogEntry entry) {
        Log.println(entry.getSeverity(), entry.getTag() != null ? entry.getTag() : entry.getClassName(), entry.getMessage());
    }

    @Override
    public void flush(List<LogEntry> entries) {

    }

    @Override
    public void exportLogs() {

    }
}
