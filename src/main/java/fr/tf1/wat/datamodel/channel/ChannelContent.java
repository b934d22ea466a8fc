/*
 * Describes one channel video by title, duration, pictures and link. Video extends it, so these
 * fields are shared by subscribed-channel videos.
 */
package fr.tf1.wat.datamodel.channel;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;
import fr.tf1.wat.datamodel.Pictures;

/**
 * Video of a channel
 */
public class ChannelContent extends AbstractDataModel {

    private static final long serialVersionUID = -2812189132123864696L;

    @Expose
    private String title;
    /**
     * Read as a double, so fractional values are kept.
     */
    @Expose
    private double duration;
    @Expose
    private Pictures pictures;
    @Expose
    private String link;

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public Pictures getPictures() {
        return pictures;
    }

    public String getLink() {
        return link;
    }
}
