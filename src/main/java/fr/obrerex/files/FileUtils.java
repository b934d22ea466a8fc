/*
 * Stores one Java-serialized object per file in the app's private files folder and reads it back.
 * The key is used as the file name, so saving under a key overwrites the object saved before, and
 * loading needs the same key with the object's class available.
 */
package fr.obrerex.files;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects kept in the application's internal files folder
 */
public final class FileUtils {

    private FileUtils() {

    }

    /**
     * @param context Context
     * @param key     file name
     * @return the object saved under this key
     * @throws java.io.FileNotFoundException if nothing is saved under this key
     */
    public static Object loadObjectFromApplicationInternalMemory(Context context, String key) throws IOException, ClassNotFoundException {
        // Opening fails with FileNotFoundException before any stream exists, so nothing needs
        // closing then; the result is whatever object was written, and the caller must cast it.
        ObjectInputStream in = new ObjectInputStream(context.openFileInput(key));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    /**
     * @param context Context
     * @param key     file name
     * @param object  the object to save, replacing any saved under this key
     */
    public static void saveObjectInApplicationInternalMemory(Context context, String key, Serializable object) throws IOException {
        // MODE_PRIVATE replaces the file's content rather than appending to it; closing in finally
        // flushes the serialized bytes to the file.
        ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE));
        try {
            out.writeObject(object);
        } finally {
            out.close();
        }
    }
}
