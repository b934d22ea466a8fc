/*
 * Logger that ignores single entries and, on each flush, appends the whole batch as text lines to
 * logs.txt, either in the app's files folder or in a given folder. exportLogs copies that file to
 * the app's external files folder. Both swallow IO errors, so a failed write drops its batch
 * without notice.
 */
package fr.obrerex.logs;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Appends each flushed batch to a file
 */
public class FileLogger implements ILogger {
    private static final String FILE_NAME = "logs.txt";

    /**
     * Needed only by exportLogs, to find the external files folder.
     */
    private final Context mContext;
    private final File mFile;

    /**
     * Logs in the application's files folder
     *
     * @param context Context
     */
    public FileLogger(Context context) {
        this(context, context.getFilesDir().getAbsolutePath());
    }

    /**
     * @param context          Context
     * @param parentFolderPath folder of the log file
     */
    public FileLogger(Context context, String parentFolderPath) {
        mContext = context;
        mFile = new File(parentFolderPath, FILE_NAME);
    }

    @Override
    public void log(LogEntry entry) {
        // Entries are written by batch, on flush.
    }

    @Override
    public void flush(List<LogEntry> entries) {
        // A new formatter is made on each flush because SimpleDateFormat is not thread-safe;
        // Locale.US keeps the digits the same on every device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        try {
            // Creates the parent folder when a custom path does not exist yet; the result is
            // ignored because an existing folder also returns false.
            mFile.getParentFile().mkdirs();
            // true opens the file in append mode, so batches pile up across flushes and app runs.
            FileWriter writer = new FileWriter(mFile, true);
            try {
                for (LogEntry entry : entries) {
                    // Each line holds the time, the numeric severity, the tag or else the class
                    // name, and the message. For example, severity 4, no tag, class name Main.java
                    // and message start give "<time> 4/Main.java: start".
                    writer.write(format.format(new Date(entry.getTimestamp())) + " " + entry.getSeverity() + "/"
                            + (entry.getTag() != null ? entry.getTag() : entry.getClassName()) + ": " + entry.getMessage() + "\n");
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // Logging must never break the caller.
        }
    }

    /**
     * Copies the log file to the application's external files folder
     */
    @Override
    public void exportLogs() {
        File folder = mContext.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable; nothing is copied
        // then, nor when no batch has been flushed yet.
        if (folder == null || !mFile.exists()) {
            return;
        }
        try {
            InputStream in = new FileInputStream(mFile);
            // Overwrites any earlier export of the same name.
            OutputStream out = new FileOutputStream(new File(folder, FILE_NAME));
            try {
                byte[] buffer = new byte[4096];
                int read;
                // Copies in 4096-byte chunks until read returns -1 at the end of the file.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            // Logging must never break the caller.
        }
    }
}
