/*
 * Event types posted on the bus; DisplayTheme carries the index of a theme to show.
 */
package fr.tf1.wat.network;

public class WSEvents {

    /**
     * Postable class
     */
    public static class DisplayTheme {

        public int indexTheme;

        public DisplayTheme(final int indexTheme) {
            this.indexTheme = indexTheme;
        }

    }
}
