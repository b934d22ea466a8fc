package tv.wat.playersdk.async;

/** 
 * Interface to abstract thread execution.
* @param <Params> The type of the parameters sent to {@link #doInBackground(Object...)}
 * @param <Progress> The progress type of the task.
 * @param <Result> The result type of the task.
* 
*/ 
public interface TaskDelegate<Params, Progress, Result> extends NoProgressTaskDelegate<Params, Result>{
	/** Called in the UI thread when the task publishes progress. */
	public void onProgressUpdate(Progress... progress);
}
