package fr.tf1.wat.datamodel.home;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Every field is a String, and all of them take part in equals, hashCode and toString.
 */
public class UserAPI extends AbstractDataModel {

	private static final long serialVersionUID = -5147967453012782425L;
	@Expose private String authentication;
	@Expose private String authenticationFacebook;
	@Expose private String authenticationTwitter;
	@Expose private String registration;
	@Expose private String forgetPassword;
	@Expose private String changePassword;
	/**
	 * The field name ends in "s" but its accessors do not; the JSON key follows the field,
	 * "subscriptionsChannels".
	 */
	@Expose private String subscriptionsChannels;
	@Expose private String subscriptionsVideos;
	@Expose private String notification;
	@Expose private String subscribeToChannel;
	@Expose private String unsubscribeFromChannel;
	@Expose private String newsletter;
	@Expose private String alertPlayer;
	/**
	 * This is held as a String, not a boolean, so callers compare text rather than test a flag.
	 */
	@Expose private String isSubscribeNewsletter;


	/**
	 * @return the authentication
	 */
	public String getAuthentication() {
		return authentication;
	}

	/**
	 * @param authentication
	 *            the authentication to set
	 */
	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}

	/**
	 * @return the authenticationFacebook
	 */
	public String getAuthenticationFacebook() {
		return authenticationFacebook;
	}

	/**
	 * @param authenticationFacebook
	 *            the authenticationFacebook to set
	 */
	public void setAuthenticationFacebook(String authenticationFacebook) {
		this.authenticationFacebook = authenticationFacebook;
	}

	/**
	 * @return the authenticationTwitter
	 */
	public String getAuthenticationTwitter() {
		return authenticationTwitter;
	}

	/**
	 * @param authenticationTwitter
	 *            the authenticationTwitter to set
	 */
	public void setAuthenticationTwitter(String authenticationTwitter) {
		this.authenticationTwitter = authenticationTwitter;
	}

	/**
	 * @return the registration
	 */
	public String getRegistration() {
		return registration;
	}

	/**
	 * @param registration
	 *            the registration to set
	 */
	public void setRegistration(String registration) {
		this.registration = registration;
	}

	/**
	 * @return the forgetPassword
	 */
	public String getForgetPassword() {
		return forgetPassword;
	}

	/**
	 * @param forgetPassword
	 *            the forgetPassword to set
	 */
	public void setForgetPassword(String forgetPassword) {
		this.forgetPassword = forgetPassword;
	}

	/**
	 * @return the changePassword
	 */
	public String getChangePassword() {
		return changePassword;
	}

	/**
	 * @param changePassword
	 *            the changePassword to set
	 */
	public void setChangePassword(String changePassword) {
		this.changePassword = changePassword;
	}

	/**
	 * @return the subscriptionsChannels
	 */
	public String getSubscriptionsChannel() {
		return subscriptionsChannels;
	}

	/**
	 * @param subscriptionsChannel
	 *            the subscriptionsChannel to set
	 */
	public void setSubscriptionsChannel(String subscriptionsChannel) {
		// The parameter name is singular, but it sets subscriptionsChannels, the field read by
		// getSubscriptionsChannel.
		this.subscriptionsChannels = subscriptionsChannel;
	}

	/**
	 * @return the subscriptionsVideos
	 */
	public String getSubscriptionsVideos() {
		return subscriptionsVideos;
	}

	/**
	 * @param subscriptionsVideos
	 *            the subscriptionsVideos to set
	 */
	public void setSubscriptionsVideos(String subscriptionsVideos) {
		this.subscriptionsVideos = subscriptionsVideos;
	}

	/**
	 * @return the notification
	 */
	public String getNotification() {
		return notification;
	}

	/**
	 * @param notification
	 *            the notification to set
	 */
	public void setNotification(String notification) {
		this.notification = notification;
	}
	
	/**
	 * @return the subscribeToChannel
	 */
	public String getSubscribeToChannel() {
		return subscribeToChannel;
	}

	/**
	 * @param subscribeToChannel
	 *            the subscribeToChannel to set
	 */
	public void setSubscribeToChannel(String subscribeToChannel) {
		this.subscribeToChannel = subscribeToChannel;
	}

	/**
	 * @return the unsubscribeFromChannel
	 */
	public String getUnsubscribeFromChannel() {
		return unsubscribeFromChannel;
	}

	/**
	 * @param unsubscribeFromChannel
	 *            the unsubscribeFromChannel to set
	 */
	public void setUnsubscribeFromChannel(String unsubscribeFromChannel) {
		this.unsubscribeFromChannel = unsubscribeFromChannel;
	}
	
	
	public String getNewsletter() {
		return newsletter;
	}

	/**
	 * @param newsletter the newsletter to set
	 */
	public void setNewsletter(String newsletter) {
		this.newsletter = newsletter;
	}
	
	public String getAlertPlayer(){
		return alertPlayer;
	}
	
	public void setAlertPlayer(String alert){
		this.alertPlayer = alert;
	}
	
	public String getIsSubscribeNewsletter(){
		return isSubscribeNewsletter;
	}
	
	public void setIsSubscribeNewsletter(String isSubscribe){
		this.isSubscribeNewsletter = isSubscribe;
	}
	
	@Override
	public String toString() {
		// The result includes every field, so all strings set here appear in it in full.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Setters change this hash, so an instance must not be mutated while it is a HashSet
		// member or a HashMap key.
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object obj) {
		// Returns true only when every field matches. Null fields count as equal, so two instances
		// with no fields set are equal.
		return EqualsBuilder.reflectionEquals(this, obj);
	}
}
