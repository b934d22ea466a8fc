/*
 * Subclass of LoggedSubscriptionsFragment that injects its collaborators and views, and moves each
 * overridden call onto a chosen thread. onCreate swaps in this instance's OnViewChangedNotifier
 * and runs init_ while it is current. init_ registers this fragment as a listener, copies the
 * mRelatedVideosLink argument and fetches the UserManager_ and DataManager_ instances. After the
 * view exists, the notifier calls onViewChanged, which binds the grid, progress bar and
 * empty-result label and then calls afterViews. Most bus handlers run the parent method on
 * BackgroundExecutor, while the remaining handlers and all view-update methods are posted to the
 * main looper.
 */
package fr.tf1.wat.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.R;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.channel.Channel;
import fr.tf1.wat.datamodel.channel.ChannelContent;
import fr.tf1.wat.datamodel.channel.ChannelItem;
import fr.tf1.wat.datamodel.channel.playlist.ChannelPlaylists;
import fr.tf1.wat.datamodel.channel.playlist.ChannelPlaylistsContent;
import fr.tf1.wat.datamodel.logged.LoggedChannels;
import fr.tf1.wat.datamodel.logged.LoggedVideos;
import fr.tf1.wat.datamodel.logged.Video;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.EventChangePage;
import fr.tf1.wat.utils.EventChannelSubscribedChange;
import fr.tf1.wat.utils.UserManager_;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoggedSubscriptionsFragment_
  extends LoggedSubscriptionsFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Argument key for the related-videos link; the builder and injectFragmentArguments_ repeat the
   * same text as a literal instead of using this constant, so renaming the key means changing all
   * three places.
   */
  public static final String M_RELATED_VIDEOS_LINK_ARG = "mRelatedVideosLink";
  /**
   * Notifier owned by this instance; a listener reaches it only if it registers while onCreate has
   * installed it as the current notifier.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  /**
   * Bound to the main looper, so runnables posted here always run on the UI thread, even when the
   * caller is a background task; a call made from the UI thread is still deferred until later
   * messages in the queue.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current before; registerOnViewChangedListener
    // in init_ attaches to the current one, so init_ must run between the two swaps to land on
    // onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // Injection runs before the parent's onCreate, so the managers and the argument field are
    // already set when it executes.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Lookups go through the fragment's own content view; before onCreateView, or if no view was
    // made, every lookup returns null.
    return ((contentView_ == null)?null:contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view built by the parent takes precedence; the default layout is inflated only when the
    // parent returns null, with attachToRoot false because the fragment manager adds the view to
    // the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_logged_subscription, container, false);
    }
    return contentView_;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    // getActivity is non-null here because onCreate runs after the fragment is attached.
    mUserManager = UserManager_.getInstance_(getActivity());
    mDataManager = DataManager_.getInstance_(getActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must follow super.onViewCreated; it triggers onViewChanged, which binds the view fields and
    // then calls afterViews.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id leaves the field null; an id that resolves to another view type fails the cast
    // with ClassCastException.
    mGridView = ((WatStaggeredGridView) hasViews.findViewById(R.id.grid_view));
    mProgressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
    mNoResultView = ((TextView) hasViews.findViewById(R.id.noresult));
    // Called last, so afterViews can rely on all three view fields having been looked up.
    afterViews();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // If the arguments or the key are absent, mRelatedVideosLink keeps whatever value the parent
    // gave it.
    if (args_!= null) {
      if (args_.containsKey("mRelatedVideosLink")) {
        mRelatedVideosLink = args_.getString("mRelatedVideosLink");
      }
    }
  }

  public static class FragmentBuilder_ {

    private Bundle args_;

    /**
     * Private, so instances come only from builder().
     */
    private FragmentBuilder_() {
      args_= new Bundle();
    }

    /**
     * Creates the subclass rather than the parent, so argument injection and thread routing apply
     * to the returned fragment.
     */
    public LoggedSubscriptionsFragment build() {
      LoggedSubscriptionsFragment_ fragment_ = new LoggedSubscriptionsFragment_();
      fragment_.setArguments(args_);
      return fragment_;
    }

    public FragmentBuilder_ mRelatedVideosLink(String mRelatedVideosLink) {
      // A null link is stored under the key, so injection later sets the field to null rather than
      // leaving its default.
      args_.putString("mRelatedVideosLink", mRelatedVideosLink);
      return this;
    }

  }

  @Subscribe
  @Override
  public void onWsError(final WSError event) {
    // The parent handler runs off the posting thread, so the bus returns at once; any Throwable is
    // passed to the default uncaught-exception handler instead of staying inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          // The qualified super call runs the parent's implementation, not this override, so it
          // does not loop back into the executor.
          LoggedSubscriptionsFragment_.super.onWsError(event);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Subscribe
  @Override
  public void onChannelPlaylistReceived(final ChannelPlaylists event) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          LoggedSubscriptionsFragment_.super.onChannelPlaylistReceived(event);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Subscribe
  @Override
  public void onEventChannelSubscribedChangeReceived(final EventChannelSubscribedChange event) {
    // This event is handled on the main thread, in queue order after messages already posted.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.onEventChannelSubscribedChangeReceived(event);
      }

    });
  }

  @Subscribe
  @Override
  public void onChannelContentVideosReceived(final Channel event) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          LoggedSubscriptionsFragment_.super.onChannelContentVideosReceived(event);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Subscribe
  @Override
  public void onEventChangePageReceived(final EventChangePage event) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.onEventChangePageReceived(event);
      }

    });
  }

  @Subscribe
  @Override
  public void onChannelReceived(final LoggedChannels event) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          LoggedSubscriptionsFragment_.super.onChannelReceived(event);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Subscribe
  @Override
  public void onVideosResultReceived(final LoggedVideos event) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          LoggedSubscriptionsFragment_.super.onVideosResultReceived(event);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void updateContent(final boolean isVideoTab) {
    // Like the other UI methods below, this returns before the parent method has run, so a caller
    // cannot assume the view has already changed when the call returns.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.updateContent(isVideoTab);
      }

    });
  }

  @Override
  public void buildheaderView(final ChannelItem info) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.buildheaderView(info);
      }

    });
  }

  @Override
  public void updateVideoList(final List<ChannelContent> videosList) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.updateVideoList(videosList);
      }

    });
  }

  @Override
  public void initPopup() {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.initPopup();
      }

    });
  }

  @Override
  public void updateHeaderContent(final String channelTitle, final String numberSubscribers, final int numberVidoes, final int visibleSubscription, final String urlImage, final String backgroundPictureUrl, final String legalMentionUrl) {
    // The arguments are captured as finals at call time; the posted runnable passes them unchanged
    // to the parent method when the main thread reaches it.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.updateHeaderContent(channelTitle, numberSubscribers, numberVidoes, visibleSubscription, urlImage, backgroundPictureUrl, legalMentionUrl);
      }

    });
  }

  @Override
  public void updatePlaylistList(final List<ChannelPlaylistsContent> playlistItems) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.updatePlaylistList(playlistItems);
      }

    });
  }

  @Override
  public void hideHeaderFields(final boolean visibility) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.hideHeaderFields(visibility);
      }

    });
  }

  @Override
  public void showPopup(final View anchorView) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.showPopup(anchorView);
      }

    });
  }

  @Override
  public void buildheaderView() {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.buildheaderView();
      }

    });
  }

  @Override
  public void updateVideoResultList(final List<Video> videosList) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.updateVideoResultList(videosList);
      }

    });
  }

  /**
   * Uses the logged-in Channel type, written out in full because the imported Channel refers to a
   * different class.
   */
  @Override
  public void updateChannelResultList(final List<fr.tf1.wat.datamodel.logged.Channel> channelsList) {
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoggedSubscriptionsFragment_.super.updateChannelResultList(channelsList);
      }

    });
  }

}
