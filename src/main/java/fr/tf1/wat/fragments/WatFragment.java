/*
 * Base class for the app's fragments: it holds the data and user managers and keeps each fragment
 * registered on the data manager's bus for its whole lifetime.
 */
package fr.tf1.wat.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import fr.tf1.wat.network.DataManager;
import fr.tf1.wat.utils.UserManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

/**
 * Base fragment: the two managers, and the bus registration that brings each fragment its results.
 * Registered once from creation to destruction, so results still arrive while it is paused.
 */
@EFragment
public abstract class WatFragment extends Fragment {

    @Bean
    protected DataManager mDataManager;
    @Bean
    protected UserManager mUserManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated subclass injects the managers before this runs.
        mDataManager.registerToBus(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy reverses onCreate's order and stops bus events from
        // reaching a destroyed fragment.
        mDataManager.unRegisterToBus(this);
        super.onDestroy();
    }
}
