package tv.wat.playersdk.parsing.json;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import org.apache.http.NameValuePair;

import tv.wat.playersdk.async.NoProgressDelegateTask;
import tv.wat.playersdk.async.NoProgressTaskDelegate;
import tv.wat.playersdk.network.BaseRequest;
import tv.wat.playersdk.utils.Utils;

/**
 * This class can be used to get a background json parsing task easily.
 * @param <T> The type of the object.
 */
public abstract class AsyncJSONParser<T> implements NoProgressTaskDelegate<BaseRequest.Parameters, T> {

	/**
	 * Subclasses must extend this class directly with a concrete T, since the parse type is read
	 * from the generic superclass.
	 */
	private BaseRequest.Parameters parameters;
	private NoProgressDelegateTask<AsyncJSONParser<T>, BaseRequest.Parameters, T> task;
	
	/**
	 * Constructor without POST parameters.
	 * @param url The url containing the json.
	 * @param start Whether to start the task right away.
	 */
	protected AsyncJSONParser(String url, boolean start)
	{
		this(new BaseRequest.Parameters(url), start);
	}
	/**
	 * Constructor with POST parameters.
	 * @param url The url containing the json.
	 * @param postParameters The POST parameters.
	 * @param start Whether to start the task right away.
	 */
	protected AsyncJSONParser(String url, Collection<NameValuePair> postParameters, boolean start)
	{
		this(new BaseRequest.Parameters(url, postParameters), start);
	}
	/**
	 * Constructor for specific parsing needs (for instance cache).
	 * @param parameters The parameters object.
	 * @param start Whether to start the task right away.
	 */
	protected AsyncJSONParser(BaseRequest.Parameters parameters, boolean start)
	{
		this.parameters = parameters;
		
		// Starting from the constructor launches the task before any subclass constructor body has
		// run.
		if(start)
			this.start();
	}
	
	/**
	 * Constructor without POST parameters, starts the task right away.
	 * @param url The url containing the json.
	 */
	protected AsyncJSONParser(String url)
	{
		this(url, true);
	}
	/**
	 * Constructor with POST parameters, starts the task right away.
	 * @param url The url containing the json.
	 * @param postParameters The POST parameters.
	 */
	protected AsyncJSONParser(String url, Collection<NameValuePair> postParameters)
	{
		this(url, postParameters, true);
	}
	/**
	 * Constructor for specific parsing needs (for instance cache), starts the task right away.
	 * @param parameters The parameters object.
	 */
	protected AsyncJSONParser(BaseRequest.Parameters parameters)
	{
		this(parameters, true);
	}

	/**
	 * Starts the task.
	 */
	public void start()
	{
		// The task runs at most once per instance. Later calls do nothing, even after completion,
		// because task is never cleared.
		if(task == null)
		{
			task = new NoProgressDelegateTask<AsyncJSONParser<T>, BaseRequest.Parameters, T>(this);
            task.execute(parameters);
		}
	}
	
	@Override
	public void onPreExecute() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public T doInBackground(BaseRequest.Parameters... params) {
		T result = null;
		JSONParser parser = new JSONParser(params[0]);
		try {
			Type type = getSuperclassTypeParameter(this.getClass());
			// If T is itself parameterized, the type is not a Class. The cast then throws, the
			// exception is caught below, and the result is null.
			result = parser.parse((Class<T>) type);
		}
		catch (Exception e)
		{
			// Any failure is logged and produces a null result rather than an exception.
			Utils.e("Exception while parsing json result of " + params[0], e);
		}
		return result;
	}
	
	static Type getSuperclassTypeParameter(Class<?> subclass) {
	    Type superclass = subclass.getGenericSuperclass();
	    // A raw subclass gives no type argument to parse into.
	    if (superclass instanceof Class) {
	        throw new RuntimeException("Missing type parameter.");
	    }
	    ParameterizedType type = (ParameterizedType) superclass;
	    return $Gson$Types.canonicalize(type.getActualTypeArguments()[0]);
	}

	@Override
	public void onCancelled() {
	}

}
