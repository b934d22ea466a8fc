/*
 * Wraps the ChannelPlaylistsItem held under results, the only field of a channel playlists reply.
 */
package fr.tf1.wat.datamodel.channel.playlist;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Channel playlists page
 */
public class ChannelPlaylists extends AbstractDataModel {

    private static final long serialVersionUID = -1038127118051591709L;

    @Expose
    private ChannelPlaylistsItem results;

    public ChannelPlaylistsItem getResults() {
        return results;
    }
}
