package tv.wat.playersdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * May be considered as a generic periodic synchronized task
 * 
 * ScheduledService class is convenient way to create a service to run both on schedule and on demand.
 * It also handles synchronization of code execution in background, while providing developer an ability to
 * execute code on main thread through extension methods:
 *  onExecute() - runs on the background thread before a scheduled execution
 *  execute() - runs on background thread and wraps code that will be executed in background
 *  onPostExecute() - runs on main thread and is used as a notification / delivery point of execution result data
 * 
 * Note that the service is started only at the time when a client binds to it.
 * Users of this class must implement the following:
 * - getNoClientGracePeriodCount method that would return integer number of service executions after all clients have unbound
 * 
 *
 * @param <T> - Type of data object that is passed through from execute() to onPostExecute() methods
 */
public abstract class ScheduledService<T> extends Service {

	private static final String LOG_TAG = ScheduledService.class.getSimpleName();

	/**
	 * LOG_LEVEL for logger when not filtered with logger (Log.println())
	 */
	private static final int LOG_LEVEL_LOCAL = Log.VERBOSE;

	/**
	 * LOG_LEVEL for logger when filtered with logger (Logger.println())
	 */
	private static final int LOG_LEVEL = Log.INFO;

	/**
	 * Runs on background thread. Results returned from this method should be delivered on main thread by calling onPostExecute()<br/>
	 * DON'T TOUCH THE UI UNLESS YOU'VE SWITCHED TO THE MAIN THREAD ANDROID!
	 * @return result
	 */
	protected abstract T execute();

	/**
	 * Runs on Main thread. Result of execute() method should be delivered here
	 * @param result
	 */
	protected abstract void onPostExecute(T result);

	/**
	 * Gets called on the background thread when a scheduled execution is about to run
	 */
	protected void onExecute() { }

	/**
	 * Gets called when service is receiving command to launch (start) service immediately
	 */
	protected void onLaunch() { }

	/**
	 * The delay at which the service should be called to execute a command
	 * @return
	 */
	protected abstract long getDelay();

	/**
	 * Gets called when service is being stopped (suspended) from executing (operation does not cancel task that has already been executed, it only cancel upcoming schedules)
	 * the class should remove any gui references in this method as to allow garbage collector to free up references to view if any
	 */
	protected void onRestart() { }

	/**
	 * Gets called when service is being stopped (suspended) from executing (operation does not cancel task that has already been executed, it only cancel upcoming schedules)
	 * the class should remove any gui references in this method as to allow garbage collector to free up references to view if any
	 */
	protected void onSuspend() { }

	/**
	 * @return integer value representing number of executions that this service should continue to execute itself after all clients have unbinded from it
	 */
	protected abstract int getNoClientGracePeriodCount();

	/**
	 *-1 is an invalid START_ID. used as a value for a start ID that has not been set yet.
	 */
	private int lastStartId = -1;

	/**
	 * Has the service been suspended.. if so, it will not re-add itself to the schedule.
	 * Setting this to false, and restarting can make the service start again at the next delay.
	 * Setting this to true vetoes whatever behaviour is specified for when the service is bound/unbound.
	 */
	private boolean suspended = false;

	/**
	 * Weather this service has any active clients
	 */
	private boolean hasClients;

	/**
	 * Number of consecutive runs, after all clients have unbound from this service and including current run
	 */
	private int noClientCount;

	
	/**
	 * ScheduledExecutorService that handles calling tasks at schedule
	 */
	private ScheduledExecutorService executorService;

	/**
	 * Grace period handler. Handles execution events on main thread
	 */
	private Handler handler;

	/**
	 * Future is returned from instance of ScheduledExecutorService on submit of task execution request
	 */
	private Future<?> future;

	/**
	 * Local service Binder
	 */
	private final IBinder mBinder = new LocalBinder();

