/*
 * Null-tolerant emptiness test; a string of spaces counts as not empty, since only its length is
 * checked.
 */
package fr.obrerex.text;

/**
 * String helpers
 */
public final class StringUtils {

    private StringUtils() {

    }

    /**
     * @param s a string, possibly null
     * @return true if the string is null or has no character
     */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
