/*
 * Holds one boolean telling whether the user is subscribed to the newsletter; it reads false when
 * the reply lacks the field.
 */
package fr.tf1.wat.datamodel;

import com.google.gson.annotations.Expose;

/**
 * Reply telling whether the user is subscribed to the newsletter
 */
public class IsUserSubscribeToNewsletterResults extends AbstractDataModel {

    private static final long serialVersionUID = 4405843793472883364L;

    @Expose
    private boolean isSubscribe;

    public boolean isSubscribe() {
        return isSubscribe;
    }
}
