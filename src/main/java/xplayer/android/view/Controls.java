/*
 * Connects the player's Android control widgets (top and bottom bars, title label, fullscreen and
 * share buttons, timeline) to the controls interface. Calls such as setPosition or
 * setLinearAdsRemaining become widget updates, and a finished seek drag on the timeline is passed
 * to the onSeek callback. The constructor finds widgets by resource id inside the given container,
 * wraps them as logical views, and registers the fullscreen and share views as subviews so later
 * getView lookups with the same ids find them. The timeline reports touches through the listener
 * methods, which set inSeek; while inSeek is set, setDown leaves the pressed state alone. The
 * __hx_ methods expose fields, properties and methods by name to the Haxe runtime.
 */
package xplayer.android.view;

import android.view.View;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;

import xplayer.view.ATimeline;
import xplayer.view.IControls;
import xplayer.view.ITimelineListener;
import xplayer.view.IView;
import xplayer.view.LogicalView;
import xplayer.view.LogicalViewGroup;

/**
* Android controls implementation
*/
public class Controls extends LogicalViewGroup implements ITimelineListener, IControls
{
	/**
	 * Callback run when the user picks an event. Every callback field starts out as a shared
	 * default function object and can be replaced directly or through __hx_setField.
	 */
	public Function onEventClicked;
	public Function onSharing;
	/**
	 * Invoked from onTouchPositionUp with the released timeline position as its single argument.
	 */
	public Function onSeek;
	public Function onVolume;
	public Function onMute;
	public Function onQuality;
	/**
	 * Invoked with no arguments by fullScreenButtonHasBeenClicked.
	 */
	public Function onFullscreen;
	public Function onPause;
	public Function onReplay;
	public Function onPlay;
	/**
	 * Fallback label text that setText shows whenever it is given null or an empty string and this
	 * value is non-null and non-empty.
	 */
	public String mediaTitle;
	/**
	 * True between onTouchPositionDown and onTouchPositionUp or onTouchPositionCancelled. While it
	 * is true, setDown updates only the bar visibility and leaves the pressed state unchanged.
	 */
	public boolean inSeek;
	public ATimeline timeline;
	public IView title;
	public IView bottomBar;
	public IView topBar;
	public xplayer.view.PlayButtonMode currentPlayMode;
	/**
	 * Last pressed state that setDown accepted. It is mirrored into the timeline and the player
	 * view.
	 */
	public boolean down;
	/**
	 * The container view passed to the constructor, cast to this type. isDisabled reads its
	 * visibility and setDown forwards the pressed state to it.
	 */
	public tv.wat.playersdk.haxe.PlayerContainerView player;
	/**
	 * Bare instance for the runtime's empty-object path. It skips all widget lookup, so every view
	 * field stays null until set.
	 */
	public Controls(final EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Main constructor. xView must be the player container that holds the control widgets, because
	 * the shared constructor body casts it and searches it by id.
	 */
	public Controls(final View xView)
	{
		super(EmptyObject.EMPTY);
		xplayer.android.view.Controls.__hx_ctor_xplayer_android_view_Controls(((xplayer.android.view.Controls) (this) ), xView);
	}
	
	
	/**
	 * Shared constructor body. It assigns the default callbacks first, then runs the parent
	 * constructor, then wires widgets, the timeline and the click listeners, in that order.
	 */
	public static void __hx_ctor_xplayer_android_view_Controls(final xplayer.android.view.Controls __hx_this, final View xView)
	{
		{
			// Default callbacks are shared singletons
			Controls___hx_ctor_xplayer_android_view_Controls_346__Fun eventClickedFn = Controls___hx_ctor_xplayer_android_view_Controls_346__Fun.__hx_current;
			// Lazily creates one default function object for each callback slot and caches it in a
			// static field. Each later instance reuses the cached object instead of allocating a
			// new one. The same pattern repeats for the ten callback fields below.
			__hx_this.onEventClicked = ( ( eventClickedFn != null ) ? eventClickedFn : ( Controls___hx_ctor_xplayer_android_view_Controls_346__Fun.__hx_current = new Controls___hx_ctor_xplayer_android_view_Controls_346__Fun() ) );
			Controls___hx_ctor_xplayer_android_view_Controls_344__Fun sharingFn = Controls___hx_ctor_xplayer_android_view_Controls_344__Fun.__hx_current;
			__hx_this.onSharing = ( ( sharingFn != null ) ? sharingFn : ( Controls___hx_ctor_xplayer_android_view_Controls_344__Fun.__hx_current = new Controls___hx_ctor_xplayer_android_view_Controls_344__Fun() ) );
			Controls___hx_ctor_xplayer_android_view_Controls_343__Fun seekFn = Controls___hx_ctor_xplayer_android_view_Controls_343__Fun.__hx_current;
			__hx_this.onSeek = ( ( seekFn != null ) ? seekFn : ( Controls___hx_ctor_xplayer_android_view_Controls_343__Fun.__hx_current = new Controls___hx_ctor_xplayer_android_view_Controls_343__Fun() ) );
			Controls___hx_ctor_xplayer_android_view_Controls_342__Fun volumeFn = Controls___hx_ctor_xplayer_android_view_Controls_342__Fun.__hx_current;
			__hx_this.onVolume = ( ( volumeFn != null ) ? volumeFn : ( Controls___hx_ctor_xplayer_android_view_Controls_342__Fun.__hx_current = new Controls___hx_ctor_xplayer_android_view_Controls_342__Fun() ) );
			Controls___hx_ctor_xplayer_android_view_Controls_341__Fun muteFn = Controls___hx_ctor_xplayer_android_view_Controls_341__Fun.__hx_current;
			__hx_this.onMute = ( ( muteFn != null ) ? muteFn : ( Controls___hx_ctor_xplayer_android_view_Controls_341__Fun.__hx_current = new Controls___hx_ctor_xplayer_android_view_Controls_341__Fun() ) );
			Controls___hx_ctor_xplayer_android_view_Controls_340__Fun qualityFn = Controls___hx_ctor_xplayer_android_view_Controls_340__Fun.__hx_current;
			__hx_this.onQuality = ( ( qualityFn != null ) ? qualityFn : ( Controls___hx_ctor_xplayer_android_view_Controls_340__Fun.__hx_current = new Controls___hx_ctor_xplayer_android_view_Controls_340__Fun() ) );
			Controls___hx_ctor_xplayer_android_view_Controls_339__Fun fullscreenFn = Controls___hx_ctor_xplayer_android_view_Controls_339__Fun.__hx_current;
			__hx_this.onFullscreen = ( ( fullscreenFn != null ) ? fullscreenFn : ( Controls___hx_ctor_xplayer_android_view_Controls_339__Fun.__hx_current = new Controls___hx_ctor_xplayer_android_view_Controls_339__Fun() ) );
			Controls___hx_ctor_xplayer_android_view_Controls_338__Fun pauseFn = Controls___hx_ctor_xplayer_android_view_Controls_338__Fun.__hx_current;
			__hx_this.onPause = ( ( pauseFn != null ) ? pauseFn : ( Controls___hx_ctor_xplayer_android_view_Controls_338__Fun.__hx_current = new Controls___hx_ctor_xplayer_android_view_Controls_338__Fun() ) );
			Controls___hx_ctor_xplayer_android_view_Controls_337__Fun replayFn = Controls___hx_ctor_xplayer_android_view_Controls_337__Fun.__hx_current;
			__hx_this.onReplay = ( ( replayFn != null ) ? replayFn : ( Controls___hx_ctor_xplayer_android_view_Controls_337__Fun.__hx_current = new Controls___hx_ctor_xplayer_android_view_Controls_337__Fun() ) );
			Controls___hx_ctor_xplayer_android_view_Controls_336__Fun playFn = Controls___hx_ctor_xplayer_android_view_Controls_336__Fun.__hx_current;
			__hx_this.onPlay = ( ( playFn != null ) ? playFn : ( Controls___hx_ctor_xplayer_android_view_Controls_336__Fun.__hx_current = new Controls___hx_ctor_xplayer_android_view_Controls_336__Fun() ) );
		}
		
		// Reference to this instance captured by the click handlers
		final Array<Controls> selfRef = new Array<Controls>(new Controls[]{__hx_this});
		// Parent initialisation runs here, after the callbacks are set and before any subview is
		// added. addToSubviews and getView below depend on the group being set up.
		LogicalViewGroup.__hx_ctor_xplayer_view_LogicalViewGroup(__hx_this, null, null, null);
		// Throws ClassCastException if the given view is not a PlayerContainerView.
		final tv.wat.playersdk.haxe.PlayerContainerView playerView = ( (tv.wat.playersdk.haxe.PlayerContainerView) (xView) );
		__hx_this.player = playerView;
		// The fullscreen and share widgets must be ImageButtons; a different widget type under
		// these ids fails the cast.
		final android.widget.ImageButton fullS = ( ( android.widget.ImageButton ) (xView.findViewById(tv.wat.playersdk.R.id.wat_player_controls_fullscreen)) );
		final android.widget.ImageButton share = ( ( android.widget.ImageButton ) (xView.findViewById(tv.wat.playersdk.R.id.wat_player_share_button)) );
		// The bars and the title wrap child views of the container that are looked up by id. A
		// missing id leaves a null physical view inside the wrapper.
		__hx_this.topBar = new LogicalView(tv.wat.playersdk.R.id.wat_player_top_bar, ( (android.view.View) (xView.findViewById(tv.wat.playersdk.R.id.wat_player_top_bar)) ), null, null, null, null);
		__hx_this.bottomBar = new LogicalView(tv.wat.playersdk.R.id.wat_player_bottom_bar, ( (android.view.View) (xView.findViewById(tv.wat.playersdk.R.id.wat_player_bottom_bar)) ), null, null, null, null);
		__hx_this.title = new LogicalView(tv.wat.playersdk.R.id.wat_player_controls_label, ( (android.view.View) (xView.findViewById(tv.wat.playersdk.R.id.wat_player_controls_label)) ), null, null, null, null);
		// Both bars start hidden. setDown later shows or hides them through mustShowTopBar and
		// mustShowBottomBar.
		__hx_this.topBar.setVisibleAnimated(false, null);
		__hx_this.bottomBar.setVisibleAnimated(false, null);
		// Registering the fullscreen and share wrappers as subviews lets setFullscreenDisabled,
		// setFullscreenON and the sharing properties find them again by id through getView. The
		// title is registered too, although the field already holds a direct reference to it.
		__hx_this.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_controls_fullscreen, ( (android.view.View) (fullS) ), null, null, null, null));
		__hx_this.addToSubviews(__hx_this.title);
		__hx_this.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_share_button, ( (android.view.View) (share) ), null, null, null, null));
		// The timeline is built from the whole container, not from a single child view.
		__hx_this.timeline = new xplayer.view.TimelineLogicalViewGroupAndroid(( (android.view.View) (xView) ), null, null, null, null);
		// Makes this object a listener of the timeline, so touch gestures on it reach
		// onTouchPositionDown, onTouchPositionUp and onTouchPositionCancelled.
		__hx_this.timeline.addListener(__hx_this);
		// The timeline's event-click handler, like the two click listeners below, receives selfRef
		// rather than this.
		__hx_this.timeline.onEventClicked = new Controls___hx_ctor_xplayer_android_view_Controls_89__Fun(selfRef);
		// Controls start in Play mode. set_currentPlayMode only stores the value.
		__hx_this.set_currentPlayMode(xplayer.view.PlayButtonMode.Play);
		// Both click listeners are attached to the physical widgets found through getView. This
		// works only because the wrappers were added as subviews above.
		__hx_this.getView(tv.wat.playersdk.R.id.wat_player_controls_fullscreen).setOnClickListener(new Controls___hx_ctor_xplayer_android_view_Controls_93__Fun(selfRef));
		__hx_this.getView(tv.wat.playersdk.R.id.wat_player_share_button).setOnClickListener(new Controls___hx_ctor_xplayer_android_view_Controls_95__Fun(selfRef));
	}
	
	
	/**
	 * Runtime factory that returns an instance without running any widget setup.
	 */
	public static Object __hx_createEmpty()
	{
		return new Controls(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Runtime factory that takes the container view from the first element of the argument array
	 * and runs the full constructor.
	 */
	public static Object __hx_create(final Array arr)
	{
		return new Controls(( (android.view.View) (arr.__get(0)) ));
	}
	
	
	/**
	* Set volume
	*/
	@Override
	public void setVolume(final double vol)
	{
	}
	
	
	/**
	* Toggle mute
	*/
	@Override
	public void setMute(final boolean flag)
	{
	}
	
	
	/**
	* Set quality
	*/
	@Override
	public void setQuality(final xplayer.model.Quality quality)
	{
	}
	
	
	/**
	* Toggle quality button
	*/
	@Override
	public void setQualityDisabled(final boolean flag)
	{
	}
	
	
	/**
	* Toggle volume
	*/
	@Override
	public void setVolumeDisabled(final boolean flag)
	{
	}
	
	
	/**
	* Toggle fullscreen button
	*/
	@Override
	public void setFullscreenDisabled(final boolean flag)
	{
		// Uses the registered subview wrapper, so the button is hidden with animation when flag is
		// true and shown when it is false.
		final xplayer.view.IView fullscreen = this.getView(tv.wat.playersdk.R.id.wat_player_controls_fullscreen);
		fullscreen.setVisibleAnimated(!flag, null);
	}
	
	
	/**
	* Toggle fullscreen button state
	*/
	@Override
	public void setFullscreenON(final boolean flag)
	{
		// Reads the wrapped widget through the runtime's dynamic field access on physicalView and
		// casts it back to the ImageButton registered in the constructor.
		final android.widget.ImageButton imageButton = ( (android.widget.ImageButton) (( (android.view.View) (haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_controls_fullscreen), "physicalView", true)) )) );
		// True means fullscreen is active, so the icon offers to contract; false restores the
		// expand icon.
		if ( flag )
		{
			imageButton.setImageResource(tv.wat.playersdk.R.drawable.button_fullscreen_contract);
		}
		else
		{
			imageButton.setImageResource(tv.wat.playersdk.R.drawable.button_fullscreen_expand);
		}
		
	}
	
	
	/**
	* Set ads remaining time
	*/
	@Override
	public void setLinearAdsRemaining(final double secs)
	{
		// A negative value clears the countdown. setText(null) then falls back to the media title.
		if ( secs >= 0 )
		{
			String text = null;
			// At two seconds or more the count is rounded down. For example, 7.9 shows 7 seconds
			// and exactly 2.0 shows 2.
			if ( secs >= 2.0 )
			{
				text = "Votre vid\u00e9o dans " + ( (int) (java.lang.Math.floor(secs)) ) + " secondes...";
			}
			else
			{
				// Values from 1.0 up to just under 2.0, such as 1.5, all give the singular
				// one-second text. Values from 0 up to just under 1.0 give the loading text.
				if ( secs >= 1.0 )
				{
					text = "Votre vid\u00e9o dans 1 seconde...";
				}
				else
				{
					text = "Chargement...";
				}
				
			}
			
			// The countdown replaces the label text until setPosition or a negative value clears
			// it.
			this.setText(text);
		}
		else
		{
			this.setText(null);
		}
		
	}
	
	
	/**
	* Toggle controls
	*/
	@Override
	public void setDisabled(final boolean d)
	{
		// Disabling marks this group unavailable, which is also what mustShowTopBar reads.
		this.set_available(!d);
	}
	
	
	/**
	* Are the controls disabled
	*/
	@Override
	public boolean isDisabled()
	{
		// Reports disabled only when the player container is GONE. It does not read the
		// availability flag that setDisabled changes.
		return this.player.getVisibility() == android.view.View.GONE;
	}
	
	
	public xplayer.view.PlayButtonMode set_currentPlayMode(final xplayer.view.PlayButtonMode value)
	{
		// Stores the mode and returns it, so an assignment through the property yields the new
		// value.
		return this.currentPlayMode = value;
	}
	
	
	/**
	* Set center text; an empty text shows the media title instead
	*/
	@Override
	public void setText(String t)
	{
		// Null is treated as the empty string, so both take the media-title fallback.
		if ( t == null )
		{
			t = "";
		}
		
		// Reads the label's physical TextView through the runtime's dynamic field access on the
		// title wrapper.
		final android.widget.TextView label = ( (android.widget.TextView) (( (android.view.View) (haxe.lang.Runtime.getField(this.title, "physicalView", true)) )) );
		String shown = t;
		// Falls back only when the requested text is empty and mediaTitle is neither empty nor
		// null. For example, with mediaTitle set to "Episode 3", setText(null) shows "Episode 3",
		// while setText("Loading") shows "Loading".
		if ( ( haxe.lang.Runtime.valEq(t, "") && ! ( haxe.lang.Runtime.valEq(this.mediaTitle, "") ) ) && ! ( this.mediaTitle == null ) )
		{
			shown = this.mediaTitle;
		}
		
		// The text is parsed as HTML, so markup inside it is rendered and entities are decoded
		// rather than shown literally.
		label.setText(android.text.Html.fromHtml(haxe.lang.Runtime.toString(shown)));
	}
	
	
	/**
	 * Called with the pressed state. The bar visibility is refreshed on every call, even during a
	 * seek drag.
	 */
	public void setDown(final boolean flag)
	{
		this.topBar.setVisibleAnimated(this.mustShowTopBar(), null);
		this.bottomBar.setVisibleAnimated(this.mustShowBottomBar(), null);
		// While a seek drag is in progress the pressed state is kept. This leaves the timeline's
		// down state, the player's down state and seek enabling as they were until the drag ends.
		if ( ! ( this.inSeek ) )
		{
			this.down = flag;
			this.timeline.set_isDown(flag);
			this.player.setDown(flag);
			// Seeking is enabled only while not pressed. For example, setDown(true) disables seek
			// and setDown(false) enables it again.
			this.timeline.set_seekEnabled(!( flag ));
		}
		
	}
	
	
	/**
	* Return whether the bottom bar must be shown
	*/
	public boolean mustShowBottomBar()
	{
		// The bottom bar follows the timeline's current visible flag.
		return this.timeline.visible;
	}
	
	
	/**
	* Return whether the top bar must be shown
	*/
	public boolean mustShowTopBar()
	{
		// The top bar follows this group's availability, which setDisabled sets.
		return this.available;
	}
	
	
	/**
	* True if the timeline is hidden
	*/
	public boolean get_timelineHidden()
	{
		return ! ( this.timeline.visible );
	}
	
	
	/**
	* True if the timeline is hidden
	*/
	public boolean set_timelineHidden(final boolean value)
	{
		// Hiding both animates the timeline out and marks it unavailable. Showing reverses both.
		this.timeline.setVisibleAnimated(!( value ), null);
		this.timeline.set_available(!( value ));
		return this.timeline.visible;
	}
	
	
	/**
	* True if the title label is hidden
	*/
	public boolean get_titleHidden()
	{
		// Reads the title wrapper's visible field through dynamic access and negates it.
		return ! ( haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(this.title, "visible", true)) );
	}
	
	
	/**
	* True if the title label is hidden
	*/
	public boolean set_titleHidden(final boolean value)
	{
		// Returns the value it was given, not the resulting visibility.
		this.title.setVisibleAnimated(!( value ), null);
		return value;
	}
	
	
	/**
	* True if the sharing button is enabled
	*/
	public boolean set_sharingEnabled(final boolean flag)
	{
		// Looks up the share button through the subview registered in the constructor.
		final xplayer.view.IView sharingButton = this.getView(tv.wat.playersdk.R.id.wat_player_share_button);
		// Availability is set through the runtime's dynamic call on set_available, then visibility
		// is set to the same flag. Disabling therefore also hides the button.
		haxe.lang.Runtime.callField(sharingButton, "set_available", new Array(new Object[]{Boolean.valueOf(flag)}));
		sharingButton.setVisibleAnimated(flag, null);
		return flag;
	}
	
	
	/**
	* True if the sharing button is enabled
	*/
	public boolean get_sharingEnabled()
	{
		// Enabled means the share wrapper's available field is true. The visible field is not
		// consulted.
		return haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_share_button), "available", true));
	}
	
	
	/**
	* True if the sharing button is hidden
	*/
	public boolean get_sharingHidden()
	{
		// Hidden is read from the share wrapper's visible field. That field is also changed by
		// set_sharingEnabled and set_sharingHidden.
		return ! ( haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_share_button), "visible", true)) );
	}
	
	
	/**
	* True if the sharing button is hidden
	*/
	public boolean set_sharingHidden(final boolean value)
	{
		// The button is shown only when not asked to hide and the timeline is visible. For
		// example, set_sharingHidden(false) while the timeline is hidden still hides the button.
		this.getView(tv.wat.playersdk.R.id.wat_player_share_button).setVisibleAnimated(!( value ) && !( this.get_timelineHidden() ), null);
		return value;
	}
	
	
	/**
	* Set how much is buffered
	*/
	@Override
	public void setBuffered(final double val)
	{
		// The value goes to the timeline unchanged; its range is whatever the timeline expects.
		this.timeline.set_buffered(val);
	}
	
	
	/**
	* Set duration
	*/
	@Override
	public void setDuration(final double val)
	{
		// A new duration also moves the timeline back to position 0.
		this.timeline.set_duration(val);
		this.timeline.setPosition(0.0);
	}
	
	
	/**
	* Set next available position of the AdBreak to be played
	*/
	@Override
	public void setNextAdPosition(final double pos)
	{
		this.timeline.set_nextAdPosition(pos);
	}
	
	
	/**
	* Set the current position
	*/
	@Override
	public void setPosition(final double val)
	{
		// Any countdown or other text is cleared on each position update, so the label returns to
		// the media title once playback positions arrive.
		this.setText(null);
		this.timeline.setPosition(val);
	}
	
	
	@Override
	public void onDuration(final double duration)
	{
	}
	
	
	@Override
	public void onPosition(final double position)
	{
	}
	
	
	@Override
	public void onTouchPositionDown(final double position)
	{
		// A drag on the timeline has started. From here setDown stops changing the pressed state.
		this.inSeek = true;
	}
	
	
	@Override
	public void onTouchPositionUp(final double position)
	{
		// The seek is requested before inSeek is cleared. A setDown triggered inside the callback
		// is therefore still gated. If onSeek throws, inSeek stays true.
		this.onSeek.__hx_invoke1_o(position, haxe.lang.Runtime.undefined);
		this.inSeek = false;
	}
	
	
	@Override
	public void onTouchPositionCancelled()
	{
		// A cancelled drag clears the flag without requesting a seek.
		this.inSeek = false;
	}
	
	
	@Override
	public void onNewLayout(final double width)
	{
	}
	
	
	/**
	* User clicked fullscreen button
	*/
	public void fullScreenButtonHasBeenClicked()
	{
		// The fullscreen change itself is left to whoever set onFullscreen.
		this.onFullscreen.__hx_invoke0_o();
	}
	
	
	/**
	 * Writes a member by name for dynamic access. The four hidden or enabled names go through
	 * their setters. Unknown names go to the parent.
	 */
	@Override
	public Object __hx_setField(final String field, final Object value, final boolean handleProperties)
	{
		switch (field)
		{
			case "timeline":
			{
				this.timeline = ( (xplayer.view.ATimeline) (value) );
				return value;
			}
			
			
			case "bottomBar":
			{
				this.bottomBar = ( (xplayer.view.IView) (value) );
				return value;
			}
			
			
			case "onPause":
			{
				this.onPause = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			// Property names call their setter. The original value is returned rather than the
			// setter's result.
			case "sharingHidden":
			{
				this.set_sharingHidden(haxe.lang.Runtime.toBool(value));
				return value;
			}
			
			
			case "inSeek":
			{
				this.inSeek = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "onMute":
			{
				this.onMute = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "onPlay":
			{
				this.onPlay = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "onSeek":
			{
				this.onSeek = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "player":
			{
				this.player = ( (tv.wat.playersdk.haxe.PlayerContainerView) (value) );
				return value;
			}
			
			
			case "onSharing":
			{
				this.onSharing = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "topBar":
			{
				this.topBar = ( (xplayer.view.IView) (value) );
				return value;
			}
			
			
			case "onFullscreen":
			{
				this.onFullscreen = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "onEventClicked":
			{
				this.onEventClicked = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "currentPlayMode":
			{
				// With handleProperties true the assignment goes through the setter; otherwise the
				// field is written directly. Both currently store the same value.
				if ( handleProperties )
				{
					this.set_currentPlayMode(( (xplayer.view.PlayButtonMode) (value) ));
				}
				else
				{
					this.currentPlayMode = ( (xplayer.view.PlayButtonMode) (value) );
				}
				
				return value;
			}
			
			
			case "down":
			{
				this.down = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "title":
			{
				this.title = ( (xplayer.view.IView) (value) );
				return value;
			}
			
			
			case "titleHidden":
			{
				this.set_titleHidden(haxe.lang.Runtime.toBool(value));
				return value;
			}
			
			
			case "timelineHidden":
			{
				this.set_timelineHidden(haxe.lang.Runtime.toBool(value));
				return value;
			}
			
			
			case "sharingEnabled":
			{
				this.set_sharingEnabled(haxe.lang.Runtime.toBool(value));
				return value;
			}
			
			
			case "onReplay":
			{
				this.onReplay = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "onVolume":
			{
				this.onVolume = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "mediaTitle":
			{
				// Non-string values are converted with the runtime's toString before storing.
				this.mediaTitle = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "onQuality":
			{
				this.onQuality = ( (haxe.lang.Function) (value) );
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		
		// Names not listed above, including parent fields such as available, are handled by the
		// parent group.
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Reads a member by name. Plain fields return their value, property names call their getter,
	 * and method names return a Closure bound to this instance so they can be called later.
	 */
	@Override
	public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties)
	{
		switch (field)
		{
			case "timeline":
			{
				return this.timeline;
			}
			
			
			// Method names yield a bound closure. Calling it goes back through __hx_invokeField
			// with the same name.
			case "setDisabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setDisabled"));
			}
			
			
			case "setQualityDisabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setQualityDisabled"));
			}
			
			
			case "get_timelineHidden":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_timelineHidden"));
			}
			
			
			case "bottomBar":
			{
				return this.bottomBar;
			}
			
			
			case "onTouchPositionUp":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onTouchPositionUp"));
			}
			
			
			case "setPosition":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setPosition"));
			}
			
			
			case "onPause":
			{
				return this.onPause;
			}
			
			
			case "get_sharingHidden":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_sharingHidden"));
			}
			
			
			// Property names return the getter's result, here the negated visible flag of the
			// share button.
			case "sharingHidden":
			{
				return this.get_sharingHidden();
			}
			
			
			case "inSeek":
			{
				return this.inSeek;
			}
			
			
			case "mustShowTopBar":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("mustShowTopBar"));
			}
			
			
			case "mustShowBottomBar":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("mustShowBottomBar"));
			}
			
			
			case "set_timelineHidden":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_timelineHidden"));
			}
			
			
			case "get_sharingEnabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_sharingEnabled"));
			}
			
			
			case "onMute":
			{
				return this.onMute;
			}
			
			
			case "onPlay":
			{
				return this.onPlay;
			}
			
			
			case "onSeek":
			{
				return this.onSeek;
			}
			
			
			case "player":
			{
				return this.player;
			}
			
			
			case "onSharing":
			{
				return this.onSharing;
			}
			
			
			case "topBar":
			{
				return this.topBar;
			}
			
			
			case "onFullscreen":
			{
				return this.onFullscreen;
			}
			
			
			case "onNewLayout":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onNewLayout"));
			}
			
			
			case "onPosition":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onPosition"));
			}
			
			
			case "setQuality":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setQuality"));
			}
			
			
			case "onEventClicked":
			{
				return this.onEventClicked;
			}
			
			
			case "isDisabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("isDisabled"));
			}
			
			
			case "setFullscreenDisabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setFullscreenDisabled"));
			}
			
			
			case "currentPlayMode":
			{
				return this.currentPlayMode;
			}
			
			
			case "set_sharingEnabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_sharingEnabled"));
			}
			
			
			case "setDuration":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setDuration"));
			}
			
			
			case "down":
			{
				return this.down;
			}
			
			
			case "title":
			{
				return this.title;
			}
			
			
			case "titleHidden":
			{
				return this.get_titleHidden();
			}
			
			
			case "setNextAdPosition":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setNextAdPosition"));
			}
			
			
			case "timelineHidden":
			{
				return this.get_timelineHidden();
			}
			
			
			case "setBuffered":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setBuffered"));
			}
			
			
			case "setVolumeDisabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setVolumeDisabled"));
			}
			
			
			case "setVolume":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setVolume"));
			}
			
			
			case "set_currentPlayMode":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_currentPlayMode"));
			}
			
			
			case "onDuration":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onDuration"));
			}
			
			
			case "fullScreenButtonHasBeenClicked":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("fullScreenButtonHasBeenClicked"));
			}
			
			
			case "setFullscreenON":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setFullscreenON"));
			}
			
			
			case "get_titleHidden":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_titleHidden"));
			}
			
			
			case "onTouchPositionDown":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onTouchPositionDown"));
			}
			
			
			case "sharingEnabled":
			{
				return this.get_sharingEnabled();
			}
			
			
			case "onReplay":
			{
				return this.onReplay;
			}
			
			
			case "onTouchPositionCancelled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onTouchPositionCancelled"));
			}
			
			
			case "onVolume":
			{
				return this.onVolume;
			}
			
			
			case "setLinearAdsRemaining":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setLinearAdsRemaining"));
			}
			
			
			case "mediaTitle":
			{
				return this.mediaTitle;
			}
			
			
			case "set_titleHidden":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_titleHidden"));
			}
			
			
			case "setDown":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setDown"));
			}
			
			
			case "setMute":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setMute"));
			}
			
			
			case "setText":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setText"));
			}
			
			
			case "onQuality":
			{
				return this.onQuality;
			}
			
			
			case "set_sharingHidden":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_sharingHidden"));
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		
		// Unknown names fall through to the parent, which decides how throwErrors and isCheck
		// apply.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override
	public Object __hx_invokeField(final String field, final Array dynargs)
	{
		switch (field)
		{
			case "setDisabled":
			{
				// Only the first argument is read. Any extra arguments are ignored.
				this.setDisabled(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				return null;
			}
			
			
			case "setQualityDisabled":
			{
				this.setQualityDisabled(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				return null;
			}
			
			
			case "get_timelineHidden":
			{
				return this.get_timelineHidden();
			}
			
			
			case "onTouchPositionUp":
			{
				this.onTouchPositionUp(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "setPosition":
			{
				this.setPosition(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "get_sharingHidden":
			{
				return this.get_sharingHidden();
			}
			
			
			case "mustShowTopBar":
			{
				return this.mustShowTopBar();
			}
			
			
			case "mustShowBottomBar":
			{
				return this.mustShowBottomBar();
			}
			
			
			case "set_timelineHidden":
			{
				return this.set_timelineHidden(haxe.lang.Runtime.toBool(dynargs.__get(0)));
			}
			
			
			case "get_sharingEnabled":
			{
				return this.get_sharingEnabled();
			}
			
			
			case "onNewLayout":
			{
				this.onNewLayout(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "onPosition":
			{
				this.onPosition(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "setQuality":
			{
				// The argument is cast directly, so a value of another type throws
				// ClassCastException.
				this.setQuality(( (xplayer.model.Quality) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "isDisabled":
			{
				return this.isDisabled();
			}
			
			
			case "setFullscreenDisabled":
			{
				this.setFullscreenDisabled(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				return null;
			}
			
			
			case "set_sharingEnabled":
			{
				return this.set_sharingEnabled(haxe.lang.Runtime.toBool(dynargs.__get(0)));
			}
			
			
			case "setDuration":
			{
				this.setDuration(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "setNextAdPosition":
			{
				this.setNextAdPosition(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "setBuffered":
			{
				this.setBuffered(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "setVolumeDisabled":
			{
				this.setVolumeDisabled(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				return null;
			}
			
			
			case "setVolume":
			{
				this.setVolume(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "set_currentPlayMode":
			{
				return this.set_currentPlayMode(( (xplayer.view.PlayButtonMode) (dynargs.__get(0)) ));
			}
			
			
			case "onDuration":
			{
				this.onDuration(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "fullScreenButtonHasBeenClicked":
			{
				this.fullScreenButtonHasBeenClicked();
				return null;
			}
			
			
			case "setFullscreenON":
			{
				this.setFullscreenON(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				return null;
			}
			
			
			case "get_titleHidden":
			{
				return this.get_titleHidden();
			}
			
			
			case "onTouchPositionDown":
			{
				this.onTouchPositionDown(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "onTouchPositionCancelled":
			{
				this.onTouchPositionCancelled();
				return null;
			}
			
			
			case "setLinearAdsRemaining":
			{
				this.setLinearAdsRemaining(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				return null;
			}
			
			
			case "set_titleHidden":
			{
				return this.set_titleHidden(haxe.lang.Runtime.toBool(dynargs.__get(0)));
			}
			
			
			case "setDown":
			{
				this.setDown(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				return null;
			}
			
			
			case "setMute":
			{
				this.setMute(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				return null;
			}
			
			
			case "setText":
			{
				// The argument is converted to text first, so a null argument follows setText's
				// empty-text fallback.
				this.setText(haxe.lang.Runtime.toString(dynargs.__get(0)));
				return null;
			}
			
			
			case "set_sharingHidden":
			{
				return this.set_sharingHidden(haxe.lang.Runtime.toBool(dynargs.__get(0)));
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		
		// Method names not handled here are passed to the parent group.
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Lists this class's field and property names, including the four hidden or enabled properties
	 * that have no backing field. The parent's names are appended after them.
	 */
	@Override
	public void __hx_getFields(final Array<java.lang.String> baseArr)
	{
		baseArr.push("onEventClicked");
		baseArr.push("onSharing");
		baseArr.push("onSeek");
		baseArr.push("onVolume");
		baseArr.push("onMute");
		baseArr.push("onQuality");
		baseArr.push("onFullscreen");
		baseArr.push("onPause");
		baseArr.push("onReplay");
		baseArr.push("onPlay");
		baseArr.push("mediaTitle");
		baseArr.push("inSeek");
		baseArr.push("timeline");
		baseArr.push("title");
		baseArr.push("bottomBar");
		baseArr.push("topBar");
		baseArr.push("titleHidden");
		baseArr.push("sharingEnabled");
		baseArr.push("sharingHidden");
		baseArr.push("timelineHidden");
		baseArr.push("currentPlayMode");
		baseArr.push("down");
		baseArr.push("player");
		// Called last, so the parent's names follow this class's names in the array.
		super.__hx_getFields(baseArr);
	}
	
	
}
