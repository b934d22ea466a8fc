package tv.wat.playersdk.async;

/** 
* Interface to abstract thread execution.
* @param <Params> The type of the parameters sent to {@link #doInBackground(Object...)}
* @param <Result> The result type of the task.
*/ 
public interface NoProgressTaskDelegate<Params, Result> {
	/** Execute some task in the background. */
	public Result doInBackground(Params... params);
	
	/** Called before task execution in the UI thread. **/
	public void onPreExecute();
	
	/** Called after processing a result executed in the UI thread. */
	public void onPostExecute(Result result);
	
	/** Called when the task is cancelled. */
	public void onCancelled();
}
