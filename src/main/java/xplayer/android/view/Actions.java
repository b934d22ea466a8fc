/*
 * Drives the action overlay of a player view: a play button and a poster image, found by id inside
 * a container View and wrapped as LogicalView subviews of this LogicalViewGroup. The constructor
 * installs shared no-op onPlay, onPause and onReplay callbacks and registers both subviews hidden.
 * It also attaches a click listener that picks a callback from currentPlayMode at click time.
 * setActionButtonMode keeps that mode and the button image in step, and setMedia and setPoster
 * drive the poster. The __hx_ reflection methods expose the same fields and methods by name to the
 * Haxe runtime.
 */
package xplayer.android.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Type;

import tv.wat.playersdk.R;
import tv.wat.playersdk.network.ImageDownloader;

import xplayer.model.Media;
import xplayer.view.IActions;
import xplayer.view.IView;
import xplayer.view.LogicalView;
import xplayer.view.LogicalViewGroup;
import xplayer.view.PlayButtonMode;

public class Actions extends LogicalViewGroup implements IActions
{
    /**
     * Run by the play button's click listener when currentPlayMode has enum index 0. It holds a
     * shared no-op until a caller replaces it, so a click before wiring does nothing.
     */
    public Function onPlay;
    
    /**
     * Run by the click listener when currentPlayMode has enum index 1. It starts as a shared
     * no-op.
     */
    public Function onPause;
    
    /**
     * Run by the click listener when currentPlayMode has enum index 2. It starts as a shared
     * no-op.
     */
    public Function onReplay;
    
    /**
     * The click listener reads this on every click. Change it through setActionButtonMode so that
     * the dispatched callback and the button image stay in agreement.
     */
    public PlayButtonMode currentPlayMode;
    /**
     * Last value passed to setMedia, which may be null.
     */
    public Media media;
    /**
     * Root view whose children are looked up by resource id. It also supplies the Context for
     * poster downloads in setMedia.
     */
    public View container;
    
    
    /**
     * Written by setEnabled and by reflection, and read by isEnabled. It stays at the Java default
     * of false until one of them runs.
     */
    public boolean enabled;
    
    /**
     * Allocation-only constructor used by __hx_createEmpty. Fields stay at their defaults and no
     * views are bound until __hx_ctor_xplayer_android_view_Actions runs.
     */
    public Actions(final EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }
    
    /**
     * Allocates, then runs the full initialisation in the static body below.
     */
    public Actions(final View container)
    {
        super(EmptyObject.EMPTY);
        __hx_ctor_xplayer_android_view_Actions(this, container);
    }
    
    /**
     * Initialisation shared by the public constructor and reflective creation. Order matters:
     * container is stored before views are looked up, and both subviews are registered with
     * addToSubviews before getView is used to hide them and attach the listener.
     */
    public static void __hx_ctor_xplayer_android_view_Actions(final Actions self, final View container)
    {
        {
            // Shared no-op callbacks, created once.
            
            if (Actions___hx_ctor_xplayer_android_view_Actions_135__Fun.__hx_current == null)
            {
                // Created lazily once per callback class and then reused by every Actions
                // instance, since the callback holds no state.
                Actions___hx_ctor_xplayer_android_view_Actions_135__Fun.__hx_current = new Actions___hx_ctor_xplayer_android_view_Actions_135__Fun();
            }
            self.onReplay = Actions___hx_ctor_xplayer_android_view_Actions_135__Fun.__hx_current;
            
            if (Actions___hx_ctor_xplayer_android_view_Actions_134__Fun.__hx_current == null)
            {
                Actions___hx_ctor_xplayer_android_view_Actions_134__Fun.__hx_current = new Actions___hx_ctor_xplayer_android_view_Actions_134__Fun();
            }
            self.onPause = Actions___hx_ctor_xplayer_android_view_Actions_134__Fun.__hx_current;
            
            if (Actions___hx_ctor_xplayer_android_view_Actions_133__Fun.__hx_current == null)
            {
                Actions___hx_ctor_xplayer_android_view_Actions_133__Fun.__hx_current = new Actions___hx_ctor_xplayer_android_view_Actions_133__Fun();
            }
            self.onPlay = Actions___hx_ctor_xplayer_android_view_Actions_133__Fun.__hx_current;
            
            // Wraps self in a one-element array so the click listener can reach this instance
            // through index 0.
            final Array<xplayer.android.view.Actions> self1 = new Array<Actions>(new Actions[]{ self });
            // Runs LogicalViewGroup's own initialisation, passing null for all three of its
            // arguments.
            LogicalViewGroup.__hx_ctor_xplayer_view_LogicalViewGroup(self, null, null, null);
            self.container = container;
            
            // The casts expect the layout to define these ids as an ImageView and an ImageButton.
            // findViewById gives null when an id is absent.
            final ImageView poster = ((ImageView) container.findViewById(R.id.wat_player_actions_poster)) ;
            final ImageButton play = ((ImageButton) container.findViewById(R.id.wat_player_actions_play)) ;
            container.findViewById(R.id.wat_player_actions_title_background);
            
            
            // Marks the group itself visible while its two subviews are hidden below, so the
            // button and poster appear only when later calls turn them on.
            self.visible = true;
            
            // Add sub views.
            
            self.addToSubviews(new LogicalView(R.id.wat_player_actions_play, (View) (play), (Object) (null), (Object) (null), (Object) (null), (LogicalViewGroup) (null)));
            // Each subview is registered under its resource id, which is the key that getView uses
            // everywhere in this class.
            self.addToSubviews(new LogicalView(R.id.wat_player_actions_poster, (View) (poster), (Object) (null), (Object) (null), (Object) (null), (LogicalViewGroup) (null)));
            
            
            
            // Hide by default.
            
            self.getView(R.id.wat_player_actions_play).setVisibleAnimated(false, null);
            // The poster stays hidden until setMedia or setPoster reveals it.
            self.getView(R.id.wat_player_actions_poster).setVisibleAnimated(false, null);
            
            
            // Add listeners.
            
            self.getView(R.id.wat_player_actions_play).setOnClickListener(new Actions___hx_ctor_xplayer_android_view_Actions_44__Fun(self1));
            // The listener dispatches on this field, so a click before any setActionButtonMode
            // call uses Play's index. The button image is set only by setActionButtonMode, not
            // here.
            self.currentPlayMode = PlayButtonMode.Play;
        }
        
        
    }
    
