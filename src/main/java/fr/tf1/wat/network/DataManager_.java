/*
 * Process-wide subclass of DataManager that adds threading to its calls. getInstance_ builds the
 * single instance on first use, bound to the application context, and injects the context and the
 * user manager. Every request method hands the parent's implementation to BackgroundExecutor, so
 * it returns at once and the caller's thread never blocks. postToBus posts each delivery to the
 * main looper, so bus subscribers are always called on the UI thread, whatever thread produced the
 * result. A request's outcome therefore reaches fragments only through the bus, never as a return
 * value.
 */
package fr.tf1.wat.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DataManager_
    extends DataManager
{

    /**
     * Holds the application context taken in getInstance_, so the static instance does not keep
     * the caller's activity alive.
     */
    private Context context_;
    /**
     * Set once by getInstance_ and never reset, so every caller in the process shares this object
     * and its bus.
     */
    private static DataManager_ instance_;
    /**
     * Main-looper handler, used only by postToBus.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private DataManager_(Context context) {
        context_ = context;
    }

    /**
     * The instance is assigned before init_, so UserManager_, which injects this bean in turn,
     * gets it back instead of building a second one.
     */
    public static DataManager_ getInstance_(Context context) {
        // Only the first call builds the instance. Later calls ignore their context argument and
        // return the same instance.
        if (instance_ == null) {
            // A null notifier is current while the bean is built, so nothing registering during
            // init_ attaches to a notifier that a fragment under construction has installed. The
            // previous notifier is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DataManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // mContext is assigned before UserManager_ is built, so it is already set if that bean
        // comes back to this instance during its own setup.
        mContext = context_;
        mUserManager = UserManager_.getInstance_(context_);
    }

    @Override
    public void postToBus(final Object object) {
        // Posting even from the main thread means delivery happens after the current work returns,
        // never inside the caller's stack.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                DataManager_.super.postToBus(object);
            }

        });
    }

    @Override
    public void loadHome() {
        // Returns at once; the parent's loadHome runs on an executor thread. A Throwable from it
        // goes to the default uncaught-exception handler, called on that executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.loadHome();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadThemeContent(final String url) {
        // The url is captured by the task. VideoGridFragment matches the posted reply or error
        // against the key built from the same url.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.loadThemeContent(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadPopular() {
        // Same background hand-off; whatever the parent posts arrives on the UI thread through
        // postToBus.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.loadPopular();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void launchSearch(final String url) {
        // Results come back through postToBus on the UI thread. SearchFragment_ then moves its
        // handling back onto BackgroundExecutor, and its add methods return to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.launchSearch(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void launchSearchChannel(final String url) {
        // Channel searches take the same route as launchSearch, each call as its own task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.launchSearchChannel(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadPlayerPlayList(final String url) {
        // The url is passed unchanged to the parent on the executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.loadPlayerPlayList(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadChannelPlaylistContent(final String url) {
        // Runs in the background like the other loaders; nothing is returned to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.loadChannelPlaylistContent(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadChannelVideosContent(final String url) {
        // Same pattern: captured url, parent call off the main thread, any Throwable reported to
        // the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.loadChannelVideosContent(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadMostFollowedChannels() {
        // Takes no arguments; the parent decides what is fetched and posts the outcome.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.loadMostFollowedChannels();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadRecommendedChannels() {
        // Same background hand-off as loadMostFollowedChannels.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.loadRecommendedChannels();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadVideoForLoggedUser(final String url) {
        // The url is handed to the parent's implementation unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.loadVideoForLoggedUser(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadChannelsForLoggedUser(final String url) {
        // Like loadVideoForLoggedUser, run as its own background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.loadChannelsForLoggedUser(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void connectUser(final String userName, final String password) {
        // userName and password are captured by the task and passed unchanged to the parent, which
        // runs off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.connectUser(userName, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void subscribeUserToChannel(final String url) {
        // Subscribe and unsubscribe are separate tasks, and this class adds no ordering between
        // two quick calls for the same channel.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.subscribeUserToChannel(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void unSubscribeUserToChannel(final String url) {
        // Same hand-off as subscribeUserToChannel.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.unSubscribeUserToChannel(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void hasUserSubscribedToChannel(final String getparam) {
        // The getparam string is passed as is; the answer comes back only through the bus.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.hasUserSubscribedToChannel(getparam);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void callForgetPassword(final String getParameter) {
        // Each of these account calls runs as its own background task and reports only through the
        // bus.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.callForgetPassword(getParameter);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void callUserRegistration(final String getParameter) {
        // Same hand-off; the parameter string is not examined here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.callUserRegistration(getParameter);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void callUserEditPassword(final String getParameter) {
        // Runs off the main thread like the other account calls.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.callUserEditPassword(getParameter);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void callUserEditNewsletter(final String getParameter) {
        // Same background hand-off as callUserEditPassword.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.callUserEditNewsletter(getParameter);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void callInfrom(final String getParameter) {
        // The last wrapper follows the same pattern: captured parameter, parent call in the
        // background, any Throwable sent to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DataManager_.super.callInfrom(getParameter);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
