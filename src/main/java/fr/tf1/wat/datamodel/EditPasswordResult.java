/*
 * Carries the integer success code and message of a reply to a password change; missing fields
 * stay 0 and null.
 */
package fr.tf1.wat.datamodel;

import com.google.gson.annotations.Expose;

/**
 * Reply to a password change
 */
public class EditPasswordResult extends AbstractDataModel {

    private static final long serialVersionUID = -1926245660628247928L;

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
