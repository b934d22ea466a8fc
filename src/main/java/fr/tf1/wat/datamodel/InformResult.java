/*
 * Carries the integer success code and message of a reply to an abuse report; missing fields stay
 * 0 and null.
 */
package fr.tf1.wat.datamodel;

import com.google.gson.annotations.Expose;

/**
 * Reply to an abuse report
 */
public class InformResult extends AbstractDataModel {

    private static final long serialVersionUID = -4207890502962912647L;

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
