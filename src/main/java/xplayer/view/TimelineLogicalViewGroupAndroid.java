/*
 * Binds the timeline's Android views to logical views inside an ATimeline group and keeps them in
 * step with position, duration, buffering and display mode. These views are the seek bar, buffered
 * bar, cursor button, next-ad marker, elapsed and remaining labels, floating time label and event
 * title. The constructor looks these views up in the container, wraps them, wires the seek zone's
 * touch callbacks, registers the group with the PlayerContainerView and runs a first margin and
 * cursor placement. Property setters store the value through the superclass, then recompute
 * proportional weights and pixel margins from the widths of the laid-out views. While a touch is
 * down, the inSeek flag makes setPosition ignore outside position updates, and the trailing
 * methods expose the own fields and methods to reflective access by name.
 */
package xplayer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Type;

import tv.wat.playersdk.haxe.PlayerContainerView;
import tv.wat.playersdk.haxe.TimelineView;
import tv.wat.playersdk.view.ProportionalView;

import xplayer.model.Match;
import xplayer.util.TimeTools;
import xplayer.util.Timer;

public class TimelineLogicalViewGroupAndroid extends ATimeline
{
	/**
	 * Root view that every physical view is looked up in; it must be a PlayerContainerView,
	 * because the constructor and set_timelineMode cast it to that type.
	 */
	public View container;
	/**
	 * Floating time label shown above the cursor during a touch; it is kept apart from the
	 * subviews list, so group-wide operations on subviews do not reach it.
	 */
	public IView timelineTextLogical;
	/**
	 * Top offset in pixels that vertically centres the seek zone inside the timeline, also reused
	 * as the top margin of the floating label.
	 */
	public int marginTop;
	/**
	 * True from a touch-down on the seek zone onward; while set, setPosition drops incoming
	 * positions so the cursor follows the finger.
	 */
	public boolean inSeek;
	
	/**
	 * Bare constructor that only runs the superclass's empty setup, leaving every field at its
	 * Java default; used by __hx_createEmpty.
	 */
	public TimelineLogicalViewGroupAndroid(EmptyObject empty)
	{
		super( haxe.lang.EmptyObject.EMPTY );
	}
	
	/**
	 * Real initialisation is done by the static __hx_ctor method, so the same setup can also be
	 * run on an instance made by the empty constructor.
	 */
	public TimelineLogicalViewGroupAndroid(View container, Object persistent, Object visible, Object available, IViewGroup parent)
	{
		super( haxe.lang.EmptyObject.EMPTY );
		__hx_ctor_xplayer_view_TimelineLogicalViewGroupAndroid(this, container, persistent, visible, available, parent);
	}
	
