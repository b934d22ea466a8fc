/*
 * Adds the count notificationVideosChannel to a not-logged channel and compares channels by value.
 */
package fr.tf1.wat.datamodel.logged;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Channel the user subscribed to
 */
public class Channel extends fr.tf1.wat.datamodel.notlogged.Channel {

    private static final long serialVersionUID = -6151842406339733162L;

    @Expose
    private int notificationVideosChannel;

    public int getNotificationVideosChannel() {
        return notificationVideosChannel;
    }

    @Override
    public int hashCode() {
        // Hash and equality both reflect over every non-static, non-transient field, inherited
        // ones included. Two instances with identical values are therefore equal and hash alike,
        // and the two methods must stay consistent.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }
}
