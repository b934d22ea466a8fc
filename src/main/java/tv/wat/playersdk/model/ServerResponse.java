package tv.wat.playersdk.model;

/**
 * The common part of a web service's JSON reply, read by RequestManager.
 */
public class ServerResponse {
	private boolean ok = true;
	private int errorCode;
	private String message;

	public boolean isOk() {
		return ok;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}
}
