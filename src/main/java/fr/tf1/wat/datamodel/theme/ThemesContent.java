/*
 * One page of a theme's contents: the items, an empty list unless the reply sets it, and the link
 * to the next page, null when the reply has none.
 */
package fr.tf1.wat.datamodel.theme;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Contents of a theme
 */
public class ThemesContent extends AbstractDataModel {

    private static final long serialVersionUID = 3528001856156538048L;

    @Expose
    private List<Content> contents = new ArrayList<Content>();
    @Expose
    private String nextPage;

    public List<Content> getContents() {
        return contents;
    }

    public String getNextPage() {
        return nextPage;
    }
}
