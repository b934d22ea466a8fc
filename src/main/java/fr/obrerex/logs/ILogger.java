package fr.obrerex.logs;

import java.util.List;

/**
 * A destination of the logs registered in LogObreRex
 */
public interface ILogger {

    /**
     * @param entry each entry, when it is logged
     */
    void log(LogEntry entry);

    /**
     * @param entries the buffered batch; the list is cleared after the call, so it must not be kept
     */
    void flush(List<LogEntry> entries);

    /**
     * Puts the logs where the user can take them
     */
    void exportLogs();
}
