/*
 * Builds and sends one HTTP request from a URL, optional headers and either a raw body or form
 * fields, and returns the response body decoded as UTF-8. A caller adds headers and an optional
 * raw body, calls getStringContent, and then calls cleanup to disconnect. The connection is kept
 * in a field between those two calls. Parameters is a plain holder that callers such as JSONParser
 * turn into a request, and adding one field to it is what makes that request a POST there.
 */
package tv.wat.playersdk.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * One HTTP exchange over HttpURLConnection (which follows the JVM's proxy settings). It blocks, so
 * it runs off the main thread.
 */
public class BaseRequest {

	/** What a request is built from: the URL and the name/value pairs added to it. */
	public static class Parameters {
		public final String url;
		/**
		 * This stays null until add is first called. JSONParser treats any non-null collection as
		 * a POST, so a single add changes the method.
		 */
		public Collection<NameValuePair> postParameters;

		public Parameters(String url) {
			this(url, null);
		}

		public Parameters(String url, Collection<NameValuePair> postParameters) {
			this.url = url;
			this.postParameters = postParameters;
		}

		public void add(String name, String value) {
			if (postParameters == null) {
				postParameters = new ArrayList<NameValuePair>();
			}
			postParameters.add(new BasicNameValuePair(name, value));
		}

		@Override
		public String toString() {
			return url;
		}
	}

	private final String url;
	private final Collection<NameValuePair> postParameters;
	private final boolean post;
	private final boolean useCache;
	/**
	 * Headers are applied in insertion order with setRequestProperty, so a later header with the
	 * same name replaces an earlier one.
	 */
	private final List<NameValuePair> headers = new ArrayList<NameValuePair>();
	private String postData;
	/**
	 * The connection is kept only so that cleanup can disconnect it after the body has been read
	 * or an error was thrown.
	 */
	private HttpURLConnection connection;
	private int statusCode = -1;

	/**
	 * @param postParameters form fields sent as the body of a POST, or null
	 * @param post whether the request is a POST
	 * @param useCache whether the platform's HTTP cache may answer
	 */
	public BaseRequest(String url, Collection<NameValuePair> postParameters, boolean post, boolean useCache) {
		this.url = url;
		this.postParameters = postParameters;
		this.post = post;
		this.useCache = useCache;
	}

	public void addHeader(String name, String value) {
		headers.add(new BasicNameValuePair(name, value));
	}

	/** The raw body of a POST; it takes the place of the form fields. */
	public void setPostData(String postData) {
		this.postData = postData;
	}

	/** The HTTP status of the last response, -1 before one arrives. */
	public int getStatusCode() {
		return statusCode;
	}

	/** Sends the request and returns the body; a status of 400 or more throws IOException. */
	public String getStringContent() throws IOException {
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setUseCaches(useCache);
		for (NameValuePair header : headers) {
			connection.setRequestProperty(header.getName(), header.getValue());
		}
		// A raw body takes precedence over form fields. A POST with neither sends formBody's empty
		// string, which is non-null, so it still goes out as a POST with an empty body. A request
		// that is not a POST ignores both.
		String body = post ? (postData != null ? postData : formBody()) : null;
		if (body != null) {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// getResponseCode sends the request if needed and records the status before the check
		// below, so getStatusCode reports it even when the next line throws.
		statusCode = connection.getResponseCode();
		if (statusCode >= 400) {
			throw new IOException("HTTP " + statusCode + " for " + url);
		}
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		try (InputStream in = connection.getInputStream()) {
			byte[] buffer = new byte[8192];
			// Bytes are copied in 8 KB chunks until the end of the stream and decoded once at the
			// end, so a multibyte UTF-8 character split across two chunks is still decoded
			// correctly.
			for (int read; (read = in.read(buffer)) != -1; ) {
				content.write(buffer, 0, read);
			}
		}
		return new String(content.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * Setting the field to null makes a second call do nothing.
	 */
	public void cleanup() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}

	private String formBody() throws IOException {
		if (postParameters == null) {
			return "";
		}
		StringBuilder body = new StringBuilder();
		for (NameValuePair field : postParameters) {
			// The separator goes before every field except the first, and names and values are
			// form-encoded: the fields a=1 and b="x y" give a=1&b=x+y.
			body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getName(), "UTF-8"))
					.append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
		}
		return body.toString();
	}
}
