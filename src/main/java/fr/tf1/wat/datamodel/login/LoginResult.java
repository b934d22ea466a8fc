/*
 * Holds the outcome code and message of a login, along with the login, token, avatar and the long
 * ts. The getters only read the parsed values, so the caller must check success before using the
 * rest.
 */
package fr.tf1.wat.datamodel.login;

import com.google.gson.annotations.Expose;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Reply to a login: the session to save when success is 1
 */
public class LoginResult extends AbstractDataModel {

    private static final long serialVersionUID = -957258394773072553L;

    @Expose
    private int success;
    @Expose
    private String message;
    @Expose
    private String login;
    @Expose
    private String token;
    /**
     * Kept as a long, so values beyond the int range fit.
     */
    @Expose
    private long ts;
    @Expose
    private String avatar;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getLogin() {
        return login;
    }

    public String getToken() {
        return token;
    }

    public long getTs() {
        return ts;
    }

    public String getAvatar() {
        return avatar;
    }
}
