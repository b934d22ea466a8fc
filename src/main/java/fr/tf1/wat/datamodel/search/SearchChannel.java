/*
 * A page of channels found by a search: the parsed results, an empty list unless the reply sets
 * it, and the link to the next page, null when the reply has none.
 */
package fr.tf1.wat.datamodel.search;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels found by a search
 */
public class SearchChannel extends AbstractDataModel {

    private static final long serialVersionUID = -502881698382960062L;

    @Expose
    private List<ChannelsResult> results = new ArrayList<ChannelsResult>();
    @Expose
    private String nextPage;

    public List<ChannelsResult> getResults() {
        return results;
    }

    public String getNextPage() {
        return nextPage;
    }
}
