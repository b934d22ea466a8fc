/*
 * Holds the page title and the ordered videos of a player list. content starts as an empty list,
 * so an omitted field reads as empty rather than null.
 */
package fr.tf1.wat.datamodel.playerlist;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Player playlist
 */
public class PlayerListResults extends AbstractDataModel {

    private static final long serialVersionUID = 4404304231209110331L;

    @Expose
    private String pageTitle;
    @Expose
    private List<PlayerListContent> content = new ArrayList<PlayerListContent>();

    public String getPageTitle() {
        return pageTitle;
    }

    public List<PlayerListContent> getContent() {
        return content;
    }
}
