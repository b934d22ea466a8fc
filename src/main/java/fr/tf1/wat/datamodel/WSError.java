/*
 * Describes a failed web service call as an error code and message. It is built either from a
 * parsed reply or directly through the two-argument constructor.
 */
package fr.tf1.wat.datamodel;

import com.google.gson.annotations.Expose;

/**
 * Error of a web service call, posted under the key of the failed request
 */
public class WSError extends AbstractDataModel {

    private static final long serialVersionUID = 5268460313373745530L;

    /**
     * -1 until the reply or the http code sets it
     */
    @Expose
    private int error_code = -1;
    @Expose
    private String message;

    /**
     * Leaves error_code at -1 and message null until they are parsed or set.
     */
    public WSError() {
    }

    public WSError(int errorCode, String message) {
        this.error_code = errorCode;
        this.message = message;
    }

    public int getError_code() {
        return error_code;
    }

    /**
     * Lets the caller replace the code after the object has been built.
     */
    public void setError_code(int errorCode) {
        this.error_code = errorCode;
    }
}
