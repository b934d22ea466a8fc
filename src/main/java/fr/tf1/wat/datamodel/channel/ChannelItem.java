/*
 * Models one channel as filled from JSON by Gson: descriptive strings, an id, counts, a list of
 * ChannelContent entries, and page and sort strings. It extends AbstractDataModel, so it also
 * carries cache expiry, last-modified and key values and is serializable. Callers read and replace
 * fields through plain accessors, and getContents hands out the stored list itself. equals,
 * hashCode and toString reflect over every field, inherited ones included.
 */
package fr.tf1.wat.datamodel.channel;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Channel details model
 * 
 * 
 */
public class ChannelItem extends AbstractDataModel {

    /**
     * Fixes the Java serialization version; changing it stops earlier serialized instances from
     * being read back.
     */
    private static final long serialVersionUID = -4202864914604384923L;

    @Expose
    private String channelName;
    @Expose
    private String channelplaylist;
    @Expose
    private String legalInformation;
    /**
     * Primitive, so it reads 0 when the JSON omits it; on an explicit JSON null Gson leaves a
     * primitive untouched, so it stays 0 as well.
     */
    @Expose
    private int channelId;
    @Expose
    private String sortBy;
    @Expose
    private String icon;
    @Expose
    private String imageBackground;
    @Expose
    private String author;
    /**
     * Counts default to 0 when absent, so a real 0 cannot be told apart from a missing value.
     */
    @Expose
    private int numberVideos;
    @Expose
    private int numberSubscribers;
    /**
     * Starts as an empty ArrayList, so an item built by the implicit no-argument constructor, or
     * parsed from JSON without contents, returns an empty list; a JSON null or setContents(null)
     * replaces it with null.
     */
    @Expose
    private List<ChannelContent> contents = new ArrayList<ChannelContent>();
    /**
     * Page values are kept as strings exactly as received; nothing in this class parses or checks
     * them.
     */
    @Expose
    private String nextPage;
    @Expose
    private String page;
    @Expose
    private String sortByView;
    @Expose
    private String sortByDate;
    @Expose
    private String sortByDuration;

    /**
     * @return the contents
     */
    public List<ChannelContent> getContents() {
        // Returns the stored list, not a copy, so adding or removing entries changes this item and
        // its equals and hashCode results.
        return contents;
    }

    /**
     * 
     * @return the channelId
     */
    public int getChannelId() {
        return channelId;
    }

    /**
     * @param channelId
     *            the channelId to set
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * 
     * @return the sort
     */
    public String getSortBy() {
        return sortBy;
    }

    /**
     * @param sortBy
     *            the sort
     */
    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @param icon
     *            the icon to set
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @return the imageBackground
     */
    public String getImageBackground() {
        return imageBackground;
    }

    /**
     * @param imageBackground
     *            the imageBackground to set
     */
    public void setImageBackground(String imageBackground) {
        this.imageBackground = imageBackground;
    }

    /**
     * @return the author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * @param author
     *            the author to set
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * @return the numberVideos
     */
    public int getNumberVideos() {
        return numberVideos;
    }

    /**
     * @param numberVideos
     *            the numberVideos to set
     */
    public void setNumberVideos(int numberVideos) {
        this.numberVideos = numberVideos;
    }

    /**
     * @return the numberSubscribers
     */
    public int getNumberSubscribers() {
        return numberSubscribers;
    }

    /**
     * @param numberSubscribers
     *            the numberSubscribers to set
     */
    public void setNumberSubscribers(int numberSubscribers) {
        this.numberSubscribers = numberSubscribers;
    }

    /**
     * @param contents
     *            the contents to set
     */
    public void setContents(List<ChannelContent> contents) {
        // Keeps the caller's list reference, so later changes to that list show through this item.
        this.contents = contents;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * The sortByView, sortByDate and sortByDuration strings are stored independently of sortBy;
     * nothing here derives one from another.
     */
    public String getSortByView() {
        return sortByView;
    }

    public String getSortByDate() {
        return sortByDate;
    }

    public void setSortByDate(String sortByDate) {
        this.sortByDate = sortByDate;
    }

    public String getSortByDuration() {
        return sortByDuration;
    }

    public void setSortByDuration(String sortByDuration) {
        this.sortByDuration = sortByDuration;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelplaylist() {
        return channelplaylist;
    }

    public void setChannelplaylist(String channelplaylist) {
        this.channelplaylist = channelplaylist;
    }

    public String getLegalInformation() {
        return legalInformation;
    }

    public void setLegalInformation(String legalInformation) {
        this.legalInformation = legalInformation;
    }

    public void setSortByView(String sortByView) {
        this.sortByView = sortByView;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Hashes the same fields as equals, including the contents list and inherited cache values, so
     * mutating the item inside a hashed collection loses it there.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Compares every field, the contents list through List.equals and the inherited cache expiry
     * too, so two copies of one channel with different expire times are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

}
