package tv.wat.playersdk.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * This is just a convenient class to unify repetitive logic for checking and binding player service
 * 
 * The service class is taken from the type argument of the subclass.
 * 
 *
 * @param <T> Service class type
 */
public class ServiceConnectionHelper<T extends Service> extends ContextWrapper implements ServiceConnection {

	private static final String LOG_TAG = ServiceConnectionHelper.class.getSimpleName();

	/**
	 * LOG_LEVEL for logger when not filtered with logger (Log.println())
	 */
	private static final int LOG_LEVEL_LOCAL = Log.VERBOSE;

	/**
	 * LOG_LEVEL for logger when filtered with logger (Logger.println())
	 */
	private static final int LOG_LEVEL = Log.INFO;

	public interface ServiceListener {
		void onServiceAvailable(Service service);
		void onServiceDisconnected();
	}

	private boolean isServiceBound;
	private final ServiceListener serviceListener;
	protected T service;
	private Class<T> serviceClass;

	/**
	 * Instance of this class can be used to check and bind service associated with binder class.
	 * There are two usage scenarios:
	 * - either register as a service connection listener for receiving service instance,
	 * - or implement ServiceConnection methods and re-route relevant calls to instance of this class
	 * @param context context
	 * @param serviceListener service listener for receiving calls for service availability
	 */
	public ServiceConnectionHelper(Context context, ServiceListener serviceListener) {
		super(context);
		this.serviceListener = serviceListener;
		Type superclass = getClass().getGenericSuperclass();
	    @SuppressWarnings("unchecked")
	    Class<T> clazz = (Class<T>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
	    serviceClass = clazz;
	}

	/**
	 * @return true if player is bounded and false otherwise
	 */
	public boolean isPlayerServiceBound() {
		return isServiceBound;
	}

	/**
	 * @return player service instance
	 */
	public T getService() {
		return service;
	}

	/**
	 * notify any service listeners that a new service has connected to this helper
	 */
	protected void notifyService() {
		if (service == null) {
			Log.w(LOG_TAG, "notifyService() No service to notify");
		} else {
			if (serviceListener != null) {
				serviceListener.onServiceAvailable(service);
			}

			/**
			 * Any other checkup can be performed here
			 */
			onServiceNotified();
		}
	}

	/**
	 * You may implement part of your service request post processing here
	 */
	protected void onServiceNotified() { }

	/**
	 * Bind service and register as service connection listener
	 * @return true if service is already bound (so you don't get a call to onService* methods) and false otherwise
	 */
	public boolean bindService() {
		boolean isAlreadyBound = false;

		// we have service instance
		if (service != null) {
			// just notify right away
			notifyService();

			isAlreadyBound = true;
		} else if (!isServiceBound) {
			// NOTE: this is required so that the service
			// stays running until it's explicitly closed.
			startService(new Intent(this, serviceClass));

			bindService(new Intent(this, serviceClass), this, Context.BIND_AUTO_CREATE);
			// Set as soon as the bind is requested. onServiceConnected() checks it to ignore a
			// connection that arrives after unbindService().
			isServiceBound = true;
		}

		return isAlreadyBound;
	}

	/**
	 * You may implement part of your service request post processing before unbinding the service here
	 */
	protected void onServiceUnbind() { }

	/**
	 * Unbind service
	 */
	public void unbindService() {
		if (isServiceBound) {
			onServiceUnbind();
			// Cleared here because an explicit unbind does not trigger onServiceDisconnected().
			service = null;
			unbindService(this);
			isServiceBound = false;
		} else {
			if (LOG_LEVEL_LOCAL <= LOG_LEVEL) {
				Log.w(LOG_TAG, "unbindService() Player service is unbound");
			}
		}
	}

	/**
	 * Retrieve the service instance from service binder object
	 * @param binder Service binder object to retrieve Service instance from
	 * @return Retrieved Service instance or null if it failed
	 */
	protected T getServiceFromBinder(IBinder binder) {
		T service = null;
		try {
			/**
			 * This applies to any local binder to retrieve a local service
			 */
			Method method = binder.getClass().getMethod("getService");
			service = (T) method.invoke(binder);
		} catch (Exception e) {
			if (LOG_LEVEL_LOCAL <= LOG_LEVEL) {
				Log.e(LOG_TAG, "onServiceConnected() Error while retrieving service object", e);
			}
		}
		return service;
	}

	/**
	 * Method that gets called when service is being connected back to its callers
	 * overwriting this method won't break your service
	 * {@inheritDoc}
	 */
	@Override
	public void onServiceConnected(ComponentName componentName, IBinder binder) {
		if (isServiceBound) {
			// service instance is known only after service has been connected
			service = getServiceFromBinder(binder);
			if (service != null) {
				notifyService();
			} else {
				/**
				 * According to docs, this method is called when the service has started and returned a binder
				 */
				if (LOG_LEVEL_LOCAL <= LOG_LEVEL) {
					Log.w(LOG_TAG, "onServiceConnected() Could not get service from binder");
				}
			}
		} else {
			if (LOG_LEVEL_LOCAL <= LOG_LEVEL) {
				Log.w(LOG_TAG, "onServiceConnected() Received service while unbound");
			}
		}
	}

	/**
	 * Method that gets called when service is being detached from its callers
	 * overwriting this method won't break this helper
	 * {@inheritDoc}
	 */
	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		if (serviceListener != null) {
			serviceListener.onServiceDisconnected();
		}
		// isServiceBound stays true, so if the service comes back, onServiceConnected() accepts
		// and delivers it again.
		service = null;
	}
}
