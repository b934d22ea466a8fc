/*
 * Describes a popular channel by title, vignette and link. The not-logged Channel extends it, so
 * these three fields are shared by every channel model built on it.
 */
package fr.tf1.wat.datamodel.menu;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Popular channel
 */
public class PopularItem extends AbstractDataModel {

    private static final long serialVersionUID = -94157608700401071L;

    @Expose
    private String title;
    @Expose
    private String vignette;
    @Expose
    private String link;

    public String getTitle() {
        return title;
    }

    public String getVignette() {
        return vignette;
    }

    public String getLink() {
        return link;
    }
}
