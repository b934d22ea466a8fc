package tv.wat.playersdk.async;

import java.lang.ref.WeakReference;

/** 
* 
* Extension of {@link AlternativeAsyncTask} to allow being handled by a delegate.
* @param <A> The class that handles this
*/ 
public class DelegateTask<A extends NoProgressTaskDelegate<Params,Result>, Params, Progress, Result> extends AlternativeAsyncTask<Params, Progress, Result>{
	/** A weak reference to the delegate, to avoid being kept alive by the task */
	protected WeakReference<A> delegateReference;
	
	/** Gets the delegate */
	protected A getDelegate(){
		// Returns null once the delegate has been garbage collected, so every callback below
		// checks for null before forwarding.
		return delegateReference.get();
	}
	
	/**
	 * Initialize the delegate task with the given delegate.
	 * @param delegate Delegate to handle the task.
	 */
	public DelegateTask(A delegate){
		this.delegateReference = new WeakReference<A>(delegate);
	}
	
	/**
	 * Get the reference to the delegate.
	 * @return The reference to the delegate.
	 */
	public WeakReference<A> getDelegateReference() {
		return delegateReference;
	}
	
	/** 
	 * Set the delegate.
	 * @param delegate Delegate to set.
	 */
	public void setDelegate(A delegate) {
		// Callbacks look the delegate up each time, so a task already running reports to the new
		// delegate from now on.
		this.delegateReference = new WeakReference<A>(delegate);
	}
	
	/**
	 * Executed in background.
	 */
	@Override
	protected Result doInBackground(Params... params) {
		A delegate = getDelegate(); 
		// With no delegate left, the task produces a null result instead of failing.
		return delegate != null ? delegate.doInBackground(params) : null;
	}

	/** called before execute in the UI thread */
	@Override
	public void onPreExecute (){
		A delegate = getDelegate();
		if(delegate != null){
			delegate.onPreExecute();
		}
	}
	
	/** Called after processing a result executed in the UI thread. */
	@Override
	protected void onPostExecute(Result result) {
		A delegate = getDelegate();
		if(delegate != null){
			delegate.onPostExecute(result);
		}
	}
	
	/** Called in the UI thread when progress is published; forwarded only to a {@link TaskDelegate}. */
	@SuppressWarnings("unchecked")
	@Override
	protected void onProgressUpdate( Progress... progress ){
		A delegate = getDelegate();
		// Progress reaches only a delegate that also implements TaskDelegate; a plain
		// NoProgressTaskDelegate never sees it. The cast is unchecked, so the delegate's Progress
		// type must match this task's.
		if(delegate != null && delegate instanceof TaskDelegate){
			((TaskDelegate<Params,Progress,Result>)delegate).onProgressUpdate(progress);
		}
		
	}

	/** handles task cancel */
	@Override
	protected void onCancelled() {
		A delegate = getDelegate();
		if(delegate != null){
			delegate.onCancelled();
		}
	}

	/** Lets the task report some progress to onProgressUpdate. */
	public void showProgress(Progress... values ){
		// Published values reach the delegate only through onProgressUpdate, so only a
		// TaskDelegate receives them.
		publishProgress( values );
	}
}
