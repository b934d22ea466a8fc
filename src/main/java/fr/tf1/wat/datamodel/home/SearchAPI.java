/*
 * Holds the search url and, kept apart from it, the name of the query parameter, both as plain
 * strings with no checks.
 */
package fr.tf1.wat.datamodel.home;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Search url and its query parameter
 */
public class SearchAPI extends AbstractDataModel {

    private static final long serialVersionUID = 2068628598601263910L;

    @Expose
    private String url;
    @Expose
    private String searchContentParameter;

    public String getUrl() {
        return url;
    }

    public String getSearchContentParameter() {
        return searchContentParameter;
    }
}
