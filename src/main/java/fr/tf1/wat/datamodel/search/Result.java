/*
 * Describes one video found by a search: title, duration, author, icon, and three address strings,
 * preview_url, link and url. All values are kept as parsed with no conversion; missing strings
 * read as null and a missing duration as 0.
 */
package fr.tf1.wat.datamodel.search;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Video found by a search
 */
public class Result extends AbstractDataModel {

    private static final long serialVersionUID = 329913290008913857L;

    @Expose
    private String title;
    @Expose
    private double duration;
    @Expose
    private String preview_url;
    @Expose
    private String author;
    @Expose
    private String link;
    @Expose
    private String url;
    @Expose
    private String icon;

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public String getAuthor() {
        return author;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
