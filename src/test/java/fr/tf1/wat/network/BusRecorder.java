/*
 * Prepares a test's application for the network beans and listens on DataManager's bus. The
 * constructor nulls the static singletons by reflection, so DataManager_, UserManager_,
 * NetworkManager and Picasso are rebuilt for the current Robolectric application, then registers
 * this object on the new DataManager's bus. Every event posted is recorded, and await() runs the
 * main looper until one of the asked type turns up, handing out each event once. close() must be
 * called to unregister.
 */
package fr.tf1.wat.network;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import fr.obrerex.network.NetworkManager;
import fr.obrerex.sharedpreferences.SharedPreferencesManager;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.utils.UserManager_;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Fresh beans (and network state) for a test's application, and what DataManager posts on its bus.
 */
public class BusRecorder {

    /**
     * Public so that tests can overwrite its URL fields before they make a request.
     */
    public final DataManager mDataManager;
    /**
     * Events in arrival order; each one stays here until an await() for its type takes it.
     */
    private final List<Object> mEvents = new ArrayList<Object>();

    /**
     * Sets preferences up as the application does, and builds the beans anew: the singletons of an
     * earlier test hold that test's application.
     */
    public BusRecorder() throws ReflectiveOperationException {
        SharedPreferencesManager.getInstance().intiSharedPreference(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        for (Class<?> bean : new Class<?>[] {DataManager_.class, UserManager_.class}) {
            Field instance = bean.getDeclaredField("instance_");
            instance.setAccessible(true);
            // A static field, so the instance is null and the next getInstance_ builds a new bean.
            instance.set(null, null);
        }
        Field network = NetworkManager.class.getDeclaredField("sInstance");
        network.setAccessible(true);
        network.set(null, null);
        // Picasso's too, whose requests wait for that application's network
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // Built only after all the resets, so it and what it creates use the current application.
        mDataManager = DataManager_.getInstance_(RuntimeEnvironment.getApplication());
        mDataManager.registerToBus(this);
    }

    /**
     * Subscribing to Object catches every event posted on the bus, whatever its type.
     */
    @Subscribe
    public void onEvent(Object event) {
        mEvents.add(event);
    }

    /**
     * Runs the main looper, where DataManager_ posts, until an event of this type arrives.
     */
    public <T> T await(Class<T> type) throws InterruptedException {
        // Answers come from network threads, so this polls up to 500 times with 20 ms sleeps,
        // about ten seconds of sleeping. Only the first matching event is removed, and the method
        // returns at once, so the loop never goes on over the list it has just changed.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : mEvents) {
                if (type.isInstance(event)) {
                    mEvents.remove(event);
                    return type.cast(event);
                }
            }
            Thread.sleep(20);
        }
        // The failure lists the events still unclaimed, to show what came instead.
        throw new AssertionError("no " + type.getSimpleName() + " on the bus, only " + mEvents);
    }

    public void close() {
        mDataManager.unRegisterToBus(this);
    }
}
