package tv.wat.playersdk.async;

/** 
* Implementation of the {@link DelegateTask} which doesn't report progress
* @param <A> The class that handles this
 * @param <Params> Params for the {@link DelegateTask}
 * @param <Result> Result for the {@link DelegateTask}
* 
*/ 
public class NoProgressDelegateTask<A extends NoProgressTaskDelegate<Params,Result>, Params, Result>
		extends DelegateTask<A, Params, Void, Result>{
	
	/**
	 * Construct the object whose task callbacks will be called to the delegate.
	 * @param delegate Delegate to construct the task.
	 */
	public NoProgressDelegateTask(A delegate){
		// Progress is fixed to Void, so the delegate only needs to implement
		// NoProgressTaskDelegate.
		super(delegate);
	}
}