    public static Object __hx_createEmpty()
    {
        return new Actions(EmptyObject.EMPTY);
    }
    
    public static Object __hx_create(final Array arr)
    {
        return new Actions((View) arr.__get(0));
    }
    
    //
    // Data.
    //
    
    @Override
    public void setMedia(final Media val)
    {
        // Initialization.
        
        media = val;
        // The view is the poster subview wrapper, and its underlying ImageView is read through the
        // runtime's reflective access to physicalView.
        final IView view = getView(R.id.wat_player_actions_poster);
        final ImageView image = ((ImageView) ((View) Runtime.getField(view, "physicalView", true))) ;
        
        // Update poster image.
        
        if (media == null || media.errorCode != null)
        {
            // When there is no media, or the media carries an error code, the poster is hidden and
            // its drawable cleared so that an image from earlier media does not remain.
            view.setVisibleAnimated(false, false);
            image.setImageDrawable((Drawable) (null));
        }
        else
        {
            // Has poster.
            
            if (val.preview != null)
            {
                // The poster is shown before the download completes. ImageDownloader fills image
                // from val.preview, and 50 and true are passed through as its last two arguments.
                view.setVisibleAnimated(true, false);
                ImageDownloader.get(container.getContext()).download(val.preview, image, null, 50, true);
            }
            else
            {
                // Media without a preview gets the same hide-and-clear as the error case.
                view.setVisibleAnimated(false, false);
                image.setImageDrawable((Drawable) (null));
            }
        }
    }
    
    //
    // Visibility.
    //
    
    @Override
    public void setVisible(final boolean val)
    {
        // Passes false as the second argument, the same value that setMedia uses for its poster
        // changes.
        setVisibleAnimated(val, false);
    }
    
    //
    // Disable | enable.
    //
    
    @Override
    public void setEnabled(final boolean val)
    {
        // The flag is stored before it is forwarded to set_available, so isEnabled already reports
        // the new value.
        enabled = val;
        this.set_available(val);
    }
    
    @Override
    public boolean isEnabled()
    {
        // Returns the field that __hx_setField("enabled") writes. setEnabled also writes it before
        // calling set_available.
        return enabled;
    }
    
    //
    // Poster.
    //
    
    @Override
    public void setPoster(final boolean val)
    {
        // Turning the poster on also makes the whole group visible and enabled. Turning it off
        // leaves the group's visibility and enabled flag unchanged and affects only the poster
        // subview.
        if (val){
            setVisible(true);
            setEnabled(true);
        }
        IView v = getView(R.id.wat_player_actions_poster);
        // set_available is invoked by name through the runtime, with the boolean boxed into a
        // one-element argument array.
        Runtime.callField(v, "set_available", new Array(new Object[]{Boolean.valueOf(val)}));
        
        v.setVisibleAnimated(val, null);
        
        
    }
    
    @Override
    public void setPlayButtonVisibility(boolean val){
        // Only the play button subview changes. The poster and the group keep their state.
        getView(R.id.wat_player_actions_play).setVisibleAnimated(val, null);
           
    }
    
