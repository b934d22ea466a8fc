/*
 * Holds three url strings for top videos, one each under wat, facebook and twitter. None is parsed
 * or checked, and a missing one reads as null.
 */
package fr.tf1.wat.datamodel.home;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Top videos urls
 */
public class TopsAPI extends AbstractDataModel {

    private static final long serialVersionUID = 2950462048378508299L;

    @Expose
    private String wat;
    @Expose
    private String facebook;
    @Expose
    private String twitter;

    public String getWat() {
        return wat;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }
}