	/**
	 * class used for the client Binder.  Because we know this service always
	 * runs in the same process as its clients, we don't need to deal with IPC.
	 */
	public class LocalBinder extends Binder {
		/**
		 * ServiceConnectionHelper finds this method by reflection, so it must stay public, take no
		 * arguments and keep this name.
		 */
		public ScheduledService getService() {
			// Return this instance of LocalService so clients can call public methods
			return ScheduledService.this;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// A fresh bind restarts the grace count from zero.
		hasClients = true;
		noClientCount = 0;

		// also start the service, so it keeps running beyond its bindings
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Posted to the main thread. The resulting onStartCommand records lastStartId,
				// which stopSelfResult() later needs, and keeps the service running after all
				// clients unbind.
				startService(new Intent(ScheduledService.this, ScheduledService.this.getClass()));
			}
		});
		// Only a first bind runs an execution immediately. onRebind() does not.
		start(false);
		return mBinder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		hasClients = false;
		noClientCount = 0;

		// Returning true sends later binds to onRebind(), so they neither run at once nor call
		// startService again.
		return true; // enables onRebind
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		hasClients = true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		setup();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		teardown();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		lastStartId = startId;
		noClientCount = 0;
		// If the process is killed, the service is not recreated.
		return START_NOT_STICKY;
	}

	/**
	 * @return If persisted enough times after onUnbound has been called.
	 */
	protected boolean hasGracePeriodEnded() {
		// With a count of 3, the three scheduled runs after unbinding raise noClientCount to 3,
		// and the next startTimer() stops the service. A count of 0 or less ends the grace period
		// at the first startTimer(), even while clients are bound.
		return noClientCount >= getNoClientGracePeriodCount();
	}

	/**
	 * Checks to see if the execution should be skipped (i.e. return true this execution)
	 */
	protected boolean skipExecution() {
		return false;
	}

	/**
	 * Sets up the executor service used for scheduling tasks
	 */
	protected void setup() {
		if (executorService == null) {
			// A single thread means executions never overlap one another.
			executorService = Executors.newSingleThreadScheduledExecutor();
			// A Handler created without arguments uses the calling thread's looper. setup() runs
			// from onCreate() on the main thread, so posts land there.
			handler = new Handler();
		} else {
			if (LOG_LEVEL_LOCAL <= LOG_LEVEL) {
				Log.w(LOG_TAG, "setup() Setting up already setup service");
			}
		}
	}

	/**
	 * Tears down the executor service used for scheduling tasks
	 */
	protected void teardown() {
		if (executorService != null) {
			cancelTimer();
			// shutdownNow() also interrupts an execute() that is still running.
			executorService.shutdownNow();
			executorService = null;
			handler = null;
		} else {
			if (LOG_LEVEL_LOCAL <= LOG_LEVEL) {
				Log.w(LOG_TAG, "shutdown() Trying to shut down already shutdown service");
			}
		}
	}

	/**
	 * Starts the service maybe with a delay
	 * @param delayed - decides whether we should call service with an indicated delay (false means - call instantly)
	 */
	protected synchronized void start(boolean delayed) {
		// Cancelling first keeps at most one pending execution.
		cancelTimer();
		future = delayed
				? executorService.schedule(executionRunnable, getDelay(), TimeUnit.MILLISECONDS)
						: executorService.submit(executionRunnable);
	}

	/**
	 * Starts or restarts the service with a delay, or stops it once the grace period has ended
	 */
	protected synchronized void startTimer() {
		cancelTimer();

		if (hasGracePeriodEnded()) {
			// This stops the service only if no newer start request has arrived since lastStartId.
			stopSelfResult(lastStartId);
		} else {
			start(true);
		}
	}

	/**
	 * Tries to cancel last scheduled execution
	 */
	private synchronized void cancelTimer() {
		if (future != null) {
			if (!future.isCancelled()) {
				// cancel(false) never interrupts a task that has already started. It only prevents
				// a pending one from running.
				if (!future.cancel(false)) {
					if (LOG_LEVEL_LOCAL <= LOG_LEVEL) {
						Log.w(LOG_TAG, "cancelTimer() Could not cancel the task");
					}
				}
			}
			future = null;
		}
	}

	/**
	 * Executes passed in command in this service and delivers result of execution on the main thread
	 */
	private Runnable executionRunnable = new Runnable() {
		@Override
		public void run() {
			internalExecute();
		}
	};

	/**
	 * Execute the actual task
	 */
	private void performExecution() {
		T result = null;
		try {
			result = execute();
		} catch (Exception e) {
			if (LOG_LEVEL_LOCAL <= LOG_LEVEL) {
				Log.e(LOG_TAG, "performExecution() Exception while performing execution", e);
			}
		} finally {
			// If execute() threw, onPostExecute() receives null and scheduling still continues.
			final T _result = result;
			handler.post(new Runnable() {
				@Override
				public void run() {
					// This uses the same lock as start(), startTimer() and suspend(), so
					// rescheduling cannot interleave with a cancel.
					synchronized (ScheduledService.this) {
						if (executorService == null) {
							// The service has been torn down since this result was posted.
							return;
						}
						onPostExecute(_result);
						// The next run is scheduled only after the previous result is delivered,
						// so getDelay() counts from delivery, not from the start of execute().
						startTimer();
					}
				}
			});
		}
	}

	/**
	 * Trigger the upcoming execution
	 */
	private void internalExecute() {
		// This future is the one now running, so there is nothing left to cancel.
		future = null;
		onExecute();

		// a scheduled execution may still arrive after the service has been suspended
		if (suspended) {
			if (LOG_LEVEL_LOCAL <= LOG_LEVEL) {
				Log.w(LOG_TAG, "internalExecute() I'm suspended. Should not be here. returning !");
			}
			return;
		} else {
			if (!hasClients) {
				noClientCount++; // increment the grace period because no client was attached.
			}
		}

		if (skipExecution()) {
			// A skipped run still counts toward the grace period and is rescheduled.
			startTimer();
		} else {
			performExecution();
		}
	}

	/**
	 * Launch the execution
	 */
	protected void launch() {
		if (suspended == false) {
			cancelTimer();
			onLaunch();

			// Unlike a scheduled run, this skips onExecute() and the suspended check, and does not
			// advance noClientCount.
			future = executorService.submit(new Runnable() {
				@Override
				public void run() {
					future = null;
					performExecution();
				}
			});
		}
	}

	/**
	 * Suspends the service's scheduled executions.
	 */
	public synchronized void suspend() {
		if (!suspended) {
			suspended = true;
			onSuspend();
			cancelTimer();
		}

	}

	public boolean isSuspended() {
		return suspended;
	}

	/**
	 * re-starts the service from a suspended state. Does nothing if it is not suspended.
	 * @param nowOrLater - starts the service now if true is indicated
	 */
	public void restart(boolean nowOrLater) {
		if (suspended) {
			suspended = false;
			if (nowOrLater) {
				launch();
			} else {
				startTimer();
			}
		}
	}
}
