/*
 * Describes one video of a player list by id string, title, duration and pictures. Unlike
 * ChannelContent, it carries its own id rather than a link.
 */
package fr.tf1.wat.datamodel.playerlist;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;
import fr.tf1.wat.datamodel.Pictures;

/**
 * Video of a player playlist
 */
public class PlayerListContent extends AbstractDataModel {

    private static final long serialVersionUID = 722175211778104069L;

    @Expose
    private String playerListContentId;
    @Expose
    private String title;
    /**
     * Read as a double and returned unchanged, so fractional values are kept.
     */
    @Expose
    private double duration;
    @Expose
    private Pictures pictures;

    public String getPlayerListContentId() {
        return playerListContentId;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public Pictures getPictures() {
        return pictures;
    }
}