	/**
	 * Optional arguments arrive as boxed Objects, where null means "not given"; their defaults are
	 * available true, visible true and persistent false.
	 */
	public static void __hx_ctor_xplayer_view_TimelineLogicalViewGroupAndroid(TimelineLogicalViewGroupAndroid me, View container, Object persistent, Object visible, Object available, IViewGroup parent)
	{
		me.marginTop = 0;
		
		if(available == null){
			available = true;
		}
		
		if(visible == null){
			visible = true;
		}
		
		if(persistent == null){
			persistent = false;
		}

		// One-element array wrapping the instance so the seek zone callbacks can reach it later
		// through __get(0).
		final Array<TimelineLogicalViewGroupAndroid> holder = new Array<TimelineLogicalViewGroupAndroid>(new TimelineLogicalViewGroupAndroid[]{me});
		// The superclass is set up with the timeline's id and physical view, and with null for its
		// other optional arguments; the explicit settings just below then override them.
		ATimeline.__hx_ctor_xplayer_view_ATimeline(me, tv.wat.playersdk.R.id.wat_player_timeline, container.findViewById(tv.wat.playersdk.R.id.wat_player_timeline), null, null, null, null);
		
		me.name = tv.wat.playersdk.R.id.wat_player_timeline;
		me.set_persistent(haxe.lang.Runtime.toBool(persistent));
		me.set_available(haxe.lang.Runtime.toBool(available));
		me.set_parent((IViewGroup) parent);
		// Assigned to the field directly rather than through setVisibleAnimated, so construction
		// triggers no visibility change on the subviews.
		me.visible = haxe.lang.Runtime.toBool(visible);
		
		me.container = container;

		{
			/* PHYSICAL VIEWS */
			View C = me.container;
			// Bar, buffered and next-ad views are searched under the timeline layout, the rest
			// under the whole container; each cast throws if the layout holds a different view
			// type under that id.
			RelativeLayout timeline = ((RelativeLayout)(C.findViewById(tv.wat.playersdk.R.id.wat_player_timeline)));
			ProportionalView timelineTimeline = ((ProportionalView)(timeline.findViewById(tv.wat.playersdk.R.id.wat_player_timeline_timeline)));
			ProportionalView timelineBuffered = ((ProportionalView)(timeline.findViewById(tv.wat.playersdk.R.id.wat_player_timeline_buffered)));
			View timelineNextAd = ((View)(timeline.findViewById(tv.wat.playersdk.R.id.wat_player_timeline_nextad)));
			// The seek zone is also wrapped in a one-element array so the layout callback can be
			// handed the same reference as the instance holder.
			final Array<TimelineView> seekZoneHolder = new Array<TimelineView>(new TimelineView[]{((TimelineView)(C.findViewById(tv.wat.playersdk.R.id.wat_player_timeline_seekzone)))});
			TextView timelineText = ((TextView)(C.findViewById(tv.wat.playersdk.R.id.wat_player_timeline_above_view)));
			ImageView timelineButton = ((ImageView)(C.findViewById(tv.wat.playersdk.R.id.wat_player_timeline_button)));
			TextView labelElapsed = ((TextView)(C.findViewById(tv.wat.playersdk.R.id.wat_player_actions_duration_played)));
			TextView labelRemaining = ((TextView)(C.findViewById(tv.wat.playersdk.R.id.wat_player_actions_duration_to_play)));
			TextView eventTitle = ((TextView)(C.findViewById(tv.wat.playersdk.R.id.wat_player_event_title)));
			// The match event preview is created with explicit flags instead of nulls, unlike the
			// other wrappers, and is stored in a field as well as added to the group.
			me.matchEventPreviewView = new LogicalView(tv.wat.playersdk.R.id.wat_player_match_event_preview, container.findViewById(tv.wat.playersdk.R.id.wat_player_match_event_preview), false, true, false, null);

			{
				/* INIT TEXT */
				labelElapsed.setText("");
				labelRemaining.setText("");

				/* LOGICAL VIEWS */
				me.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_timeline, timeline, null, null, null, null));
				// Each physical view is wrapped under its own resource id, which later lookups
				// through getView(id) and the "physicalView" field depend on.
				me.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_timeline_timeline, timelineTimeline, null, null, null, null));
				me.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_timeline_buffered, timelineBuffered, null, null, null, null));
				me.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_timeline_nextad, timelineNextAd, null, null, null, null));
		    	me.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_timeline_seekzone, seekZoneHolder.__get(0), null, null, null, null));
		    	me.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_timeline_button, timelineButton, null, null, null, null));
		    	me.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_actions_duration_played, labelElapsed, null, null, null, null));
		    	me.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_actions_duration_to_play, labelRemaining, null, null, null, null));
		    	me.addToSubviews(new LogicalView(tv.wat.playersdk.R.id.wat_player_event_title, eventTitle, null, null, null, null));
		    	
		    	me.addToSubviews(me.matchEventPreviewView);
		    	
		    	// Built but not added to the subviews, then hidden at once; it only appears when a
		    	// touch goes down on the seek zone.
		    	me.timelineTextLogical = new LogicalView(tv.wat.playersdk.R.id.wat_player_timeline_above_view, timelineText, null, null, null, null);
		    	me.timelineTextLogical.setVisibleAnimated(false, null);

		    	// The release handler receives the instance holder; the touch-down handler is the
		    	// anonymous Function that follows.
		    	seekZoneHolder.__get(0).onPositionUp = new TimelinePositionUpFun(holder);
		    	// Called with the touch position as a fraction of the seek zone, 0 at the left
		    	// edge and 1 at the right.
		    	seekZoneHolder.__get(0).onPositionDown = new Function(1, 0){
											    				public Object __hx_invoke1_o(double _dyn, Object val) {
											    					// The fraction may come either as the primitive
											    					// double or boxed in val; undefined in val means the
											    					// primitive is used as passed.
											    					if (val != haxe.lang.Runtime.undefined) {
											    						_dyn = haxe.lang.Runtime.toDouble(val);
											    					}
											    					holder.__get(0).timelineTextLogical.setVisibleAnimated(true, null);
											    					// Setting inSeek before moving the cursor makes any
											    					// playback update that arrives during the drag be
											    					// ignored by setPosition.
											    					holder.__get(0).inSeek = true;

											    					// Fraction times duration gives the time under the
											    					// finger: 0.25 of a 120-second video moves the
											    					// cursor to 30.
											    					holder.__get(0).setPositionInternal(holder.__get(0).duration * _dyn);
											    					// Listeners get the raw fraction, not the computed
											    					// time.
											    					holder.__get(0).onTouchPositionDownEvent.__hx_invoke1_o(_dyn, haxe.lang.Runtime.undefined);
											    					return null;
											    				}
    																
											    			};
		    	// Layout changes of the seek zone are handed to TimelineLayoutDelayFun together
		    	// with both holders.
		    	seekZoneHolder.__get(0).onNewLayout = new TimelineLayoutDelayFun(holder, seekZoneHolder);
			}

			// Registers this group with the container, which must be a PlayerContainerView or the
			// cast throws.
			PlayerContainerView player = ((PlayerContainerView)(me.container));
			player.setTimelineReference(me);
			
			// Margins go first because the cursor's placement depends on the seek zone's size and
			// its top margin.
			me.updateMargins();
			me.centerViewInTimeline(timelineButton, null);
		}
	}
	
	/**
	 * Reflective factory that skips all view lookup and wiring.
	 */
	public static Object __hx_createEmpty() {
		return new TimelineLogicalViewGroupAndroid( haxe.lang.EmptyObject.EMPTY );
	}

	/**
	 * Array slots follow the constructor's argument order: container, persistent, visible,
	 * available, parent.
	 */
	public static Object __hx_create(haxe.root.Array arr) {
		return new TimelineLogicalViewGroupAndroid(((View)(arr.__get(0))), ((Object)(arr.__get(1))), ((Object)(arr.__get(2))), ((Object)(arr.__get(3))), ((IViewGroup)(arr.__get(4))));
	}
	
	/**
	 * Places a view horizontally so its centre sits at the current playback position on the seek
	 * zone; a null yMargin means a top margin of 0.
	 */
	public void centerViewInTimeline(View view, Object yMargin)
	{
		int margin;
		if(yMargin == null){
			margin = ((int)(0));
		}else{
			margin = ((int)(haxe.lang.Runtime.toInt(yMargin)));
		}
		
		TimelineView seekZone = ((TimelineView)((View) haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_timeline_seekzone), "physicalView", true)));
		// Example: seek zone 1000 px, position 30 of 120, view 40 px gives 30 * 1000 / 120 - 20 =
		// 230 px from the left.
		double hPos = ((position * ((double)(seekZone.getWidth())) / duration) - (((double)(view.getWidth())) / 2.0));

		RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams)(view.getLayoutParams()));
		// Space left to the right of the view; with the example above it is 1000 - 230 - 40 = 730.
		double right = (((double)(seekZone.getWidth())) - hPos - view.getWidth());

		// Positive space is clamped to 0, so the right margin is non-zero only when the view would
		// overrun the right edge; at position 120 it is 1000 - 980 - 40 = -20.
		if(right > 0){
			right = 0;
		}
		
		// Double margins are truncated toward zero when cast to int.
		params.setMargins(((int)(hPos)), margin, ((int)(right)), 0);
		view.requestLayout();
	}
	
	/**
	 * Vertically centres the seek zone in the timeline by giving it a top margin of half the
	 * height difference; the result is also kept in marginTop.
	 */
	public void updateMargins()
	{
		RelativeLayout timeline = ((RelativeLayout)((View) haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_timeline), "physicalView", true)));
		TimelineView seekZone = ((TimelineView)((View) haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_timeline_seekzone), "physicalView", true)));

		// Example: timeline 60 px high and seek zone 20 px high give (60 - 20) / 2 = 20.
		marginTop = ((int)((((double)(timeline.getHeight())) - ((double)(seekZone.getHeight()))) / 2.0));

		RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams)(seekZone.getLayoutParams()));
		params.setMargins(0, marginTop, 0, 0);
	}
	
	

	// UTILITY FUNCTIONS
	@Override
	public void updateSlider()
	{
		// Margins are refreshed on every slider update, so the layout stays centred when the
		// timeline's height changes.
		updateMargins();

		ProportionalView timelineTimeline = ((ProportionalView)((View) haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_timeline_timeline), "physicalView", true)));
		ImageView timelineButton = ((ImageView)((View) haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_timeline_button), "physicalView", true)));

		// A missing bar view ends the update before any weight or cursor change.
		if (timelineTimeline == null) {
		   return;
		}

		// The filled part of the bar is position / duration, e.g. 30 / 120 = 0.25; without a
		// positive duration or with a negative position the bar is emptied, but the cursor is
		// placed in both cases.
		if (duration > 0 && position >= 0) {
		   timelineTimeline.setWeight(position / duration);
		   centerViewInTimeline(timelineButton, null);
		}
		else{
			timelineTimeline.setWeight(0);
			centerViewInTimeline(timelineButton, null);
		}
	}

	/**
	 * Shows the next-ad marker at its time on the timeline, or hides it when no ad position is set
	 * (negative) or the duration is not positive.
	 */
	public void updateNextAdPosition()
	{
		IView timelineNextAdLogical = getView(tv.wat.playersdk.R.id.wat_player_timeline_nextad);
		RelativeLayout timeline = ((RelativeLayout)((View) haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_timeline), "physicalView", true)));

		if (nextAdPosition >=0 && duration > 0)
		{
			// Example: ad at 60 s, timeline 800 px wide, duration 120 s gives 60 * 800 / 120 = 400
			// px from the left edge.
			double pos = (nextAdPosition * ((double)(timeline.getWidth())) / duration);
			View timelineNextAd = ((View) haxe.lang.Runtime.getField(timelineNextAdLogical, "physicalView", true));

			timelineNextAdLogical.setVisibleAnimated(true, null);

			RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams)(timelineNextAd.getLayoutParams()));
			params.setMargins(((int)(pos)), ((int)(0)), ((int)(0)), 0);
			timelineNextAd.requestLayout();
		}
		else {
			timelineNextAdLogical.setVisibleAnimated(false, null);
		}
	}

	/**
	 * Only a changed value is stored and relaid out; setting the same value again does nothing.
	 */
	public double set_nextAdPosition( double val)
	{
		if (val != nextAdPosition)
		{
			nextAdPosition = val;
			updateNextAdPosition();
		}
		return val;
	}

	/**
	 * After the superclass stores the duration, the slider and progress text are redrawn, because
	 * both are scaled by it.
	 */
	public double set_duration( double val)
	{
		super.set_duration(val);

		updateSlider();
		updateProgressText();

		TextView labelTime = ((TextView)((View) haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_actions_duration_to_play), "physicalView", true)));
    	// The remaining-time label is filled with the whole duration, read back from the field set
    	// by the superclass.
    	labelTime.setText(TimeTools.format(duration, null));
		
		return val;
	}

	/**
	 * The buffered bar weight is the stored buffered amount over the duration, e.g. 90 / 120 =
	 * 0.75; it is left unchanged while the duration is 0 or the view is missing.
	 */
	public double set_buffered( double buf)
	{
		super.set_buffered(buf);

		ProportionalView timelineBuffered = ((ProportionalView)((View) haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_timeline_buffered), "physicalView", true)));

		if (duration > 0 && timelineBuffered != null) {
		   	double weight = (buffered / duration);
			timelineBuffered.setWeight(weight);
		}
		
		return buf;
	}

	/**
	 * On a real change, the buffered bar's availability and visibility both follow the flag; the
	 * return is the stored flag.
	 */
	public boolean set_bufferedEnabled( boolean enabled)
	{
		if (enabled != bufferedEnabled)
		{
			IView timelineBufferedLogical = this.getView(tv.wat.playersdk.R.id.wat_player_timeline_buffered);

			this.bufferedEnabled = enabled;
			// set_available is reached by name through the runtime because IView does not declare
			// it.
			haxe.lang.Runtime.callField(timelineBufferedLogical, "set_available", new haxe.root.Array(new Object[]{enabled}));
			timelineBufferedLogical.setVisibleAnimated(enabled, null);
		}
		
		return this.bufferedEnabled;
	}

	/**
	 * Writes the formatted current position into the elapsed label and the floating label,
	 * whatever text is passed in.
	 */
	public void setText( String text)
	{
		TextView labelTime = ((TextView)((View) haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_actions_duration_played), "physicalView", true)));
    	labelTime.setText(TimeTools.format(position, null));

    	TextView temp = ((TextView)((View) haxe.lang.Runtime.getField(timelineTextLogical, "physicalView", true)));
    	temp.setText(TimeTools.format(position, null));
    	
    	// The floating label is centred over the cursor, using marginTop as its top margin, only
    	// once a valid position and duration exist.
    	if(position >= 0 && duration > 0){
    		centerViewInTimeline(temp, marginTop);
    	}
	}

	/**
	 * Moves the cursor without the inSeek check that setPosition applies, then redraws slider and
	 * progress text; the touch-down handler uses it mid-drag.
	 */
	public void setPositionInternal( double val)
	{
		this.set_position(val);

		updateSlider();
		updateProgressText();
	}
	
	/**
	 * Playback updates are dropped while a touch seek is in progress, so the player cannot pull
	 * the cursor away from the finger.
	 */
	public void setPosition( double val)
	{
		if(!inSeek){
			super.setPosition(val);
		}
	}
	
	/**
	 * A null second argument is treated as false before it is passed on.
	 */
	public void setVisibleAnimated( boolean visible, Object dur)
	{
		if(dur == null){
			dur = false;
		}
		
		super.setVisibleAnimated(visible, haxe.lang.Runtime.toBool(dur));

		IView timelineNextAdLogical = getView(tv.wat.playersdk.R.id.wat_player_timeline_nextad);

		// The next-ad marker follows the group's visibility, but is shown only when an ad position
		// is set (non-negative).
		timelineNextAdLogical.setVisibleAnimated(visible && nextAdPosition >= 0, null);
	}
	
	/**
	 * The event's place along the timeline comes from the match for the given side; isUp(ory)
	 * decides whether its button goes above or below the bar.
	 */
	public void addEventOnTimeLine( View view, Match match, int ory)
	{
		double weight = match.getEventWeight(ory);
		helper.addEventButtonOnTimeline(view, isUp(ory), weight);
	}

	// DISPLAY MODES
	public TimelineMode set_timelineMode(TimelineMode mode)
	{
		// Views are looked up before the superclass applies the mode, and the button's
		// availability is decided from the new mode afterward.
		PlayerContainerView container = ((PlayerContainerView)(this.container));
		TimelineView seekZone = ((TimelineView)((View) haxe.lang.Runtime.getField(this.getView(tv.wat.playersdk.R.id.wat_player_timeline_seekzone), "physicalView", true)));

		super.set_timelineMode(mode);

		IView timelineButton = getView(tv.wat.playersdk.R.id.wat_player_timeline_button);
		// The switch uses the mode's enum index: index 0 makes the button available only if the
		// group is available and not down, index 1 always disables it, and any other index leaves
		// it as it was.
		switch(Type.enumIndex(mode)){
			case 0:{
				haxe.lang.Runtime.callField(timelineButton, "set_available", new haxe.root.Array(new Object[]{available && !isDown}));
				break;
			}
			case 1:{
				haxe.lang.Runtime.callField(timelineButton, "set_available", new haxe.root.Array(new Object[]{false}));
				break;
			}
			default:{
				break;
			}
		}

		// Seeking and the labels' state both follow the button's resulting availability, so a
		// hidden button also means no touch seeking.
		seekZone.setSeekEnabled(haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(timelineButton, "available", true)));
		helper.setTimelineLabelsState(haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(timelineButton, "available", true)));

		return mode;
	}

	/**
	 * Before an animation, the helper is prepared and the match events and separators are made
	 * unavailable so they stay out of the moving timeline.
	 */
	public void animationDidStart()
	{
	    helper.beforeAnimate();
	    this.matchEvents.set_available(false);
		this.separators.set_available(false);
	}

	/**
	 * The button comes back only when the group is available, not down and the mode is Normal.
	 */
	public void animationDidEnd()
	{
		final Array<TimelineLogicalViewGroupAndroid> holder = new Array<TimelineLogicalViewGroupAndroid>(new TimelineLogicalViewGroupAndroid[]{this});
	    IView timelineButton = getView(tv.wat.playersdk.R.id.wat_player_timeline_button);
	    haxe.lang.Runtime.callField(timelineButton, "set_available", new haxe.root.Array(new Object[]{available && !isDown && timelineMode == TimelineMode.Normal}));

	    // In the down state, events and separators stay unavailable; otherwise
	    // TimelineAnimationEndFun runs after a 100 ms delay.
	    if(isDown){
	    	this.matchEvents.set_available(false);
			this.separators.set_available(false);
	    }
	    else{
		    Timer.delay(new TimelineAnimationEndFun(holder), 100);
	    }
	}
	
	
	
		  /**
		    *  HAXE TRANSFORMATION STUFF
		    **/
		  public double __hx_setField_f(String field, double value, boolean handleProperties) {
		    // Float-typed reflective setter: the hash code picks a candidate name and equals
		    // confirms it, so a colliding name falls through to the superclass.
		    switch(field.hashCode()) {
		      case -1044792121:
		      if (field.equals("marginTop")) {
		        marginTop = ((int)(value));
		        return value;
		      }
		      break;
		    }
		    return super.__hx_setField_f(field,value,handleProperties);
		  }

		  /**
		   * Reflective setter for the own fields; boxed values are converted to int or boolean,
		   * and unknown names go to the superclass.
		   */
		  public Object __hx_setField(final String field, final Object value, final boolean handleProperties) {
		    switch(field) {
		      case "container":{
		        this.container = ((View)(value));
		        return value;
		      }
		      case "timelineTextLogical":{
		        this.timelineTextLogical = ((IView)(value));
		        return value;
		      }
		      case "marginTop":{
		        this.marginTop = ((int)(haxe.lang.Runtime.toInt(value)));
		        return value;
		      }
		      case "inSeek":{
		        this.inSeek = ((boolean)(haxe.lang.Runtime.toBool(value)));
		        return value;
		      }
		      default:{
		        return super.__hx_setField(field,value,handleProperties);
		      }
		    }
		  }

		  /**
		   * Own fields are returned as values; method names are returned as closures bound to this
		   * instance, so they can be called later by name.
		   */
		  public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
		    switch(field) {
		      case "container":{
		        return this.container;
		      }
		      case "timelineTextLogical":{
		        return this.timelineTextLogical;
		      }
		      case "marginTop":{
		        return this.marginTop;
		      }
		      case "inSeek":{
		        return this.inSeek;
		      }
		      case "updateMargins":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("updateMargins")));
		      }
		      case "centerViewInTimeline":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("centerViewInTimeline")));
		      }
		      case "updateSlider":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("updateSlider")));
		      }
		      case "updateNextAdPosition":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("updateNextAdPosition")));
		      }
		      case "set_nextAdPosition":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_nextAdPosition")));
		      }
		      case "set_duration":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_duration")));
		      }
		      case "set_buffered":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_buffered")));
		      }
		      case "set_bufferedEnabled":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_bufferedEnabled")));
		      }
		      case "setText":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setText")));
		      }
		      case "setPositionInternal":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setPositionInternal")));
		      }
		      case "setPosition":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setPosition")));
		      }
		      case "setVisibleAnimated":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setVisibleAnimated")));
		      }
		      case "addEventOnTimeLine":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("addEventOnTimeLine")));
		      }
		      case "set_timelineMode":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_timelineMode")));
		      }
		      case "animationDidStart":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("animationDidStart")));
		      }
		      case "animationDidEnd":{
		        return (new haxe.lang.Closure(this, haxe.lang.Runtime.toString("animationDidEnd")));
		      }
		      default:{
		        return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
		      }
		    }
		  }

		  /**
		   * Float-typed reflective getter that knows only marginTop here, widened to double; other
		   * names go to the superclass.
		   */
		  public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		    switch(field.hashCode()) {
		      case -1044792121:
		      if (field.equals("marginTop")) {
		        return this.marginTop;
		      }
		      break;
		    }
		    return super.__hx_getField_f(field,throwErrors,handleProperties);
		  }

		  /**
		   * Dispatches a call by name: the hash code narrows the candidates, equals confirms the
		   * name, and unmatched names end in the superclass.
		   */
		  public Object __hx_invokeField(final String field, final haxe.root.Array dynargs) {
		    switch(field.hashCode()) {
		      case -1984514171:
		      case -1896098788:
		      case -1557842005:
		      case -947903734:
		      case -653764749:
		      case -289895751:
		      case -90319295:
		      case 180677436:
		      case 1928892625:
		      case 1984984239:
		      // overridden members go through the dynamic call path
		      if (field.equals("set_timelineMode")
		          || field.equals("addEventOnTimeLine")
		          || field.equals("setVisibleAnimated")
		          || field.equals("setPosition")
		          || field.equals("setText")
		          || field.equals("set_bufferedEnabled")
		          || field.equals("set_buffered")
		          || field.equals("set_duration")
		          || field.equals("set_nextAdPosition")
		          || field.equals("updateSlider")) {
		        return haxe.lang.Runtime.slowCallField(this, field, dynargs);
		      }
		      break;
		    // The remaining methods are called directly with arguments unpacked from dynargs, and
		    // they return null because they are void.
		    case -1852930168:
		      if (field.equals("setPositionInternal")) {
		        this.setPositionInternal(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
		        return null;
		      }
		      break;
		    case -1748435776:
		      if (field.equals("centerViewInTimeline")) {
		        this.centerViewInTimeline(((View)(dynargs.__get(0))),dynargs.__get(1));
		        return null;
		      }
		      break;
		    case -656815236:
		      if (field.equals("updateMargins")) {
		        this.updateMargins();
		        return null;
		      }
		      break;
		    case -92390680:
		      if (field.equals("updateNextAdPosition")) {
		        this.updateNextAdPosition();
		        return null;
		      }
		      break;
		    case 206832327:
		      if (field.equals("animationDidStart")) {
		        this.animationDidStart();
		        return null;
		      }
		      break;
		    case 1600199808:
		      if (field.equals("animationDidEnd")) {
		        this.animationDidEnd();
		        return null;
		      }
		      break;
		    // Hash codes with no case here skip straight to the superclass.
		    default:{
		        break;
		      }
		    }
		    return super.__hx_invokeField(field, dynargs);
		  }

		  /**
		   * The instance's own field names are listed before the superclass adds its own.
		   */
		  public void __hx_getFields(final haxe.root.Array<String> baseArr) {
		    baseArr.push("container");
		    baseArr.push("timelineTextLogical");
		    baseArr.push("marginTop");
		    baseArr.push("inSeek");
		    super.__hx_getFields(baseArr);
		  }
	
}
