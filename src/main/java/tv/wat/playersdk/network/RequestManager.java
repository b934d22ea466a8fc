package tv.wat.playersdk.network;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.ParameterizedType;
import java.util.LinkedHashSet;
import java.util.Set;

import tv.wat.playersdk.R;
import tv.wat.playersdk.async.NoProgressDelegateTask;
import tv.wat.playersdk.async.NoProgressTaskDelegate;
import tv.wat.playersdk.model.ServerResponse;
import tv.wat.playersdk.parsing.json.JSONParser;

/**
 * Subclasses must extend this class directly with a concrete response type, because the
 * constructor reads that type argument from the generic superclass. The manager is also the
 * delegate of its own background task.
 */
public abstract class RequestManager<Response extends ServerResponse> extends ContextWrapper implements NoProgressTaskDelegate<BaseRequest.Parameters, Response> {
    public final static String PREFS_SERVER_UPTODATE = "server_uptodate";

    public static class RequestType implements Parcelable {
        public static final Parcelable.Creator<RequestType> CREATOR = new Parcelable.Creator<RequestType>() {
            public RequestType createFromParcel(Parcel in) {
                return new RequestType(in);
            }

            public RequestType[] newArray(int size) {
                return new RequestType[size];
            }
        };

        /**
         * Any RequestType whose id is 0 counts as "none", because isNone and equals compare ids
         * only.
         */
        public static final RequestType None = new RequestType(0, 0);

        public final int id;
        public final int resourceId;

        public RequestType(int id, int resourceId) {
            this.id = id;
            this.resourceId = resourceId;
        }

        public RequestType(Parcel in) {
            this.id = in.readInt();
            this.resourceId = in.readInt();
        }

