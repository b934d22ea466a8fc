/*
 * Holds three url strings, one for each channel list: recommendation, mostFollowed and popular.
 * Each getter returns its string unchanged, or null when the reply omits it.
 */
package fr.tf1.wat.datamodel.home;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Channel list urls
 */
public class ChannelAPI extends AbstractDataModel {

    private static final long serialVersionUID = 3222633803992457977L;

    @Expose
    private String recommendation;
    @Expose
    private String mostFollowed;
    @Expose
    private String popular;

    public String getRecommendation() {
        return recommendation;
    }

    public String getMostFollowed() {
        return mostFollowed;
    }

    public String getPopular() {
        return popular;
    }
}
