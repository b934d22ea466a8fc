/*
 * Concrete MenuFragment, made through builder(). It injects the data and user managers, binds the
 * expandable list once the view exists, then calls afterViews, and moves work off or onto the main
 * thread. onCreate makes its own notifier current while init_ registers this fragment with it;
 * onViewCreated fires that notifier, which reaches onViewChanged. The bus handlers run their
 * superclass method on BackgroundExecutor, and prepareListData is posted to the main looper.
 */
package fr.tf1.wat.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.R;
import fr.tf1.wat.datamodel.home.HomeContent;
import fr.tf1.wat.datamodel.menu.PopularResult;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuFragment_
    extends MenuFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces; ours must be current while init_
        // registers, and the old one is put back afterwards so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Null until onCreateView has run; onViewChanged looks its views up through here.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the layout is inflated without being attached to
        // the container; the fragment manager attaches it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected before super.onCreate, so the managers are set from then on.
        mDataManager = DataManager_.getInstance_(getActivity());
        mUserManager = UserManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the view exists, so the lookups in onViewChanged find it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MenuFragment_.FragmentBuilder_ builder() {
        return new MenuFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before afterViews, which may use it.
        mExpandableListView = ((ExpandableListView) hasViews.findViewById(R.id.expandableView));
        afterViews();
    }

    @Override
    @Subscribe
    public void onHomePageLoaded(final HomeContent themes) {
        // The bus call returns at once; the superclass handler runs on the BackgroundExecutor with
        // no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MenuFragment_.super.onHomePageLoaded(themes);
                } catch (Throwable e) {
                    // An exception from the handler goes to the default uncaught-exception handler
                    // instead of being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void prepareListData() {
        // Always posted, even when called from the main thread, so the superclass method runs
        // later on the main thread and never inline in the caller.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MenuFragment_.super.prepareListData();
            }

        });
    }

    @Override
    @Subscribe
    public void onPopularResultReceived(final PopularResult popularResult) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MenuFragment_.super.onPopularResultReceived(popularResult);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public MenuFragment build() {
            // The arguments bundle is left empty; no argument is put in it.
            MenuFragment_ fragment_ = new MenuFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
