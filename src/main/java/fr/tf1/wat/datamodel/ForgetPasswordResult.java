/*
 * Carries the integer success code and message of a reply to a forgotten-password request; missing
 * fields stay 0 and null.
 */
package fr.tf1.wat.datamodel;

import com.google.gson.annotations.Expose;

/**
 * Reply to a forgotten password request
 */
public class ForgetPasswordResult extends AbstractDataModel {

    private static final long serialVersionUID = -3932426189138190279L;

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
