/*
 * Reuses the not-logged channel fields unchanged for a channel found by a search.
 */
package fr.tf1.wat.datamodel.search;

import fr.tf1.wat.datamodel.notlogged.Channel;

/**
 * Channel found by a search
 */
public class ChannelsResult extends Channel {

    private static final long serialVersionUID = -938469799531928078L;
}
