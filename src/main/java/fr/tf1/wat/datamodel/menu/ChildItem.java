/*
 * Describes one menu entry by name, optional color, icon url or icon resource, and redirect link.
 * Only the name is fixed at construction; the rest is set afterwards through setters. It has no
 * @Expose fields and is built in code rather than parsed.
 */
package fr.tf1.wat.datamodel.menu;

/**
 * Entry of a menu group
 */
public class ChildItem {

    private String name;
    /**
     * -1 when the entry has no color of its own
     */
    private int color = -1;
    private String iconUrl;
    private String redirectLink;
    /**
     * Stays 0 until setIconRessource is called.
     */
    private int iconRessource;

    public ChildItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public int getIconRessource() {
        return iconRessource;
    }

    public void setIconRessource(int iconRessource) {
        this.iconRessource = iconRessource;
    }
}
