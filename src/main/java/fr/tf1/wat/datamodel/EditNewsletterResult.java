/*
 * Carries the integer success code and message of a reply to a newsletter subscription change;
 * missing fields stay 0 and null.
 */
package fr.tf1.wat.datamodel;

import com.google.gson.annotations.Expose;

/**
 * Reply to a newsletter subscription change
 */
public class EditNewsletterResult extends AbstractDataModel {

    private static final long serialVersionUID = 1279939632070881329L;

    @Expose
    private int success;
    @Expose
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
