/*
 * Carries the channel id of a subscribe attempt refused because the session had expired.
 */
package fr.tf1.wat.utils;

public class EventLaunchLoginForSubscription {

    public int mChannelId;

    public EventLaunchLoginForSubscription(int channelId) {
        mChannelId = channelId;
    }
}
