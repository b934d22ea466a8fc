/*
 * One page of search results with the next page string. results starts empty, so an omitted list
 * reads as empty rather than null.
 */
package fr.tf1.wat.datamodel.search;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Videos found by a search
 */
public class Search extends AbstractDataModel {

    private static final long serialVersionUID = 2394510969204883119L;

    @Expose
    private List<Result> results = new ArrayList<Result>();
    @Expose
    private String nextPage;

    public List<Result> getResults() {
        return results;
    }

    public String getNextPage() {
        return nextPage;
    }
}
