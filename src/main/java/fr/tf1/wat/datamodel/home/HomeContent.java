package fr.tf1.wat.datamodel.home;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class HomeContent extends AbstractDataModel {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -1861393722675150439L;
	@Expose private ChannelAPI channelAPI;
	@Expose private SearchAPI searchAPI;
	/**
	 * Gson uses the field name "themes" as the JSON key, so renaming the field, not its accessors,
	 * changes the key.
	 */
	@Expose private ArrayList<Theme> themes;
	@Expose private TopsAPI topsAPI;
	@Expose private UserAPI userAPI;
	@Expose private StaticPagesAPI staticPages;
	
	/**
	 * @return the list
	 */
	public List<Theme> getThemeList() {
		// Returns the stored list itself, or null if none was set; changes made through it alter
		// this model.
		return themes;
	}
	/**
	 * @param list the list to set
	 */
	public void setList(ArrayList<Theme> list) {
		this.themes = list;
	}
	/**
	 * @return the topsAPI
	 */
	public TopsAPI getTopsAPI() {
		return topsAPI;
	}
	/**
	 * @param topsAPI the topsAPI to set
	 */
	public void setTopsAPI(TopsAPI topsAPI) {
		this.topsAPI = topsAPI;
	}
	/**
	 * @return the channelAPI
	 */
	public ChannelAPI getChannelAPI() {
		return channelAPI;
	}
	/**
	 * @param channelAPI the channelAPI to set
	 */
	public void setChannelAPI(ChannelAPI channelAPI) {
		this.channelAPI = channelAPI;
	}
	/**
	 * @return the searchAPI
	 */
	public SearchAPI getSearchAPI() {
		return searchAPI;
	}
	/**
	 * @param searchAPI the searchAPI to set
	 */
	public void setSearchAPI(SearchAPI searchAPI) {
		this.searchAPI = searchAPI;
	}
	/**
	 * @return the userAPI
	 */
	public UserAPI getUserAPI() {
		return userAPI;
	}
	/**
	 * @param userAPI the userAPI to set
	 */
	public void setUserAPI(UserAPI userAPI) {
		this.userAPI = userAPI;
	}
	/**
	 * @return the staticPages
	 */
	public StaticPagesAPI getStaticPages() {
		return staticPages;
	}
	/**
	 * @param staticPages the staticPages to set
	 */
	public void setStaticPages(StaticPagesAPI staticPages) {
		this.staticPages = staticPages;
	}
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
	@Override
	public int hashCode() {
		// Every field feeds the hash, so calling a setter on an instance held in a hash-based
		// collection loses it there.
		return HashCodeBuilder.reflectionHashCode(this);
	}
	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
	}
}
