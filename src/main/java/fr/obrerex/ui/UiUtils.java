/*
 * Converts dp to pixels with the screen density, rounding to the nearest: 16 dp at density 2.0
 * gives 32 px, and 3 dp at 1.5 gives round(4.5) = 5.
 */
package fr.obrerex.ui;

import android.content.Context;

/**
 * Screen helpers
 */
public final class UiUtils {

    private UiUtils() {

    }

    /**
     * @param context Context
     * @param dp      a size in density-independent pixels
     * @return the size in pixels on this screen
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
