/*
 * Turns Parameters into a BaseRequest, reads the whole reply as a string, and hands it to Gson,
 * configured with NAMING_STRATEGY from WebservicesConstants, to build an instance of the requested
 * type. parse lets any failure propagate and always disconnects in its finally block. request
 * wraps parse, logging the failure with the parameters' URL and returning null instead.
 */
package tv.wat.playersdk.parsing.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import tv.wat.playersdk.constants.WebservicesConstants;
import tv.wat.playersdk.network.BaseRequest;
import tv.wat.playersdk.utils.Utils;

/**
 * Fetches a JSON document and reads it into an object, with the web services' naming strategy.
 * Blocks, so it runs off the main thread.
 */
public class JSONParser implements WebservicesConstants {
	private final BaseRequest.Parameters parameters;

	public JSONParser(BaseRequest.Parameters parameters) {
		this.parameters = parameters;
	}

	/** A POST when the parameters carry fields, else a GET. */
	public <T> T parse(Class<T> type) throws Exception {
		// Caching is turned off, so every call goes to the network.
		BaseRequest request = new BaseRequest(parameters.url, parameters.postParameters, parameters.postParameters != null, false);
		try {
			Gson gson = new GsonBuilder().setFieldNamingPolicy(NAMING_STRATEGY).create();
			return gson.fromJson(request.getStringContent(), type);
		} finally {
			request.cleanup();
		}
	}

	/** The parsed reply, or null when it could not be fetched or read. */
	public static <T> T request(BaseRequest.Parameters parameters, Class<T> type) {
		try {
			return new JSONParser(parameters).parse(type);
		} catch (Exception e) {
			Utils.e("Exception while requesting " + parameters, e);
			return null;
		}
	}
}