    @Override
    public void setActionButtonMode(final PlayButtonMode mode)
    {
        // The mode is stored before the image is chosen, so the click listener follows the new
        // mode even when no case below matches.
        currentPlayMode = mode;
        
        final ImageButton play = ((ImageButton) ((View) Runtime.getField(getView(R.id.wat_player_actions_play), "physicalView", true))) ;
        // The enum index picks the image: 0 gives play, 1 pause, 2 reload, and 3 sets resource id
        // 0, leaving no image. Any other index keeps the old image, though currentPlayMode has
        // still changed.
        switch (Type.enumIndex(mode))
        {
            case 0 :
            
                play.setImageResource(R.drawable.button_play);
                
            break;
            
            case 1 :
            
                play.setImageResource(R.drawable.button_pause);
                
            break;
            
            case 2 :
            
                play.setImageResource(R.drawable.button_reload);
                
            break;
            
            case 3 :
            
                play.setImageResource(0);
                
            break;
            
            default :
            break;
        }
    }
    
    //
    // Reflection.
    //
    
    @Override
    public Object __hx_setField(final String field, final Object value, final boolean handleProperties)
    {
        // Known field names are assigned here and return the value given. Any other name falls
        // through to the parent's handler.
        switch (field)
        {
            case "enabled" :
                // Runtime.toBool converts the dynamic value, so a boxed value that is not a
                // Boolean is still accepted.
                enabled = Runtime.toBool(value);
                return value;
            case "onPause" :
                onPause = (Function) value;
                return value;
            case "onPlay" :
                onPlay = (Function) value;
                return value;
            case "container" :
                container = (View) value;
                return value;
            case "currentPlayMode" :
                currentPlayMode = (PlayButtonMode) value;
                return value;
            case "media" :
                media = (Media) value;
                return value;
            case "onReplay" :
                onReplay = (Function) value;
                return value;
            default :
            break;
        }
        return super.__hx_setField(field, value, handleProperties);
    }
    
    @Override
    public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties)
    {
        // Method names return a Closure bound to this instance for a later dynamic call, and field
        // names return the current value. Unknown names go to the parent.
        switch (field)
        {
            case "setActionButtonMode" :
                return new Closure(this, Runtime.toString("setActionButtonMode"));
            case "enabled" :
                return enabled;
            case "onPause" :
                return onPause;
            case "setPlayButtonVisibility" :
                return new Closure(this, Runtime.toString("setPlayButtonVisibility"));
            case "onPlay" :
                return onPlay;
            case "setVisible" :
                return new Closure(this, Runtime.toString("setVisible"));
            case "container" :
                return container;
            case "currentPlayMode" :
                return currentPlayMode;
            case "media" :
                return media;
            case "setPoster" :
                return new Closure(this, Runtime.toString("setPoster"));
            case "setEnabled" :
                return new Closure(this, Runtime.toString("setEnabled"));
            case "setMedia" :
                return new Closure(this, Runtime.toString("setMedia"));
            case "onReplay" :
                return onReplay;
            case "isEnabled" :
                return new Closure(this, Runtime.toString("isEnabled"));
            default :
            break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
    
    @Override
    public Object __hx_invokeField(final String field, final Array dynargs)
    {
        // callSuper stays true only for names not handled here. Handled void methods return null,
        // while isEnabled returns its boxed result directly.
        boolean callSuper = true;
        switch (field)
        {
            case "setActionButtonMode" :
                callSuper = false;
                setActionButtonMode((PlayButtonMode) dynargs.__get(0));
            break;
            case "setPlayButtonVisibility" :
                callSuper = false;
                setPlayButtonVisibility(Runtime.toBool(dynargs.__get(0)));
            break;
            case "setVisible" :
                callSuper = false;
                setVisible(Runtime.toBool(dynargs.__get(0)));
            break;
            case "setPoster" :
                callSuper = false;
                setPoster(Runtime.toBool(dynargs.__get(0)));
            break;
            case "setEnabled" :
                callSuper = false;
                setEnabled(Runtime.toBool(dynargs.__get(0)));
            break;
            case "setMedia" :
                callSuper = false;
                setMedia((Media) dynargs.__get(0));
            break;
            case "isEnabled" :
                return isEnabled();
            default :
            break;
        }
        return callSuper ? super.__hx_invokeField(field, dynargs) : null;
    }
    
    @Override
    public void __hx_getFields(final Array<String> baseArr)
    {
        // Adds this class's field names ahead of the parent's. Method names are not listed.
        baseArr.push("onReplay");
        baseArr.push("onPause");
        baseArr.push("onPlay");
        baseArr.push("currentPlayMode");
        baseArr.push("enabled");
        baseArr.push("media");
        baseArr.push("container");
        super.__hx_getFields(baseArr);
    }
}