        @Override
        public boolean equals(Object obj) {
            // Only the id is compared, so two types that differ only in resourceId are equal.
            return obj != null && obj instanceof RequestType && this.id == ((RequestType)obj).id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.resourceId);
        }
    }

    public static class Request implements Parcelable {
        public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
            public Request createFromParcel(Parcel in) {
                return new Request(in);
            }

            public Request[] newArray(int size) {
                return new Request[size];
            }
        };

        public static final Request NONE = new Request(RequestType.None);

        public final RequestType requestType;
        public final Bundle parameters;

        public Request(RequestType requestType) {
            this.requestType = requestType;
            this.parameters = new Bundle();
        }

        public Request(RequestType requestType, Bundle parameters) {
            this.requestType = requestType;
            this.parameters = parameters;
        }

        public Request(Parcel in) {
            this.requestType = in.readParcelable(getClass().getClassLoader());
            this.parameters = in.readBundle(getClass().getClassLoader());
        }

        public Request add(String key, String value) {
            this.parameters.putString(key, value);
            return this;
        }

        public Request add(String key, boolean value) {
            this.parameters.putBoolean(key, value);
            return this;
        }

        public Request add(String key, int value) {
            this.parameters.putInt(key, value);
            return this;
        }

        public Request add(String key, long value) {
            this.parameters.putLong(key, value);
            return this;
        }

        public Request add(String key, Parcelable value) {
            this.parameters.putParcelable(key, value);
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(requestType, 0);
            dest.writeBundle(parameters);
        }

        @Override
        public boolean equals(Object obj) {
            // A Request equals another Request or a bare RequestType when the request type ids
            // match. Parameters are ignored.
            return obj == null || (!(obj instanceof Request) && !(obj instanceof RequestType)) ? false : (obj instanceof RequestType ? requestType.equals(obj) : requestType.equals(((Request)obj).requestType));
        }

        /**
         * A null request counts as none, and so does any request whose type id is 0.
         */
        public static boolean isNone(Request request) {
            return request == null || request.requestType.id == RequestType.None.id;
        }

        public static Request withType(RequestType requestType) {
            return new Request(requestType);
        }
    }

    /**
     * RequestListener is an interface for listening to asynchrone server requests events
     */
    public interface RequestListener {
        /**
         * Asked before starting a new request to know if the process should continue
         *
         * @param serverRequestHelper the half-controller who need to send a request
         * @param request the request to be sent
         *
         * @return true if you actually want the request to be sent
         *
         * @see RequestListener
         * @see RequestManager
         */
        public boolean shouldStartRequest(RequestManager serverRequestHelper, Request request);

        /**
         * Fired when a new request starts
         *
         * @param serverRequestHelper the half-controller who just starts a new request
         * @param request the request to be sent
         *
         * @see RequestListener
         * @see RequestManager
         */
        public void startingRequest(RequestManager serverRequestHelper, Request request);

        /**
         * Fired when a request has successfully ended
         *
         * @param serverRequestHelper the half-controller who just starts a new request
         * @param request the request to be sent
         * @param serverResponse The server response or null if no response being received
         * @param message a human readable message indicating the state of the operation (usually to be toasted)
         *
         * @see RequestListener
         * @see RequestManager
         * @see ServerResponse
         */
        public void onRequestFinished(RequestManager serverRequestHelper, Request request, ServerResponse serverResponse, CharSequence message);

        /**
         * Fired when a request has unsuccessfully ended
         *
         * @param serverRequestHelper the half-controller who just starts a new request
         * @param request the request to be sent
         * @param serverResponse The server response or null if no response being received
         * @param message a human readable message indicating the state of the operation (usually to be toasted)
         *
         * @see RequestListener
         * @see RequestManager
         * @see ServerResponse
         */
        public void onRequestFailed(RequestManager serverRequestHelper, Request request, ServerResponse serverResponse, CharSequence message);
    }

    private Set<RequestListener> listeners;
    private Class<Response> responseClass;

    protected boolean serverUptodate;

    /**
     * The currently executing request
     */
    protected Request currentRequest = Request.NONE;
    /**
     * A consecutive request to be sent when the current request responds
     */
    protected Request nextRequest;
    /**
     * The last request being sent
     */
    protected Request lastRequest;

    /**
     * The error code of the last response
     */
    protected int lastError;

    /**
     * The message of the last response
     */
    protected String lastMessage;

    /**
     * The async task that handles http requests
     */
    private NoProgressDelegateTask<RequestManager<Response>, BaseRequest.Parameters, Response> task;

    @SuppressWarnings("unchecked")
	public RequestManager(Context context) {
    	super(context);

        this.listeners = new LinkedHashSet<RequestListener>();
        // This throws ClassCastException if the direct superclass is not parameterized, for
        // example a raw subclass or a subclass of a subclass.
        this.responseClass = (Class<Response>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        // This runs from the constructor, so the subclass's getPrefName and readFromPrefs execute
        // before the subclass's own fields are initialised.
        this.readFromPrefs();
    }
    
    public void addRequestListener(RequestListener listener) {
    	synchronized(this.listeners) {
    		this.listeners.add(listener);
    	}
    	// After an add the set is never empty, so setup runs on every call, not just the first.
    	// Setup must tolerate being called repeatedly.
    	if (this.hasListeners()) {
    		this.setup();
    	}
    }
    
    public void removeRequestListener(RequestListener listener) {
    	synchronized(this.listeners) {
    		this.listeners.remove(listener);
    	}
    	// Teardown runs only when the last listener is removed.
    	if (!this.hasListeners()) {
    		this.teardown();
    	}
    }
    
    public boolean hasListeners() {
    	return this.listeners.size() > 0;
    }
    
    /**
     * Callers iterate over a snapshot, so listeners may add or remove listeners inside callbacks
     * without disturbing the loop.
     */
    protected RequestListener[] collectListeners() {
    	RequestListener[] collectedListeners = new RequestListener[0];
    	synchronized(this.listeners) {
    		if (this.listeners.size() > 0) {
	    		collectedListeners = this.listeners.toArray(collectedListeners);
	    	}
	    }
    	return collectedListeners;
    }
    
    protected void setup() {}
    
    protected void teardown() {}
    
    protected SharedPreferences getPrefs() {
    	SharedPreferences prefs = this.getSharedPreferences(this.getPrefName(), Context.MODE_PRIVATE);
    	return prefs;
    }

    protected void readFromPrefs() {
    	SharedPreferences prefs = this.getPrefs();
		// This defaults to false when nothing has been stored yet.
		this.serverUptodate = prefs.getBoolean(PREFS_SERVER_UPTODATE, false);
		this.readFromPrefs(prefs);
    }

    protected void writeToPrefs() {
    	SharedPreferences.Editor e = this.getPrefs().edit();
		// The whole preference file is wiped before rewriting, so a subclass's writeToPrefs must
		// write every key it wants to keep.
		e.clear();
		e.putBoolean(PREFS_SERVER_UPTODATE, this.serverUptodate);
		this.writeToPrefs(e);
    	// commit writes synchronously on the calling thread.
    	e.commit();
    }

    protected abstract String getPrefName();

    protected abstract void readFromPrefs(SharedPreferences prefs);

    protected abstract void writeToPrefs(SharedPreferences.Editor e);


    /**
     * Gets a request's parameters, used when no custom parameters are required.<br /><br />
     * <b>IMPORTANT : </b> These parameters should NOT include connection related parameters
     * (such as domain, user name, …) but only operation related ones (such as timestamp of a
     * dependent album, typed query for a search, …) since the connection parameters will be added
     * only the time the initiate the request to ensure that connection parameters have not changed
     * in between.
     *
     * @param request the request being compiled
     *
     * @return the resulting request parameters
     */
    protected abstract BaseRequest.Parameters getRequestParameters(Request request);

    /**
     * Determine whether each element of the request has a valid value.
     * This request will be sent only if it has passed this validation.
     *
     * @param request the current request
     *
     * @see #startRequest(Request, boolean)
     */
    protected abstract boolean isRequestValid(Request request);

    public boolean isIdle() {
        return Request.isNone(this.currentRequest);
    }

    public Request getLastRequest() {
        return this.lastRequest;
    }

    public int getLastError() {
        return this.lastError;
    }

    public String getLastMessage() {
        return this.lastMessage;
    }

    public boolean hasLastRequestFailed() {
        return this.lastError != 0;
    }

    /**
     * This does nothing while a request is running.
     */
    public void clearRequest() {
        if (this.isIdle()) {
            this.lastError = 0;
            this.lastRequest = null;
            this.lastMessage = null;
        }
    }

    /**
     * Cancels the pending request (if any)
     */
    public void cancelPendingRequest() {
        // While not idle the task field is set, because performStartRequest assigns it and
        // onPostExecute/onCancelled clear it together with currentRequest.
        if (!isIdle()) {
            this.task.cancel(true);
        }
    }

    /**
     * Whether a request can be started. <p/>
     * A request can only be started : <br/>
     * - when idle
     * - when request is properly formatted (none is not acceptable)
     * - to all registered listeners (first one managed) until one refuses.
     *
     * @param request the request data that will be sent and need to validated
     *
     * @return if the request can be started
     */
    private boolean canStartRequest(Request request) {
        // Checks run in order: idle and not none, then subclass validation, then listeners in
        // registration order. The first listener that refuses stops the loop and the request.
        boolean result = this.isIdle() && !Request.isNone(request);
        if (result) {
            result = this.isRequestValid(request);
        }
        if (result) {
        	for(RequestListener listener : this.collectListeners()) {
        		result = listener.shouldStartRequest(this, request);
	            if (!result) {
	                break;
	            }
        	}
        }

        return result;
    }

    /**
     * Marks a request as the current one and notifies all registered listeners. <p/>
     * A request can only be started when idle.
     *
     * @param request the request data that will be sent
     *
     * @return if the request has been started
     */
    private boolean startingRequest(Request request) {
        boolean result = this.isIdle();
        if (result) {
            // lastMessage is not reset here, so it keeps the previous response's message until
            // this one completes.
            this.lastRequest = null;
            this.lastError = 0;
            // currentRequest is set before listeners are notified, so from startingRequest on the
            // manager reports not idle.
            this.currentRequest = request;
            for(RequestListener listener : this.collectListeners()) {
            	listener.startingRequest(this, request);
            }
        }
        return result;
    }

    protected void setUnsynchronized() {
        this.serverUptodate = false;
        // The flag is persisted immediately, so an interrupted request leaves the stored state
        // unsynchronized.
        this.writeToPrefs();
    }

    /**
     * Sends the http request to the server
     */
    protected void performStartRequest(Request request) {
        this.task = new NoProgressDelegateTask<RequestManager<Response>, BaseRequest.Parameters, Response>(
                this
        );
        // Parameters are built on the calling thread at send time, not when the Request was
        // created.
        this.task.execute(this.getRequestParameters(request));
    }

    /**
     * Sends the request to the server
     *
     * @param request the request to be sent
     * @param shouldForce if the pending request (if any) has to be cancelled first
     */
    protected void startRequest(Request request, boolean shouldForce) {
        // A forced start cancels and marks the state unsynchronized even if the new request is
        // then refused.
        if (shouldForce) {
            this.cancelPendingRequest();
            this.onCancelled();
            this.setUnsynchronized();
        }
        if (this.canStartRequest(request) && this.startingRequest(request)) {
            // A non-forced start marks the state unsynchronized only once the request has been
            // accepted.
            if (!shouldForce) {
				this.setUnsynchronized();
            }
            this.performStartRequest(request);
        }
    }

	@Override
	public void onPreExecute() {}

	@Override
	public Response doInBackground(BaseRequest.Parameters... parameters) {
		// This runs on the background thread. Only the first parameters object is used.
		return (Response) JSONParser.request(parameters[0], this.responseClass);
	}

    protected void onFailedRequest(Response response) {
    	CharSequence message;
    	if (response == null) {
    		// A null response means nothing was received, so a generic error text from resources
    		// is reported.
    		message = this.getText(R.string.request_server_error);
    	} else {
    		message = response.getMessage();
    	}

        for(RequestListener listener : this.collectListeners()) {
        	listener.onRequestFailed(this, this.currentRequest, response, message);
        }
    }

    protected void onFinishedRequest(Response response) {
        // This is set in memory only. It is persisted only the next time writeToPrefs runs.
        this.serverUptodate = true;

    	CharSequence message;
    	if (response == null) {
    		message = null;
    	} else {
    		message = response.getMessage();
    	}
        // The fallback text is used both when there is no response and when the response carries
        // no message.
        if (message == null) {
            message = this.getText(R.string.request_done);
        }

        for(RequestListener listener : this.collectListeners()) {
        	listener.onRequestFinished(this, this.currentRequest, response, message);
        }
    }

	@Override
	public void onPostExecute(Response response) {
        // This is cleared before listeners run. So a request only survives in nextRequest if a
        // listener callback below queues it; a null nextRequest counts as none.
        this.nextRequest = null;

        this.lastRequest = this.currentRequest;

        // Manage answer and prepare events
        if (response == null) {
            this.lastMessage = null;
            // -1 marks "no response", as distinct from a server error code.
            this.lastError = -1;
            this.onFailedRequest(null);
        } else {
            this.lastMessage = response.getMessage();
            this.lastError = response.getErrorCode();
            // If request has an error, it may be handled before publishing event
            if (!response.isOk()) {
                // Only isOk decides success. A non-zero error code alone does not trigger the
                // failure path.
                this.onFailedRequest(response);
            } else {
                this.onFinishedRequest(response);
            }
        }

        // Clean up
        this.task = null;
        // This is reset before the queued request starts, because startRequest refuses while not
        // idle. The same check also means listeners cannot start a request directly from their
        // finish or fail callbacks.
        this.currentRequest = Request.NONE;

        // If a new request has been queued, it is fired.
        if (!Request.isNone(this.nextRequest)) {
            this.startRequest(this.nextRequest, false);
        }
	}

	@Override
	public void onCancelled() {
        // Cancellation notifies no listener and leaves lastRequest, lastError and lastMessage
        // untouched.
        if (this.task == null || this.task.isCancelled()) {
            this.task = null;
            this.currentRequest = Request.NONE;
        }
	}
}
