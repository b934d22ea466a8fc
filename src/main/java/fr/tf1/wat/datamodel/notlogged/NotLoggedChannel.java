/*
 * Wraps the channel list of a reply. The list starts empty, so getChannels returns an empty list
 * when the reply omits it.
 */
package fr.tf1.wat.datamodel.notlogged;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Most followed or recommended channels
 */
public class NotLoggedChannel extends AbstractDataModel {

    private static final long serialVersionUID = -2405738143487428128L;

    @Expose
    private List<Channel> channels = new ArrayList<Channel>();

    public List<Channel> getChannels() {
        return channels;
    }
}
