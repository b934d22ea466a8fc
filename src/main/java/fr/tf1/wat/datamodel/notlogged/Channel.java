/*
 * Extends the popular item with an integer id and video and subscriber counts. The logged and
 * search channel models build on it, so changes here reach them too.
 */
package fr.tf1.wat.datamodel.notlogged;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.menu.PopularItem;

/**
 * Channel proposed to a user who is not logged in
 */
public class Channel extends PopularItem {

    private static final long serialVersionUID = 1980804348030497870L;

    @Expose
    private int id;
    @Expose
    private int totalVideos;
    @Expose
    private int totalSubscribers;

    public int getId() {
        return id;
    }

    public int getTotalVideos() {
        return totalVideos;
    }

    public int getTotalSubscribers() {
        return totalSubscribers;
    }
}
