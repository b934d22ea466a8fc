/*
 * One item of a theme's contents, filled from the service reply through Gson. Every field carries
 * Gson's @Expose mark and has a getter but no setter, so an instance holds only what parsing put
 * in it.
 */
package fr.tf1.wat.datamodel.theme;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;
import fr.tf1.wat.datamodel.Pictures;

/**
 * Video or album of a theme
 */
public class Content extends AbstractDataModel {

    private static final long serialVersionUID = -2841138710184730216L;

    @Expose
    private String type;
    @Expose
    private String title;
    /**
     * A double, so fractional values parse; a value absent from the reply stays 0.
     */
    @Expose
    private double duree;
    @Expose
    private Pictures pictures;
    @Expose
    private String channelIcon;
    @Expose
    private String channelName;
    @Expose
    private int themeContentId;
    @Expose
    private String link;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public double getDuree() {
        return duree;
    }

    public Pictures getPictures() {
        return pictures;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getThemeContentId() {
        return themeContentId;
    }

    public String getLink() {
        return link;
    }
}
