package tv.wat.playersdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConnectivityHelper extends ContextWrapper {

	private static final String LOG_TAG = ConnectivityHelper.class.getSimpleName();

	/**
	 * LOG_LEVEL for logger when not filtered with logger (Log.println())
	 */
	private static final int LOG_LEVEL_LOCAL = Log.VERBOSE;

	/**
	 * LOG_LEVEL for logger when filtered with logger (Logger.println())
	 */
	private static final int LOG_LEVEL = Log.INFO;



	/**
	 * This should track whether	this connectivity helper instance is still being used
	 */
	private int clients = 0;

	/**
	 * Hold a list of listeners to events:
	 *  networkChanged
	 */
	private List<Listener> listeners;

	/**
	 * Only a weak reference is kept, so once no caller holds the helper it can be collected, and
	 * the next get() builds a new one and registers a new receiver.
	 */
	private static volatile WeakReference<ConnectivityHelper> singletonReference = new WeakReference<ConnectivityHelper>(null);

	/**
	 * Returns the shared instance of the connectivity helper, creating it if needed,
	 * and counts the caller as one of its clients.
	 */
	public static ConnectivityHelper get(Context baseContext) {
		ConnectivityHelper result = singletonReference.get();
		if (result == null) {
			synchronized (ConnectivityHelper.class) {
				// Read again under the class lock so that two threads finding a cleared reference
				// still create only one instance.
				result = singletonReference.get();
				if (result == null) {
					result = new ConnectivityHelper(baseContext);
					// The receiver is registered before the instance is published. Its first
					// signal reaches no listeners because none can be added yet.
					result.setupConnectivityListener();
					singletonReference = new WeakReference<ConnectivityHelper>(result);
				}
			}
		}
		// Make sure to track active instances
		synchronized (result) {
			// Each get() must be matched by one dispose(). The receiver is unregistered only when
			// this count returns to zero.
			result.clients++;
			// Registers again if an earlier dispose() released the receiver; does nothing otherwise.
			result.setupConnectivityListener();
		}
		return result;
	}


	/**
	 * Releases one client; when no clients remain, the network connectivity listener is unregistered.
	 * @return Returns null, so callers can pass singleton references to method for
	 * disposal like: <code>connectivityHelper = connectivityHelper.dispose();</code>
	 */
	public synchronized ConnectivityHelper dispose() {
		// The guard keeps extra dispose() calls from driving the count below zero. A call at zero
		// does nothing.
		if (clients > 0)
			if (--clients == 0)
				teardownConnectivityListener();
		return null;
	}

	protected ConnectivityHelper(Context baseContext) {
		// The application context is kept so the shared instance never holds on to an Activity
		// passed in by a caller.
		super(baseContext.getApplicationContext());
		listeners = new ArrayList<Listener>();
	}

	/**
	 * The interface that wraps connection state changes up into one
	 * This interface is used when something within the player wants
	 * to be notified of network state changes.
	 *
	 */
	public interface Listener {

		/**
		 * This method gives information of the current network connectivity
		 * @param network Returns the type of network connectivity the app is using
		 */
		void networkChanged(ConnectivityHelper connectivityHelper, Network network);
	}

	/**
	 * Add a listener. Listener can be notified when network state changes
	 * @param listener The implemented listener class
	 */
	public void addListener(Listener listener) {
		if (listener == null)
			throw new IllegalArgumentException("Listener is null");

		synchronized (this) {
			// A duplicate add is ignored and does not count as a second client.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
				// Each listener holds one client count, so a registered listener keeps the
				// receiver alive until it is removed.
				clients++;
			}
		}
	}

	/**
	 * Remove a listener. Listener will not receive callbacks after that.
	 * Removing a listener releases the client hold it had on the helper
	 * @param listener
	 */
	public void removeListener(Listener listener) {
		synchronized (this) {
			if (listeners.contains(listener)) {
				listeners.remove(listener);
				// dispose() locks this same object, and the lock is reentrant, so the count is
				// released under the lock already held.
				dispose();
			}
		}
	}

	/**
	 * Signal all Listeners (if any) about the change in network state
	 */
	protected void signalListeners() {
		Listener[] ls;
		synchronized (this) {
			// Copying under the lock lets callbacks run outside it. A listener can then add or
			// remove listeners from networkChanged without a ConcurrentModificationException.
			ls = new Listener[listeners.size()];
			listeners.toArray(ls);
		}
		if (ls != null)
			for (Listener l : ls)
				l.networkChanged(this, networkType);
	}

	private BroadcastReceiver connectivityReceiver;
	/**
	 * This is used to figure out what connection type this app is running on. It's possible that
	 * the connection is switched between Wifi and GSM.
	 * Here we listen to network state changes and determine what connection type the app is running on.
	 *
	 */
	protected void setupConnectivityListener() {
		if (connectivityReceiver == null) {
			// The initial type is computed before registering, so getNetworkType() has a value as
			// soon as get() returns.
			setNetworkType();
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			connectivityReceiver = new BroadcastReceiver() {
				/*
				 * This method is called after the receiver is registered and a connectivity change occurs
				 */
				@Override
				public void onReceive(Context context, Intent intent) {
					boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
					if (noConnectivity) {
						// app has no network
						networkType = Network.None;
						signalListeners();
					}
					else {
						setNetworkType();
					}
				}
			};
			// Unregistering must use this same application context.
			getApplicationContext().registerReceiver(connectivityReceiver, filter);
		}
	}

	/**
	 * Unregister the network connectivity listener
	 */
	protected void teardownConnectivityListener() {
		if (connectivityReceiver != null) {
			getApplicationContext().unregisterReceiver(connectivityReceiver);
			// Cleared so a later setupConnectivityListener() can register again.
			connectivityReceiver = null;
		}
	}

	/**
	 * Determine what type of connection the app is running on.
	 * Call this when connectivity has changed in case if it's needed to know the current connection type.
	 */
	protected void setNetworkType() {
		// None by default
		networkType = Network.None;
		 // get connectivity manager service
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // retrieve active network info
        NetworkInfo network = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo() returns null when there is no default network, which leaves the
        // type at None.
        if (network != null && network.isConnected()) {
        	// wifi or mobile
        	networkType = network.getType()	== ConnectivityManager.TYPE_WIFI ? Network.Wifi : Network.GSM;
        	// determine faster network type
            if (networkType == Network.GSM) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Only LTE is singled out. Every other mobile subtype stays GSM.
                if (telephonyManager != null
                        && telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE)
                    networkType = Network.LTE;
            }
        }
        // notify the listeners for any network state changes
        signalListeners();
	}
	/**
	 * Keeps track of the network setting. E.g.
	 * Is the app running on a mobile or wifi network
	 */
	private Network networkType;

	/**
	 * Defines the network types the app talks (UP) on
	 *
	 */
	public static enum Network {
		/**
		 * Gson reads and writes these lowercase names. None has no annotation, so Gson uses its
		 * constant name.
		 */
		@SerializedName(value = "wifi")
		Wifi,
		@SerializedName(value = "gsm")
		GSM,
		@SerializedName(value = "lte")
		LTE,
		/**
		 * Typically means that app might not be online at all
		 */
		None
	}

	/**
	 * Get the current connection type
	 * @return Return the current connection type
	 */
	public Network getNetworkType() {
		return networkType;
	}

	/**
	 * Set the network connectivity
	 */
	public void setNetworkType(Network connectivityType) {
		// Unlike setNetworkType(), this setter does not signal listeners.
		networkType = connectivityType;
	}

	/**
	 * Determine if the app has any network connectivity
	 * @return Return whether the app has any network connectivity
	 */
	public boolean hasNetwork() {
		return networkType != Network.None;
	}

	/**
	 * Determine if the app is connected through a mobile network
	 * @return
	 */
	public boolean isNetworkGSM() {
		return networkType == Network.GSM;
	}

	/**
	 * Determine if the app is connected through a wifi network
	 * @return wether wifi (T) or not (F)
	 */
	public boolean isNetworkWifi() {
		return networkType == Network.Wifi;
	}

}
