/*
 * Carries one page number in a public field set by the constructor.
 */
package fr.tf1.wat.utils;

public class EventChangePage {

    public int mPage;

    public EventChangePage(int page) {
        mPage = page;
    }
}
