/*
 * One page of the user's subscribed channels, with the next page string and a total notification
 * count. channels starts as an empty list, so an omitted list reads as empty rather than null.
 */
package fr.tf1.wat.datamodel.logged;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels the user subscribed to
 */
public class LoggedChannels extends AbstractDataModel {

    private static final long serialVersionUID = 2299057499071720769L;

    @Expose
    private List<Channel> channels = new ArrayList<Channel>();
    @Expose
    private String nextPage;
    @Expose
    private int notificationVideos;

    public List<Channel> getChannels() {
        return channels;
    }

    public String getNextPage() {
        return nextPage;
    }

    public int getNotificationVideos() {
        return notificationVideos;
    }
}
