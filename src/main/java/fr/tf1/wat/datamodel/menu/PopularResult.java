/*
 * Lists the popular channels of the menu. The list starts empty, so a reply without channels gives
 * an empty list, not null.
 */
package fr.tf1.wat.datamodel.menu;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Popular channels of the menu
 */
public class PopularResult extends AbstractDataModel {

    private static final long serialVersionUID = 3314669673589250934L;

    @Expose
    private List<PopularItem> channels = new ArrayList<PopularItem>();

    public List<PopularItem> getChannels() {
        return channels;
    }
}
