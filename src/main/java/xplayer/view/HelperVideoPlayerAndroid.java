/*
 * Binds the player's native Android views to the shared helper logic. Construction finds each
 * child view by resource id under the ViewManager's nativeViewContainer and wraps it in a
 * LogicalView registered with the parent. It then hides them all and wires click handlers to the
 * onSkip, onStartOver4G, onBackLive, onSecondStream and onUserActive callbacks. The overridden
 * state setters later show or hide those registered views by id and switch the play-button mode on
 * controls.
 */
package xplayer.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import tv.wat.playersdk.R;
import tv.wat.playersdk.haxe.HaxeOnClickListener;
import tv.wat.playersdk.network.ImageDownloader;

public class HelperVideoPlayerAndroid extends AHelperVideoPlayer {
    /**
     * Root player view, found by R.id.wat_player_main_view; all child views and the user-activity
     * click listener hang off it.
     */
    public View container;
    public IVideo video;

    /**
     * Runs only the parent's empty constructor, so no views are found and no listeners are
     * attached.
     */
    public HelperVideoPlayerAndroid(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public HelperVideoPlayerAndroid(ViewManager vm) {
        super(EmptyObject.EMPTY);
        __hx_ctor_xplayer_view_HelperVideoPlayerAndroid(this, vm);
    }

    /**
     * The parent constructor runs before any addToSubviews or getView call, and each view is
     * registered before getView looks it up by the same id. If the main view is missing from the
     * layout, container is null and the next lookup throws.
     */
    public static void __hx_ctor_xplayer_view_HelperVideoPlayerAndroid(HelperVideoPlayerAndroid self, ViewManager vm) {
        // holder captured by the click handlers
        Array<HelperVideoPlayerAndroid> selfRef = new Array<>(new HelperVideoPlayerAndroid[]{self});
        AHelperVideoPlayer.__hx_ctor_xplayer_view_AHelperVideoPlayer(self, vm);

        self.container = ((View) haxe.lang.Runtime.getField(vm, "nativeViewContainer", true))
                .findViewById(R.id.wat_player_main_view);
        View nativePlayProgressContainer = self.container.findViewById(R.id.wat_player_progress);
        View nativePlayErrorContainer = self.container.findViewById(R.id.wat_player_error);
        View nativeSkipContainer = self.container.findViewById(R.id.wat_player_skip);
        View nativeStartOverContainer = self.container.findViewById(R.id.wat_player_start_over_4g);
        View nativeBackLiveContainer = self.container.findViewById(R.id.wat_player_back_live);
        View nativeSecondStreamContainer = self.container.findViewById(R.id.wat_player_second_stream);

        // Each LogicalView is keyed by the resource id that getView later uses; progress, error
        // and skip are reachable only through getView.
        self.addToSubviews(new LogicalView(R.id.wat_player_progress, nativePlayProgressContainer, (Object) null,
                (Object) null, (Object) null, (LogicalViewGroup) null));
        self.addToSubviews(new LogicalView(R.id.wat_player_error, nativePlayErrorContainer, (Object) null,
                (Object) null, (Object) null, (LogicalViewGroup) null));
        self.addToSubviews(new LogicalView(R.id.wat_player_skip, nativeSkipContainer, (Object) null,
                (Object) null, (Object) null, (LogicalViewGroup) null));

        // These three are also kept in the inherited fields, besides being registered.
        self.startOverView = new LogicalView(R.id.wat_player_start_over_4g, nativeStartOverContainer, (Object) null,
                (Object) null, (Object) null, (LogicalViewGroup) null);
        self.addToSubviews(self.startOverView);

        self.backToLiveView = new LogicalView(R.id.wat_player_back_live, nativeBackLiveContainer, (Object) null,
                (Object) null, (Object) null, (LogicalViewGroup) null);
        self.addToSubviews(self.backToLiveView);
        self.secondStreamView = new LogicalView(R.id.wat_player_second_stream, nativeSecondStreamContainer,
                (Object) null, (Object) null, (Object) null, (LogicalViewGroup) null);
        self.addToSubviews(self.secondStreamView);

        IView skipView = self.getView(R.id.wat_player_skip);
        IView startOverView = self.getView(R.id.wat_player_start_over_4g);
        IView backLiveView = self.getView(R.id.wat_player_back_live);
        IView secondStreamView = self.getView(R.id.wat_player_second_stream);

        // we hide immediately all the views
        self.getView(R.id.wat_player_progress).setVisibleAnimated(false, null);
        self.getView(R.id.wat_player_error).setVisibleAnimated(false, null);
        skipView.setVisibleAnimated(false, null);
        startOverView.setVisibleAnimated(false, null);
        backLiveView.setVisibleAnimated(false, null);
        secondStreamView.setVisibleAnimated(false, null);

        // we add the listeners
        skipView.setOnClickListener(new HelperVideoPlayerAndroid___hx_ctor_xplayer_view_HelperVideoPlayerAndroid_63__Fun(selfRef));
        startOverView.setOnClickListener(new HelperVideoPlayerAndroid___hx_ctor_xplayer_view_HelperVideoPlayerAndroid_64__Fun(selfRef));
        backLiveView.setOnClickListener(new HelperVideoPlayerAndroid___hx_ctor_xplayer_view_HelperVideoPlayerAndroid_65__Fun(selfRef));
        secondStreamView.setOnClickListener(new HelperVideoPlayerAndroid___hx_ctor_xplayer_view_HelperVideoPlayerAndroid_66__Fun(selfRef));
        // The container handler is wrapped in HaxeOnClickListener and set on the Android View
        // itself, while the four buttons take the Function through IView.setOnClickListener.
        self.container.setOnClickListener(new HaxeOnClickListener(
                new HelperVideoPlayerAndroid___hx_ctor_xplayer_view_HelperVideoPlayerAndroid_67__Fun(selfRef)));
    }

    public static Object __hx_createEmpty() {
        return new HelperVideoPlayerAndroid(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr) {
        // Element 0 of arr must be a ViewManager.
        return new HelperVideoPlayerAndroid((ViewManager) arr.__get(0));
    }

    @Override
    public void setLoading(boolean flag) {
        if (loading != flag) {
            if (loading) {
                controls.set_currentPlayMode(PlayButtonMode.Play);
            }
            loading = flag;

            IView loadingView = getView(R.id.wat_player_progress);
            if (loadingView != null) {
                loadingView.setVisibleAnimated(flag, null);
            }
            if (flag) {
                controls.set_currentPlayMode(PlayButtonMode.Disabled);
                updateControls();
            }
        }
    }

    @Override
    public void setBusy(boolean flag) {
        IView loadingView = getView(R.id.wat_player_progress);
        if (loadingView != null) {
            loadingView.setVisibleAnimated(flag, null);
            if (flag) {
                controls.set_currentPlayMode(PlayButtonMode.Disabled);
            }
        }
    }

    @Override
    public void setSkippable(boolean flag) {
        getView(R.id.wat_player_skip).setVisibleAnimated(flag, null);
    }

    @Override
    public void setError(boolean flag, String errorMessage) {
        IView errorContainer = getView(R.id.wat_player_error);
        TextView errorTextView = (TextView) (View) haxe.lang.Runtime.getField(errorContainer, "physicalView", true);
        if (error != flag) {
            error = flag;
            errorContainer.setVisibleAnimated(flag, null);
            if (flag) {
                errorTextView.setText(errorMessage == null ? "" : errorMessage);
            } else {
                errorTextView.setText("");
            }
            updateControls();
        }
    }

    @Override
    public void downloadImageOnView(View view, String url) {
        if (view != null) {
            ImageView imageView = (ImageView) view;
            if (url != null) {
                ImageDownloader.get(imageView.getContext()).download(url, imageView, null, 0, false);
            } else {
                imageView.setImageDrawable((Drawable) null);
            }
        }
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean executeDef = true;
        switch (field) {
            case "container":
                container = (View) value;
                return value;
            case "video":
                video = (IVideo) value;
                return value;
            default:
                break;
        }
        if (!executeDef) {
            throw null;
        }
        value = super.__hx_setField(field, value, handleProperties);
        return value;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDef = true;
        switch (field) {
            case "setLoading":
                return new Closure(this, haxe.lang.Runtime.toString("setLoading"));
            case "setSkippable":
                return new Closure(this, haxe.lang.Runtime.toString("setSkippable"));
            case "container":
                return container;
            case "video":
                return video;
            case "downloadImageOnView":
                return new Closure(this, haxe.lang.Runtime.toString("downloadImageOnView"));
            case "setError":
                return new Closure(this, haxe.lang.Runtime.toString("setError"));
            case "setBusy":
                return new Closure(this, haxe.lang.Runtime.toString("setBusy"));
            default:
                break;
        }
        if (!executeDef) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("video");
        baseArr.push("container");
        super.__hx_getFields(baseArr);
    }
}
