/*
 * Record of one log call, immutable except for its tag and stamped with its creation time. Loggers
 * use the tag when it is set and the class name otherwise.
 */
package fr.obrerex.logs;

/**
 * One log line, as LogObreRex hands it to the loggers
 */
public class LogEntry {
    private final int mSeverity;
    private final String mClassName;
    private final String mMessage;
    private final long mTimestamp;
    /**
     * Null until setTag is called; the only field that can change.
     */
    private String mTag;

    /**
     * @param severity  a LogObreRex level
     * @param className the caller's source file name
     * @param message   the formatted message
     */
    public LogEntry(int severity, String className, String message) {
        mSeverity = severity;
        mClassName = className;
        mMessage = message;
        // Wall-clock milliseconds since the epoch, taken at construction, so it is the time the
        // entry was created, not the time a logger writes it.
        mTimestamp = System.currentTimeMillis();
    }

    public int getSeverity() {
        return mSeverity;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getMessage() {
        return mMessage;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }
}
