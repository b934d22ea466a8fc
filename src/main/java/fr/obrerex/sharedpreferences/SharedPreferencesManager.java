/*
 * Process-wide singleton over one SharedPreferences file. intiSharedPreference sets the file name
 * and mode, then each typed save or get opens that file through the context it is given. The
 * single instance holds the name and mode, so they must be set before the first read or write, and
 * changing them later sends every caller to another file.
 */
package fr.obrerex.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Access to one shared preferences file, whose name and mode are given once by intiSharedPreference
 */
public final class SharedPreferencesManager {
    private static SharedPreferencesManager sInstance;

    private String mName;
    /**
     * Used when intiSharedPreference is never called; mName has no default.
     */
    private int mMode = Context.MODE_PRIVATE;

    private SharedPreferencesManager() {

    }

    public static synchronized SharedPreferencesManager getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreferencesManager();
        }
        return sInstance;
    }

    /**
     * @param name preferences file name
     * @param mode Context mode, e.g. Context.MODE_PRIVATE
     */
    public void intiSharedPreference(String name, int mode) {
        mName = name;
        mMode = mode;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(mName, mMode);
    }

    public void saveString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get made right
        // after already sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public void saveLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * The default is returned only for absent keys; reading a key that was saved with another
     * type, such as an int, throws ClassCastException.
     */
    public long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public void saveInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public int getInteger(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public void saveBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public void removePreferences(Context context, String key) {
        // Removing a key that is absent changes nothing.
        getPreferences(context).edit().remove(key).apply();
    }
}
