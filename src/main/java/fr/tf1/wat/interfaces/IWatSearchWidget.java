/*
 * Contract for a search widget to report the query a user submits.
 */
package fr.tf1.wat.interfaces;

public interface IWatSearchWidget {

    /**
     * Fired when a search is launched
     *
     * @param query query to search
     */
    public void onWatSearchLaunched(String query);

}
