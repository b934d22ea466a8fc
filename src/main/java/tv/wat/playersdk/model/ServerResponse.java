/*
 * The class only reads its two fields and never sets them, so they keep their defaults, 0 and
 * null, unless something fills them from outside; isOk therefore counts a reply that carries no
 * error code as a success.
 */
package tv.wat.playersdk.model;

/**
 * The common part of a web service's JSON reply, read by RequestManager: an error code, 0 when
 * the request succeeded, and a message for the user.
 */
public class ServerResponse {
	private int errorCode;
	private String message;

	public boolean isOk() {
		return errorCode == 0;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}
}
