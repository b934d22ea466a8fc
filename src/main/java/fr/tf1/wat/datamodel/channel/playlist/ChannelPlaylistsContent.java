/*
 * Describes one channel playlist by title, video count, pictures and link. It has the same shape
 * as ChannelContent, but an integer video count takes the place of a duration.
 */
package fr.tf1.wat.datamodel.channel.playlist;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;
import fr.tf1.wat.datamodel.Pictures;

/**
 * Playlist of a channel
 */
public class ChannelPlaylistsContent extends AbstractDataModel {

    private static final long serialVersionUID = 4366382437492708805L;

    @Expose
    private String title;
    @Expose
    private int totalVideos;
    @Expose
    private Pictures pictures;
    @Expose
    private String link;

    public String getTitle() {
        return title;
    }

    public int getTotalVideos() {
        return totalVideos;
    }

    public Pictures getPictures() {
        return pictures;
    }

    public String getLink() {
        return link;
    }
}
