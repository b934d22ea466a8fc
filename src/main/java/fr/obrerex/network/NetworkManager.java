/*
 * Process-wide singleton that reports whether the device currently has a connected network, asking
 * ConnectivityManager on each call instead of caching the answer.
 */
package fr.obrerex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state
 */
public final class NetworkManager {
    private static NetworkManager sInstance;

    private final Context mContext;

    private NetworkManager(Context context) {
        // Activities pass themselves; only the application context is kept.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used and later ones are ignored; synchronized so that two
     * threads cannot create two instances.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NetworkManager(context);
        }
        return sInstance;
    }

    /**
     * @return true if a network is connected
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, which counts as unavailable; the call needs the
        // ACCESS_NETWORK_STATE permission.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
