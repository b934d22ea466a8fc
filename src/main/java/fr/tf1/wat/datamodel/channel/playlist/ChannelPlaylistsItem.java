/*
 * Models a channel playlist listing as filled from JSON by Gson: name and playlist strings, image
 * and author strings, counts, a list of ChannelPlaylistsContent entries, and page and sort
 * strings. It extends AbstractDataModel, so it carries cache expiry, last-modified and key values
 * and is serializable. Fields are reached through plain accessors, getContents returns the live
 * list, and equals, hashCode and toString reflect over every field, inherited ones included.
 */
package fr.tf1.wat.datamodel.channel.playlist;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Channel playlist details model
 * 
 * 
 */
public class ChannelPlaylistsItem extends AbstractDataModel {

    /**
     * Fixes the Java serialization version; changing it stops earlier serialized instances from
     * being read back.
     */
    private static final long serialVersionUID = 927241935114728750L;

    /**
     * Primitive counts read 0 when the JSON omits them or sends null, so 0 also means missing.
     */
    @Expose
    private int numberVideos;
    @Expose
    private String channelplaylist;
    @Expose
    private String channelName;
    @Expose
    private String icon;
    @Expose
    private String imageBackground;
    @Expose
    private String author;
    @Expose
    private int numberSubscribers;
    private String sortBy;
    /**
     * Starts as an empty ArrayList, so an item built by the no-argument constructor or parsed
     * without contents returns an empty list; a JSON null or setContents(null) leaves null
     * instead.
     */
    @Expose
    private List<ChannelPlaylistsContent> contents = new ArrayList<ChannelPlaylistsContent>();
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
    public List<ChannelPlaylistsContent> getContents() {
        // Returns the stored list itself, so changes made by the caller alter this item and its
        // equals and hashCode results.
        return contents;
    }

    /**
     * 
     * @return the sort
     */
    public String getSortBy() {
        return this.sortBy;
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
        return this.icon;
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
        return this.imageBackground;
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
        return this.author;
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
        return this.numberVideos;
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
        return this.numberSubscribers;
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
    public void setContents(List<ChannelPlaylistsContent> contents) {
        // Stores the given reference as is, null included.
        this.contents = contents;
    }

    /**
     * Page strings are kept exactly as received; nothing here parses them.
     */
    public String getNextPage() {
        return this.nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public String getPage() {
        return this.page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSortByView() {
        return this.sortByView;
    }

    public String getSortByDate() {
        return this.sortByDate;
    }

    public void setSortByDate(String sortByDate) {
        this.sortByDate = sortByDate;
    }

    public String getSortByDuration() {
        return this.sortByDuration;
    }

    public void setSortByDuration(String sortByDuration) {
        this.sortByDuration = sortByDuration;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelplaylist() {
        return this.channelplaylist;
    }

    public void setChannelplaylist(String channelplaylist) {
        this.channelplaylist = channelplaylist;
    }

    public void setSortByView(String sortByView) {
        this.sortByView = sortByView;
    }

    /**
     * Prints every non-static field up the class chain, inherited cache key and times included.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Equal only when every field matches, the contents list through List.equals and inherited
     * expiry included; null or an unrelated class gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

}
