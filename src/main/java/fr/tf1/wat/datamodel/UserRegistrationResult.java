/*
 * Carries the integer success code and message of a reply to a user registration; missing fields
 * stay 0 and null.
 */
package fr.tf1.wat.datamodel;

import com.google.gson.annotations.Expose;

/**
 * Reply to a user registration
 */
public class UserRegistrationResult extends AbstractDataModel {

    private static final long serialVersionUID = -3125439412777020266L;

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
