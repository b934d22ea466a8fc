/*
 * One page of videos from the user's subscribed channels, with the next page string and the
 * subscriptionChannels string. videos starts empty, so an omitted list reads as empty rather than
 * null.
 */
package fr.tf1.wat.datamodel.logged;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Videos of the channels the user subscribed to
 */
public class LoggedVideos extends AbstractDataModel {

    private static final long serialVersionUID = -1491552064504936720L;

    @Expose
    private List<Video> videos = new ArrayList<Video>();
    @Expose
    private String nextPage;
    @Expose
    private String subscriptionChannels;

    public List<Video> getVideos() {
        return videos;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getSubscriptionChannels() {
        return subscriptionChannels;
    }
}
