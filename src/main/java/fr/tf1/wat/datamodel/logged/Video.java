/*
 * Adds author and channelVignette strings to the title, duration, pictures and link inherited from
 * ChannelContent.
 */
package fr.tf1.wat.datamodel.logged;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.channel.ChannelContent;

/**
 * Video of a channel the user subscribed to
 */
public class Video extends ChannelContent {

    private static final long serialVersionUID = -1129924600382836709L;

    @Expose
    private String author;
    @Expose
    private String channelVignette;

    public String getAuthor() {
        return author;
    }

    public String getChannelVignette() {
        return channelVignette;
    }
}
