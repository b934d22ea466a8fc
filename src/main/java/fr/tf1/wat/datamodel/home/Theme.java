/*
 * Describes one home page theme by name, color and link, all kept as plain strings; the color is
 * neither parsed nor checked here.
 */
package fr.tf1.wat.datamodel.home;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Theme of the home page
 */
public class Theme extends AbstractDataModel {

    private static final long serialVersionUID = -2986360959204237477L;

    @Expose
    private String name;
    @Expose
    private String color;
    @Expose
    private String link;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getLink() {
        return link;
    }
}
