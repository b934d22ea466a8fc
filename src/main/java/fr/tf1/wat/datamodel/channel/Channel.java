/*
 * Wraps the ChannelItem held under results, the only field of a channel videos reply.
 */
package fr.tf1.wat.datamodel.channel;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Channel videos page
 */
public class Channel extends AbstractDataModel {

    private static final long serialVersionUID = -3768981613748343196L;

    @Expose
    private ChannelItem results;

    public ChannelItem getResults() {
        return results;
    }
}
