/*
 * Runs a single HTTP request on a background task and reports the outcome to Haxe callbacks. The
 * caller sets headers, optional post data and callbacks, then calls request. doInBackground reads
 * the body off the main thread. onPostExecute then reports the status code, followed by either the
 * body or an error message. A static set holds the request from the call to request until
 * completion or cancellation, so the object stays reachable while its task runs.
 */
package tv.wat.playersdk.haxe;

import android.util.Log;

import haxe.lang.Function;

import java.util.HashSet;
import java.util.Set;

import org.apache.http.NameValuePair;

import tv.wat.playersdk.async.NoProgressDelegateTask;
import tv.wat.playersdk.async.NoProgressTaskDelegate;
import tv.wat.playersdk.network.BaseRequest;

/**
 * @exclude
 */
public class HaxeRequest implements NoProgressTaskDelegate<BaseRequest, String> {
	//================================================================================
	// Constants
	//================================================================================
	private static final int LOG_LEVEL = 4; // Log.INFO
	private static final int LOG_LEVEL_LOCAL = 5;// Log.WARN

	private static final String LOG_TAG = HaxeRequest.class.getSimpleName();

	//================================================================================
	// Fields
	//================================================================================
	private static final Set<HaxeRequest> sRequests = new HashSet<HaxeRequest>();

	/**
	 * Text reported to onError when the body is null; doInBackground replaces it with the
	 * exception's message when reading fails.
	 */
	private String mErrorMessage = "An error has occured while processing the request";

	private BaseRequest.Parameters mParameters;
	private BaseRequest mRequest;
	private NoProgressDelegateTask<NoProgressTaskDelegate<BaseRequest, String>, BaseRequest, String> mTask;
	private Function mOnData;
	private Function mOnError;
	private Function mOnStatus;

	private String mPostData;

	//================================================================================
	// Constructors
	//================================================================================
	public HaxeRequest(final String url) {
		mParameters = new BaseRequest.Parameters(url);
	}

	//================================================================================
	// Properties
	//================================================================================
	public String getURL() {
		return mParameters.url;
	}

	public void setHeader(final String name, final String value) {
		mParameters.add(name, value);
	}

	public void setPostData(final String data) {
		mPostData = data;
	}

	public Function getOnData() {
		return mOnData;
	}

	public void setOnData(final Function callback) {
		mOnData = callback;
	}

	public Function getOnError() {
		return mOnError;
	}

	public void setOnError(final Function callback) {
		mOnError = callback;
	}

	public Function getOnStatus() {
		return mOnStatus;
	}

	public void setOnStatus(final Function callback) {
		mOnStatus = callback;
	}

	//================================================================================
	// Public methods
	//================================================================================
	public void request(final boolean post) {
		// Cancels any earlier task without interrupting it; when that task's onCancelled runs, it
		// finds this newer, uncancelled task and leaves the state alone.
		if (mTask != null) {
			mTask.cancel(false);
		}

		// A fresh request is built on every call, so calling request again repeats the same URL,
		// headers and post data.
		mRequest = new BaseRequest(mParameters.url, null, post, false);

		// The name/value pairs in the parameters' postParameters list are copied onto the request
		// as headers.
		if (mParameters.postParameters != null) {
			for (final NameValuePair header : mParameters.postParameters) {
				mRequest.addHeader(header.getName(), header.getValue());
			}
		}

		if (mPostData != null) {
			mRequest.setPostData(mPostData);
		}

		mTask = new NoProgressDelegateTask<NoProgressTaskDelegate<BaseRequest, String>, BaseRequest, String>(this);
		// Registered before execute, so the request is already held when the background work
		// starts.
		sRequests.add(this);
		mTask.execute(mRequest);
	}

	//================================================================================
	// TaskDelegate implementation
	//================================================================================
	@Override
	public void onPreExecute() {
		// Nothing to do
	}

	/**
	 * Runs off the main thread and reads the request passed in params. Any exception becomes a null
	 * result, and cleanup runs on success and failure alike.
	 */
	@Override
	public String doInBackground(final BaseRequest... params) {
		try {
			return params[0].getStringContent();
		} catch (final Exception e) {
			Log.e(LOG_TAG, "doInBackground() Error while retrieving content", e);
			mErrorMessage = e.getMessage();
		} finally {
			params[0].cleanup();
		}

		return null;
	}

	@Override
	public void onPostExecute(final String result) {
		try {
			// A negative status code skips onStatus; otherwise onStatus fires before the data or
			// error callback.
			final long status = mRequest.getStatusCode();
			if (status >= 0 && mOnStatus != null) {
				mOnStatus.__hx_invoke1_o(0, status);
			}

			// A null result means doInBackground caught an exception while reading the content.
			if (result == null) {
				mOnError.__hx_invoke1_o(0, mErrorMessage);
			} else {
				mOnData.__hx_invoke1_f(0, result);
			}

			mTask = null;
			mRequest = null;
		} catch (final Throwable t) {
			Log.e(LOG_TAG, "doInBackground() Error while processing callback", t);
		} finally {
			sRequests.remove(this);
		}
	}

	@Override
	public void onCancelled() {
		if (mTask != null && !mTask.isCancelled()) {
			// A newer task has replaced the cancelled one and is still running.
			return;
		}
		// Reached only when no newer task is running, so clearing the task and request here cannot
		// discard live state.
		mTask = null;
		mRequest = null;
		sRequests.remove(this);
	}
}
