/*
 * Checks typed e-mail addresses against Android's built-in Patterns.EMAIL_ADDRESS.
 */
package fr.obrerex.regex;

import android.util.Patterns;

/**
 * Regular expression checks
 */
public final class RegexUtils {

    private RegexUtils() {

    }

    /**
     * @param email the address typed by the user
     * @return true if it has the form of an e-mail address
     */
    public static boolean isEmailValid(String email) {
        // matches() needs the whole string to fit the pattern, so any text around an address makes
        // it invalid.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
