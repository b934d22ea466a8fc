/*
 * Wraps the PlayerListResults held under results, the only field of a player page reply.
 */
package fr.tf1.wat.datamodel.playerlist;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Player page
 */
public class PlayerList extends AbstractDataModel {

    private static final long serialVersionUID = -1192601573352060496L;

    @Expose
    private PlayerListResults results;

    public PlayerListResults getResults() {
        return results;
    }
}
