/*
 * execute runs onPreExecute on the caller, then wraps doInBackground in a FutureTask that runs on
 * the shared pool. When that future completes, normally or by cancel, its done hook posts finish
 * to the main thread. finish then picks onCancelled or onPostExecute.
 */
package tv.wat.playersdk.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * The library's own AsyncTask: doInBackground runs on a shared pool, so tasks run side by side,
 * and onPreExecute, onProgressUpdate, onPostExecute and onCancelled run on the main thread.
 */
public abstract class AlternativeAsyncTask<Params, Progress, Result> {
	/**
	 * Cached pool: it makes a new thread when none is idle and reuses idle ones. The threads are
	 * daemons, so they never keep the process alive.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "AlternativeAsyncTask");
		thread.setDaemon(true);
		return thread;
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private FutureTask<Result> future;

	protected abstract Result doInBackground(Params... params);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled() {
	}

	/** Must be called on the main thread; a task runs once. */
	@SafeVarargs
	public final AlternativeAsyncTask<Params, Progress, Result> execute(final Params... params) {
		// future is set only once, so a second execute throws.
		if (future != null) {
			throw new IllegalStateException("The task has already been executed");
		}
		onPreExecute();
		future = new FutureTask<Result>(() -> doInBackground(params)) {
			@Override
			protected void done() {
				// done runs after a cancel too, so finish always follows, on the main thread.
				mainHandler.post(AlternativeAsyncTask.this::finish);
			}
		};
		EXECUTOR.execute(future);
		return this;
	}

	/** After a cancel, onCancelled is called instead of onPostExecute. */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		// Returns false before execute or once the task has already completed.
		return future != null && future.cancel(mayInterruptIfRunning);
	}

	public final boolean isCancelled() {
		return future != null && future.isCancelled();
	}

	@SafeVarargs
	protected final void publishProgress(final Progress... values) {
		// Updates published after a cancel are dropped; ones already queued still run.
		if (!isCancelled()) {
			mainHandler.post(() -> onProgressUpdate(values));
		}
	}

	private void finish() {
		if (future.isCancelled()) {
			onCancelled();
			return;
		}
		try {
			onPostExecute(future.get());
		} catch (InterruptedException | ExecutionException e) {
			// An exception thrown by doInBackground surfaces here, on the main thread, as the
			// cause of a RuntimeException.
			throw new RuntimeException("Error while executing the task", e.getCause());
		}
	}
}
