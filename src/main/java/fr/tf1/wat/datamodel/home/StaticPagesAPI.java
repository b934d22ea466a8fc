/*
 * Holds the urls of two static pages in the fields cgu and mentionsLegales; each is null when the
 * reply omits it.
 */
package fr.tf1.wat.datamodel.home;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Static pages urls
 */
public class StaticPagesAPI extends AbstractDataModel {

    private static final long serialVersionUID = 8977498717432141L;

    @Expose
    private String cgu;
    @Expose
    private String mentionsLegales;

    public String getCgu() {
        return cgu;
    }

    public String getMentionsLegales() {
        return mentionsLegales;
    }
}
