/*
 * Drives a match-aware playback timeline. It holds position, duration, buffered and next-ad
 * values, shows elapsed-time text, and in match mode draws one marker per playable match event
 * plus section separators into two child view groups. Changes to position and duration go through
 * set_duration, set_position and set_buffered; each one refreshes the slider hook and the progress
 * text, then fires the onDurationEvent or onPositionEvent callback. As a match listener,
 * onMatchUpdate stores the match and rebuilds markers and separators unless isDown is set;
 * set_isDown tears them down while true and rebuilds them once it clears. The __hx_ field methods
 * expose properties and methods by name for dynamic access, and route property writes through the
 * setters when asked.
 */
package xplayer.view;

import android.view.View;

import haxe.ds.EnumValueMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Type;

import tv.wat.playersdk.haxe.MatchEventPreviewFragment;

import xplayer.model.Match;
import xplayer.model.MatchEvent;
import xplayer.model.MatchStatus;
import xplayer.service.IMatchServiceListener;
import xplayer.util.TimeTools;

/**
 * setText, updateSlider and addEventOnTimeLine are empty here, so this class on its own only keeps
 * state, manages the child groups and fills the preview; drawing text, the slider and marker
 * placement is left to those hooks.
 */
public class ATimeline extends LogicalViewGroup implements IMatchServiceListener
{
    /**
     * Date of the last progression computation: the match's server time, or the device clock when
     * server time sits at epoch zero.
     */
    public Date matchDate;
    /**
     * When true in match mode, set_position reads its argument as seconds after the first-half
     * start instead of pinning position to the live progression.
     */
    public boolean timeShifting;
    public TimelineMode timelineMode;
    /**
     * While true, event markers and separators are removed and their groups report unavailable;
     * change it only through set_isDown so that removal and rebuild happen.
     */
    public boolean isDown;

    /**
     * Holds -1 unless set_nextAdPosition received a non-negative value while duration was nonzero.
     */
    public double nextAdPosition;
    
    public double buffered;
    public double duration;
    /**
     * Starts at -1, so updateProgressText shows no text until a non-negative position arrives.
     */
    public double position;
    public boolean seekEnabled;
    public boolean bufferedEnabled;
    
    /**
     * Base id for separator views: the n-th separator drawn by setTimelineSeparators gets
     * startSepInterval + n.
     */
    public int startSepInterval;
    /**
     * Base id for event marker views: with the constructor default, the event at index 3 of
     * match.events gets 346000 + 3 = 346003.
     */
    public int startIdInterval;
    
    /**
     * Set by onMatchUpdate. updateTimelineProgression tolerates null, but set_position with
     * timeShifting, the two preview fillers and setTimelineSeparators dereference it directly, so
     * they need a match first.
     */
    public Match currentMatch;

    /**
     * Names given to the two child groups built in the constructor, one for event markers and one
     * for separators.
     */
    public static int VIEW_EVENTS = -1;
    public static int VIEW_SEPARATORS = -2;
    
    /**
     * Function objects assigned in the constructor. Here only onPositionEvent and onDurationEvent
     * are invoked, by set_position and set_duration; the others are only stored and exposed
     * through the reflection methods.
     */
    public Function onEventClicked;
    public Function onPositionEvent;
    public Function onDurationEvent;
    public Function onNewLayoutEvent;
    public Function onTouchPositionDownEvent;
    public Function onTouchPositionUpEvent;
    public Function onTouchPositionCancelledEvent;
    
    public Function onEventPictoClicked;
    
    public LogicalViewGroup separators;
    public LogicalViewGroup matchEvents;
    public HelperTimelineView helper;
    
    /**
     * The fragment and its logical view are assigned from outside. Every use checks only
     * matchEventPreview for null and then touches matchEventPreviewView, so the view must be set
     * whenever the fragment is.
     */
    public MatchEventPreviewFragment matchEventPreview;
    public LogicalView matchEventPreviewView; 
    
    /**
     * Skips all initialization; __hx_createEmpty uses it so fields can be filled reflectively
     * afterwards.
     */
    public ATimeline(EmptyObject empty) 
    {
        super(EmptyObject.EMPTY);
    }
    
    //Constructor
    public ATimeline(int name, View view, Object persistent, Object visible, Object available, IViewGroup parent)
    {
        super(EmptyObject.EMPTY);
        // The empty super call does no setup; the static initializer below runs the
        // LogicalViewGroup initializer and then everything specific to the timeline.
        __hx_ctor_xplayer_view_ATimeline(this, name, view, persistent, visible, available, parent);
    }
    
    // Initializes the timeline; called from the constructor
    public static void __hx_ctor_xplayer_view_ATimeline(ATimeline timeline, int name, View view, Object persistent, Object visible, Object available, IViewGroup parent)
    {
        // Looks up the physical view inside the given view, using name as a view id, and passes
        // null as parent here; the real parent is applied later through set_parent.
        LogicalViewGroup.__hx_ctor_xplayer_view_LogicalViewGroup(timeline, name, view.findViewById( name ), null );
        
        //
        // Function definition
        //
        
        if (ATimeline___hx_ctor_xplayer_view_ATimeline_508__Fun.__hx_current == null)
            ATimeline___hx_ctor_xplayer_view_ATimeline_508__Fun.__hx_current = new ATimeline___hx_ctor_xplayer_view_ATimeline_508__Fun();
        // This handler and onEventClicked are single shared instances, cached in a static field on
        // first use and reused by every timeline. The handlers assigned in between are created per
        // instance and receive this timeline.
        timeline.onEventPictoClicked = ATimeline___hx_ctor_xplayer_view_ATimeline_508__Fun.__hx_current;
        
        timeline.onNewLayoutEvent = new ATimeline___hx_ctor_xplayer_view_ATimeline_324__Fun(timeline);
        timeline.onTouchPositionCancelledEvent = new ATimeline___hx_ctor_xplayer_view_ATimeline_304__Fun(timeline);
        timeline.onTouchPositionUpEvent = new ATimeline___hx_ctor_xplayer_view_ATimeline_274__Fun(timeline);
        timeline.onTouchPositionDownEvent = new ATimeline___hx_ctor_xplayer_view_ATimeline_244__Fun(timeline);
        timeline.onPositionEvent = new ATimeline___hx_ctor_xplayer_view_ATimeline_234__Fun(timeline);
        timeline.onDurationEvent = new ATimeline___hx_ctor_xplayer_view_ATimeline_225__Fun(timeline);
        
        if (ATimeline___hx_ctor_xplayer_view_ATimeline_61__Fun.__hx_current == null)
            ATimeline___hx_ctor_xplayer_view_ATimeline_61__Fun.__hx_current = new ATimeline___hx_ctor_xplayer_view_ATimeline_61__Fun();
        timeline.onEventClicked = ATimeline___hx_ctor_xplayer_view_ATimeline_61__Fun.__hx_current;
    
        //
        // Initialize component
        //
    
        timeline.currentMatch = null;
        
        // Default id bases for separators and markers; they can be changed reflectively, but
        // changes only affect views built afterwards.
        timeline.startSepInterval = 347000;
        timeline.startIdInterval = 346000;
        
        timeline.bufferedEnabled = true;
        timeline.seekEnabled = true;
        
        timeline.nextAdPosition = 0.0;
        timeline.buffered = 0.0;
        timeline.duration = 0.0;
        // -1 keeps the progress text empty until the first valid position (see
        // updateProgressText).
        timeline.position = -1.0 ;
        
        // Missing flags default to available and visible but not persistent, before being
        // converted to booleans.
        if (available == null) available = true;
        if (visible == null) visible = true;
        if (persistent == null) persistent = false;
        
        timeline.name = name;
        timeline.set_persistent(haxe.lang.Runtime.toBool(persistent));
        // set_available runs here before matchEvents and separators exist, which is why the
        // override null-checks both groups.
        timeline.set_available(haxe.lang.Runtime.toBool(available));
        timeline.set_parent(parent);
        // visible is written directly, bypassing any setter, unlike persistent, available and
        // parent above.
        timeline.visible = haxe.lang.Runtime.toBool(visible);
    
        // The helper wraps the physical view assigned by the LogicalViewGroup initializer above,
        // so it must come after that call. removeOldEvents and removeSeparators rely on it being
        // set.
        timeline.helper = new HelperTimelineView(timeline.physicalView);
        // Listener list created here, so addListener and removeListener work from construction on.
        timeline.listeners = new Array<ITimelineListener>();
        
        // Both groups are created without a physical view and added as subviews of this timeline;
        // markers and separators are later added inside them, not to the timeline itself.
        timeline.matchEvents = new LogicalViewGroup(VIEW_EVENTS, null, null);
        timeline.addToSubviews(timeline.matchEvents);
        
        timeline.separators = new LogicalViewGroup(VIEW_SEPARATORS, null, null);
        timeline.addToSubviews(timeline.separators);
    }
    
    public static Object __hx_createEmpty()
    {
        return new ATimeline(EmptyObject.EMPTY);
    }
    
    public static Object __hx_create(Array arr)
    {
        // Takes constructor arguments by position: name, view, persistent, visible, available,
        // parent; the name is converted to int.
        return new ATimeline(haxe.lang.Runtime.toInt(arr.__get(0)), (View) arr.__get(1), arr.__get(2), arr.__get(3), arr.__get(4), (IViewGroup) arr.__get(5));
    }
    
    /**
     * Hook for the progress text; updateProgressText passes either the formatted time or null to
     * clear it.
     */
    public void setText(String text){};
    
    /**
     * Registered through addListener; this class only adds and removes entries and never notifies
     * them itself.
     */
    public Array<ITimelineListener> listeners;
    
    public void addListener(ITimelineListener listener) 
    {
        this.listeners.push(listener);
    }
    
    public void removeListener(ITimelineListener listener) 
    {
        // Array.remove drops only the first matching entry, so a listener added twice needs two
        // removals.
        this.listeners.remove(listener);
    }
    
    /**
     * Hook run after every position and duration change; empty here.
     */
    public void updateSlider()
    {
        
    }
    
    /**
     * Match mode ignores val for buffered and uses a fixed 0-to-1 scale; other modes take val as
     * the new position unchanged. The order matters: duration is set before nextAdPosition and
     * buffered, because both of those setters check it.
     */
    public double set_position(double val)
    {
        if(timelineMode == TimelineMode.Match)
        {
            // With duration 1.0, set_nextAdPosition(-1) stores -1 and set_buffered is accepted
            // because duration is positive.
            set_duration(1.0);
            set_nextAdPosition(-1.0);
            // In match mode set_buffered ignores its argument and recomputes progression itself,
            // so progression is computed twice in this line.
            set_buffered(updateTimelineProgression());
            
            if(timeShifting)
            {
                // Example: with timeShifting and val 90, the weight is taken at the first-half
                // start plus 90 000 ms; val is read as seconds.
                Date sectionStartDate = currentMatch.getSectionStartDate(MatchStatus.FirstHalf);
                position = currentMatch.getDateWeight(Date.fromTime(1000* val + sectionStartDate.date.getTime()));
            }
            else
                position = buffered;
        }
        else
            position = val;
            
        updateSlider();
        updateProgressText();
        
        // Listeners receive the caller's val, not the computed position, so in match mode they see
        // the raw input.
        onPositionEvent.__hx_invoke1_o(val, haxe.lang.Runtime.undefined);
        
        return position;
    }
    
    public boolean set_isDown(boolean isDown)
    {
        // A call with the current value does nothing, so repeated calls don't rebuild markers or
        // separators.
        if(this.isDown != isDown)
        {
            this.isDown = isDown;
        
            if (currentMatch != null)
            {
                if (isDown)
                {
                    // Going down clears both markers and separators; onMatchUpdate still stores
                    // later matches but draws nothing while isDown holds.
                    removeOldEvents();
                    removeSeparators();
                }
                else
                {
                    // The rebuild reuses onMatchUpdate, which draws only because isDown was
                    // already set false a few lines above.
                    onMatchUpdate(currentMatch);
                }
            }
            
            // getAvailability yields false while isDown, so both groups hide when down and come
            // back only in match mode with the timeline available.
            matchEvents.set_available(getAvailability(available));
            separators.set_available(getAvailability(available));
            
            // The preview is hidden on going down; nothing in this method shows it again on
            // release.
            if(isDown && matchEventPreview != null)
                matchEventPreviewView.set_available(false);
        }
        
        return isDown;
    }
    
    /**
     * In match mode the argument is ignored and position follows the live progression.
     */
    public void setPosition(double val)
    {
        if(timelineMode == TimelineMode.Match)
            set_position(updateTimelineProgression());
        else
            set_position(val);
    }
    
    public double set_duration(double val1)
    {
        duration = val1;
        updateSlider();
        updateProgressText();

        // Fires after the text update with the value passed in, which equals the stored duration.
        onDurationEvent.__hx_invoke1_o(val1, haxe.lang.Runtime.undefined);
        return duration;
    }
    
    public double set_nextAdPosition(double pos)
    {
        // Example: pos 30 with duration 0 gives -1, so set duration before the ad position.
        if((pos >= 0)&&(duration != 0))
            nextAdPosition = pos;
        else
            nextAdPosition = -1;
        
        return nextAdPosition;
    }
    
    public double set_buffered(double buf)
    {
        // Writes are dropped while duration is zero or negative, and the previous buffered value
        // is returned.
        if(duration > 0)
        {
            if(timelineMode == TimelineMode.Match)
                buffered = updateTimelineProgression();
            else
                buffered = buf;
        }
    
        return buffered;
    }
    
    public boolean set_seekEnabled(boolean enabled)
    {
        if(enabled != seekEnabled)
            seekEnabled =  enabled;
        
        return seekEnabled;
    }
    
    public boolean set_bufferedEnabled(boolean enabled)
    {
        if(enabled != bufferedEnabled)
            bufferedEnabled =  enabled;
        
        return bufferedEnabled;
    }
    
    public void updateProgressText()
    {
        // Example: duration 1.0 and position 0.25 pass " " plus TimeTools.format(0.25, null) to
        // setText; a position of -1 clears the text.
        if(duration > 0 && position >= 0)
            setText(" " + TimeTools.format(position, null));
        else
            setText(null);
    }

    //
    // Events Dispatch
    //
    
    public void addEventOnTimeLine(final View view, final Match match, final int i){};
    
    public boolean isUp(int i) 
    {
        // Even indices give true and odd give false, so consecutive event indices alternate the
        // flag passed to helper.createEventButton.
        return i % 2 == 0;
    }
    
    public void removeOldEvents()
    {
        // Clears both the logical child views and the helper's buttons. onMatchUpdate calls this
        // before every rebuild, so markers never pile up.
        matchEvents.removeAllViews();
        helper.removeEventButtons();
    }
    
    public boolean get_showingEventPreview()
    {
        // True only when a preview exists, its view is available, and the fragment reports its
        // play button visible, read through a reflective call.
        boolean ret = false;
        
        if(matchEventPreview != null && matchEventPreviewView.available)
            ret = haxe.lang.Runtime.toBool( haxe.lang.Runtime.callField(matchEventPreview, "get_playButtonVisible", null));
            
        return ret;
    }
    
    public boolean set_showingEventPreview(boolean value)
    {
        // Only false has an effect: it clears the preview and hides its view. Passing true changes
        // nothing and just returns true.
        if(!value)
        {
            clearMatchEventPreview();
            if (matchEventPreview != null)
                matchEventPreviewView.set_available(false);
        }
        
        return value;
    }
    
    public void clearMatchEventPreview()
    {
        if (matchEventPreview != null) 
        {
            // Blanks title and time, drops the image and hides the play button.
            haxe.lang.Runtime.callField(matchEventPreview, "set_eventTitleText", new Array<java.lang.Object>(new java.lang.Object[] {""}));
            haxe.lang.Runtime.callField(matchEventPreview, "set_eventTimeText", new Array<java.lang.Object>(new java.lang.Object[] {""}));
            haxe.lang.Runtime.callField(matchEventPreview, "set_eventImageURL", new Array<java.lang.Object>(new java.lang.Object[] {null}));
            haxe.lang.Runtime.callField(matchEventPreview, "set_playButtonVisible", new Array<java.lang.Object>(new java.lang.Object[] {false}));
            
            if (ATimeline_clearMatchEventPreview_369__Fun.__hx_current == null)
                ATimeline_clearMatchEventPreview_369__Fun.__hx_current = new ATimeline_clearMatchEventPreview_369__Fun();
            // Swaps the click handler for a shared instance, so the fragment stops referencing the
            // per-event handler with its captured index and timeline.
            matchEventPreview.onPlayButtonClicked = ATimeline_clearMatchEventPreview_369__Fun.__hx_current;
        }
    }
    
    public void updateMatchEventPreviewWithEvent(int i)
    {
        // Boxed so the click callback can read them
        final Array<java.lang.Object> index = new Array<java.lang.Object>(new java.lang.Object[] {i});
        // Both values are wrapped in one-element arrays, the form in which the click handler
        // receives them.
        final Array<ATimeline> self = new Array<ATimeline>(new ATimeline[] {this});
        
        if (matchEventPreview != null) 
        {
            matchEventPreviewView.set_available(true);
            
            // Requires currentMatch, an index within currentMatch.events, and a non-null image on
            // that event (read below).
            MatchEvent event = currentMatch.events.__get(haxe.lang.Runtime.toInt(index.__get(0)));
            
            haxe.lang.Runtime.callField(matchEventPreview, "set_eventTitleText", new Array<java.lang.Object>(new java.lang.Object[] {event.title}));
            
            // The time text comes from currentMatch.getEventTime for the same index, not from the
            // event object.
            haxe.lang.Runtime.callField(matchEventPreview, "set_eventTimeText", new Array<java.lang.Object>(new java.lang.Object[] {currentMatch.getEventTime(haxe.lang.Runtime.toInt(index.__get(0)))}));

            haxe.lang.Runtime.callField(matchEventPreview, "set_eventImageURL", new Array<java.lang.Object>(new java.lang.Object[] {event.image.smallURL}));
            
            haxe.lang.Runtime.callField(matchEventPreview, "set_playButtonVisible", new Array<java.lang.Object>(new java.lang.Object[] {true}));
            
            // Each call installs a new handler bound to this index, replacing the one from the
            // previous call.
            matchEventPreview.onPlayButtonClicked = new ATimeline_updateMatchEventPreviewWithEvent_383__Fun(index, self);
        }
        
     }
    
    /**
     * Shows only a time for an arbitrary date; the title and image are blanked and the play button
     * hidden. It requires currentMatch when a preview exists.
     */
    public void updateMatchEventPreviewWithDate(Date date)
    {
        if (matchEventPreview != null) 
        {
            matchEventPreviewView.set_available(true);
            
            haxe.lang.Runtime.callField(matchEventPreview, "set_eventTitleText", new Array<java.lang.Object>(new java.lang.Object[] {""}));
            
            haxe.lang.Runtime.callField(matchEventPreview, "set_eventTimeText", new Array<java.lang.Object>(new java.lang.Object[] {currentMatch.getDateTime(date)}));
            
            haxe.lang.Runtime.callField(matchEventPreview, "set_eventImageURL", new Array<java.lang.Object>(new java.lang.Object[] {null}));
            
            haxe.lang.Runtime.callField(matchEventPreview, "set_playButtonVisible", new Array<java.lang.Object>(new java.lang.Object[] {false}));
        }
        
     }

    /**
     * Adds a marker, in match.events order, for each event whose streams array is non-null and
     * non-empty. Skipped events still use up their index, so ids and the up flag follow position
     * in match.events. Example: stream counts 0, 2, 1 draw markers for indices 1 and 2, with ids
     * 346001 and 346002.
     */
    public void createEventViews(final Match match)
    {
        final Array<ATimeline> self = new Array<ATimeline>(new ATimeline[] {ATimeline.this});
        int i = 0;
        int len;
        len = match.events.length;
        
        while (i < len)
        {
            // The post-increment takes the current index and advances i before any continue, so
            // skipping an event never stalls the loop.
            int i2 = i++;
            // A fresh array on each pass gives each click listener its own index instead of a
            // shared counter.
            final Array<java.lang.Object> index = new Array<java.lang.Object>(new java.lang.Object[] {i2});
            MatchEvent currEvent = match.events.__get(haxe.lang.Runtime.toInt(index.__get(0)));
            
            if(currEvent.streams != null)
            {
                if( currEvent.streams.length == 0) continue;
                
                View pictoView = helper.createEventButton(match.events.__get(haxe.lang.Runtime.toInt(index.__get(0))).type, isUp(haxe.lang.Runtime.toInt(index.__get(0))));
                // The marker is created not persistent, visible and available, with no parent
                // until it is added to matchEvents.
                LogicalView logicalView = new LogicalView(startIdInterval + haxe.lang.Runtime.toInt(index.__get(0)), pictoView, false, true, true, (LogicalViewGroup)null);
                matchEvents.addToSubviews(logicalView);
                
                // Placement along the timeline is left to the addEventOnTimeLine hook, which is
                // empty here.
                addEventOnTimeLine(pictoView, match, haxe.lang.Runtime.toInt(index.__get(0)));
                
                logicalView.setOnClickListener(new ATimeline_createEventViews_411__Fun(self, index));
            }
        }
    }
    
    @Override
    public void onMatchUpdate(Match match) 
    {
        // Stored even while down, so the rebuild in set_isDown uses the latest match.
        currentMatch = match;

        // Markers are always cleared; separators are cleared inside setTimelineSeparators, or by
        // set_isDown when going down.
        this.removeOldEvents();
        
        if(!isDown)
        {
            createEventViews(match);
            setTimelineSeparators();
        }
    }
    
    public TimelineMode set_timelineMode(TimelineMode timelineMode)
    {
        // Does nothing when the mode is unchanged, so group availability isn't recomputed.
        if(this.timelineMode != timelineMode )
        {
            this.timelineMode = timelineMode;
            // Dispatches on the enum index. Index 0 hides markers and separators and passes false
            // to set_bufferedIsSeekLimit; index 1 shows them only when the timeline is available
            // and not down, and passes true.
            switch(Type.enumIndex(timelineMode))
            {
                case 0:
                    matchEvents.set_available(false);
                    set_bufferedIsSeekLimit(false);
                    separators.set_available(false);
                    break;
                case 1:
                    matchEvents.set_available(available==true? !isDown:false);
                    separators.set_available(available==true? !isDown:false);
                    set_bufferedIsSeekLimit(true);
                    break;
            }
        }
        
        return timelineMode;
    }
    
    public double updateTimelineProgression()
    {
        double ret = 0.0;
        if(currentMatch != null)
        {
            // Server time of exactly zero milliseconds falls back to the device clock.
            if(currentMatch.serverTime.date.getTime() == 0.0)
                matchDate = Date.now();
            else
                matchDate = currentMatch.serverTime;

            // The chosen date is cached in matchDate before the weight is computed from it.
            ret = currentMatch.getDateWeight(matchDate);
        }
        
        // Returns 0.0 when no match has been received.
        return ret;
    }

    
    //Reset 
    public void reset()
    {
        // The mode switch hides the groups, then the preview is closed and markers and separators
        // are removed. currentMatch and the numeric values are left unchanged.
        set_timelineMode(TimelineMode.Normal);
        set_showingEventPreview(false);
        removeOldEvents();
        removeSeparators();
    }
    
    //
    //Buffered per Seek
    //
    
    public boolean set_bufferedIsSeekLimit(boolean value)
    {
        // Nothing is stored here, and the matching getter always returns false.
        return value;
    }
    
    public boolean get_bufferedIsSeekLimit()
    {
        return false;
    }
    
    //
    //View Specifics
    //
    
    @Override
    public boolean set_available(boolean available)
    {
        // Each group receives the new value combined with mode and isDown before super records it.
        // The null checks cover the call made from the initializer before the groups exist.
        if(matchEvents != null)
            matchEvents.set_available(getAvailability(available));
        
        if(separators != null)
            separators.set_available(getAvailability(available));
        
        return super.set_available(available);
    }
    
    public void removeSeparators()
    {
        // Mirrors removeOldEvents: clears the logical views and the helper's separator views
        // together.
        separators.removeAllViews();
        helper.removeSeparatorViews();
    }
    
    public void setTimelineSeparators()
    {
        // Old separators are removed first, so calling this repeatedly never duplicates them.
        removeSeparators();

        EnumValueMap<MatchStatus, String> semap = new EnumValueMap<MatchStatus, String>();
        semap.set(MatchStatus.SecondHalf, "MT");
        semap.set(MatchStatus.ExtraFirstHalf, "90");
        semap.set(MatchStatus.ExtraSecondHalf, "105");
        // Keys are walked through reflective hasNext and next calls; their order comes from
        // EnumValueMap, not from the insertion order above.
        Object it = semap.keys();
        int i = 0;
        while( haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null)) )
        {
              MatchStatus se = (MatchStatus) haxe.lang.Runtime.callField(it, "next", null);
              
              // Requires currentMatch; each status is turned into a start weight for the
              // separator.
              double pos = currentMatch.getSectionStartWeight(se);
              
              // Only weights below 1 are drawn; statuses at or past 1 are skipped and use no id.
              if(pos < 1)
              {
                  View separatorView = helper.createSeparator(pos, semap.get(se));
                  // i grows only for drawn separators, so ids stay contiguous: the first drawn
                  // gets startSepInterval, 347000 by default.
                  LogicalView separatorLogicalView = new LogicalView(startSepInterval + i++, separatorView, false, true, true, null);
                  separators.addToSubviews(separatorLogicalView);
              }
        }
    }
    
    public boolean getAvailability(boolean state)
    {
        // Example: state true, match mode and isDown false give true; any other mode, or isDown
        // held, gives false.
        return state && timelineMode == TimelineMode.Match && isDown == false;
    }

    //
    // Reflection
    //

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        // Typed double path for numeric fields. With handleProperties the setter runs with its
        // side effects; otherwise the field is written raw. The int fields truncate, so 346000.9
        // becomes 346000.
        switch (field)
        {
            case "duration":
                if (handleProperties)
                {
                    set_duration(value);
                    return value;
                }
                duration = value;
                return value;
            case "buffered":
                if (handleProperties)
                {
                    set_buffered(value);
                    return value;
                }
                buffered = value;
                return value;
            case "startIdInterval":
                startIdInterval = (int) value;
                return value;
            case "startSepInterval":
                startSepInterval = (int) value;
                return value;
            case "position":
                if (handleProperties)
                {
                    set_position(value);
                    return value;
                }
                position = value;
                return value;
            case "nextAdPosition":
                if (handleProperties)
                {
                    set_nextAdPosition(value);
                    return value;
                }
                nextAdPosition = value;
                return value;
            default:
                break;
        }
        return super.__hx_setField_f(field, value, handleProperties);
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        // bufferedIsSeekLimit and showingEventPreview have no backing field, so their setters run
        // whatever handleProperties says. Fields without setters are assigned directly, and
        // unknown names fall to super.
        switch (field)
        {
            case "separators":
                separators = (LogicalViewGroup) value;
                return value;
            case "duration":
                if (handleProperties)
                {
                    set_duration(haxe.lang.Runtime.toDouble(value));
                    return value;
                }
                duration = haxe.lang.Runtime.toDouble(value);
                return value;
            case "onTouchPositionDownEvent":
                onTouchPositionDownEvent = (Function) value;
                return value;
            case "bufferedIsSeekLimit":
                set_bufferedIsSeekLimit(haxe.lang.Runtime.toBool(value));
                return value;
            case "buffered":
                if (handleProperties)
                {
                    set_buffered(haxe.lang.Runtime.toDouble(value));
                    return value;
                }
                buffered = haxe.lang.Runtime.toDouble(value);
                return value;
            case "onEventPictoClicked":
                onEventPictoClicked = (Function) value;
                return value;
            case "startIdInterval":
                startIdInterval = haxe.lang.Runtime.toInt(value);
                return value;
            case "helper":
                helper = (HelperTimelineView) value;
                return value;
            case "listeners":
                listeners = (Array<ITimelineListener>) value;
                return value;
            case "isDown":
                if (handleProperties)
                {
                    set_isDown(haxe.lang.Runtime.toBool(value));
                    return value;
                }
                isDown = haxe.lang.Runtime.toBool(value);
                return value;
            case "onNewLayoutEvent":
                onNewLayoutEvent = (Function) value;
                return value;
            case "onTouchPositionUpEvent":
                onTouchPositionUpEvent = (Function) value;
                return value;
            case "onEventClicked":
                onEventClicked = (Function) value;
                return value;
            case "matchEventPreview":
                matchEventPreview = (MatchEventPreviewFragment) value;
                return value;
            case "timeShifting":
                timeShifting = haxe.lang.Runtime.toBool(value);
                return value;
            case "startSepInterval":
                startSepInterval = haxe.lang.Runtime.toInt(value);
                return value;
            case "showingEventPreview":
                set_showingEventPreview(haxe.lang.Runtime.toBool(value));
                return value;
            case "matchDate":
                matchDate = (Date) value;
                return value;
            case "onTouchPositionCancelledEvent":
                onTouchPositionCancelledEvent = (Function) value;
                return value;
            case "position":
                if (handleProperties)
                {
                    set_position(haxe.lang.Runtime.toDouble(value));
                    return value;
                }
                position = haxe.lang.Runtime.toDouble(value);
                return value;
            case "seekEnabled":
                if (handleProperties)
                {
                    set_seekEnabled(haxe.lang.Runtime.toBool(value));
                    return value;
                }
                seekEnabled = haxe.lang.Runtime.toBool(value);
                return value;
            case "onDurationEvent":
                onDurationEvent = (Function) value;
                return value;
            case "matchEvents":
                matchEvents = (LogicalViewGroup) value;
                return value;
            case "bufferedEnabled":
                if (handleProperties)
                {
                    set_bufferedEnabled(haxe.lang.Runtime.toBool(value));
                    return value;
                }
                bufferedEnabled = haxe.lang.Runtime.toBool(value);
                return value;
            case "currentMatch":
                currentMatch = (Match) value;
                return value;
            case "timelineMode":
                if (handleProperties)
                {
                    set_timelineMode((TimelineMode) value);
                    return value;
                }
                timelineMode = (TimelineMode) value;
                return value;
            case "nextAdPosition":
                if (handleProperties)
                {
                    set_nextAdPosition(haxe.lang.Runtime.toDouble(value));
                    return value;
                }
                nextAdPosition = haxe.lang.Runtime.toDouble(value);
                return value;
            case "onPositionEvent":
                onPositionEvent = (Function) value;
                return value;
            case "matchEventPreviewView":
                matchEventPreviewView = (LogicalView) value;
                return value;
            default:
                break;
        }
        return super.__hx_setField(field, value, handleProperties);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // Method names return a Closure bound to this timeline, and field names return the stored
        // value. bufferedIsSeekLimit and showingEventPreview are computed by their getters;
        // unknown names fall to super.
        switch (field)
        {
            case "onMatchUpdate":
                return new Closure(this, "onMatchUpdate");
            case "separators":
                return separators;
            case "duration":
                return duration;
            case "set_bufferedEnabled":
                return new Closure(this, "set_bufferedEnabled");
            case "onTouchPositionDownEvent":
                return onTouchPositionDownEvent;
            case "set_buffered":
                return new Closure(this, "set_buffered");
            case "bufferedIsSeekLimit":
                return get_bufferedIsSeekLimit();
            case "set_seekEnabled":
                return new Closure(this, "set_seekEnabled");
            case "setPosition":
                return new Closure(this, "setPosition");
            case "set_bufferedIsSeekLimit":
                return new Closure(this, "set_bufferedIsSeekLimit");
            case "buffered":
                return buffered;
            case "createEventViews":
                return new Closure(this, "createEventViews");
            case "set_isDown":
                return new Closure(this, "set_isDown");
            case "onEventPictoClicked":
                return onEventPictoClicked;
            case "startIdInterval":
                return startIdInterval;
            case "get_showingEventPreview":
                return new Closure(this, "get_showingEventPreview");
            case "helper":
                return helper;
            case "listeners":
                return listeners;
            case "isDown":
                return isDown;
            case "removeSeparators":
                return new Closure(this, "removeSeparators");
            case "removeOldEvents":
                return new Closure(this, "removeOldEvents");
            case "onNewLayoutEvent":
                return onNewLayoutEvent;
            case "updateSlider":
                return new Closure(this, "updateSlider");
            case "onTouchPositionUpEvent":
                return onTouchPositionUpEvent;
            case "getAvailability":
                return new Closure(this, "getAvailability");
            case "onEventClicked":
                return onEventClicked;
            case "updateTimelineProgression":
                return new Closure(this, "updateTimelineProgression");
            case "addEventOnTimeLine":
                return new Closure(this, "addEventOnTimeLine");
            case "updateProgressText":
                return new Closure(this, "updateProgressText");
            case "removeListener":
                return new Closure(this, "removeListener");
            case "matchEventPreview":
                return matchEventPreview;
            case "timeShifting":
                return timeShifting;
            case "set_timelineMode":
                return new Closure(this, "set_timelineMode");
            case "startSepInterval":
                return startSepInterval;
            case "isUp":
                return new Closure(this, "isUp");
            case "reset":
                return new Closure(this, "reset");
            case "set_nextAdPosition":
                return new Closure(this, "set_nextAdPosition");
            case "clearMatchEventPreview":
                return new Closure(this, "clearMatchEventPreview");
            case "updateMatchEventPreviewWithDate":
                return new Closure(this, "updateMatchEventPreviewWithDate");
            case "addListener":
                return new Closure(this, "addListener");
            case "set_position":
                return new Closure(this, "set_position");
            case "showingEventPreview":
                return get_showingEventPreview();
            case "set_available":
                return new Closure(this, "set_available");
            case "matchDate":
                return matchDate;
            case "get_bufferedIsSeekLimit":
                return new Closure(this, "get_bufferedIsSeekLimit");
            case "onTouchPositionCancelledEvent":
                return onTouchPositionCancelledEvent;
            case "position":
                return position;
            case "set_showingEventPreview":
                return new Closure(this, "set_showingEventPreview");
            case "seekEnabled":
                return seekEnabled;
            case "updateMatchEventPreviewWithEvent":
                return new Closure(this, "updateMatchEventPreviewWithEvent");
            case "onDurationEvent":
                return onDurationEvent;
            case "matchEvents":
                return matchEvents;
            case "bufferedEnabled":
                return bufferedEnabled;
            case "currentMatch":
                return currentMatch;
            case "timelineMode":
                return timelineMode;
            case "nextAdPosition":
                return nextAdPosition;
            case "onPositionEvent":
                return onPositionEvent;
            case "set_duration":
                return new Closure(this, "set_duration");
            case "setTimelineSeparators":
                return new Closure(this, "setTimelineSeparators");
            case "setText":
                return new Closure(this, "setText");
            case "matchEventPreviewView":
                return matchEventPreviewView;
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
    {
        // Covers only numeric fields; the two int id bases are widened to double.
        switch (field)
        {
            case "duration":
                return duration;
            case "buffered":
                return buffered;
            case "startIdInterval":
                return startIdInterval;
            case "startSepInterval":
                return startSepInterval;
            case "position":
                return position;
            case "nextAdPosition":
                return nextAdPosition;
            default:
                break;
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs)
    {
        // Arguments are converted from dynargs by position, and void methods return null.
        // set_available goes through Runtime.slowCallField rather than a direct call, and unknown
        // names fall back to super.
        switch (field)
        {
            case "onMatchUpdate":
                onMatchUpdate((Match) dynargs.__get(0));
                return null;
            case "set_bufferedEnabled":
                return set_bufferedEnabled(haxe.lang.Runtime.toBool(dynargs.__get(0)));
            case "set_buffered":
                return set_buffered(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
            case "set_seekEnabled":
                return set_seekEnabled(haxe.lang.Runtime.toBool(dynargs.__get(0)));
            case "setPosition":
                setPosition(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
                return null;
            case "set_bufferedIsSeekLimit":
                return set_bufferedIsSeekLimit(haxe.lang.Runtime.toBool(dynargs.__get(0)));
            case "createEventViews":
                createEventViews((Match) dynargs.__get(0));
                return null;
            case "set_isDown":
                return set_isDown(haxe.lang.Runtime.toBool(dynargs.__get(0)));
            case "get_showingEventPreview":
                return get_showingEventPreview();
            case "removeSeparators":
                removeSeparators();
                return null;
            case "removeOldEvents":
                removeOldEvents();
                return null;
            case "updateSlider":
                updateSlider();
                return null;
            case "getAvailability":
                return getAvailability(haxe.lang.Runtime.toBool(dynargs.__get(0)));
            case "updateTimelineProgression":
                return updateTimelineProgression();
            case "addEventOnTimeLine":
                addEventOnTimeLine((View) dynargs.__get(0), (Match) dynargs.__get(1), haxe.lang.Runtime.toInt(dynargs.__get(2)));
                return null;
            case "updateProgressText":
                updateProgressText();
                return null;
            case "removeListener":
                removeListener((ITimelineListener) dynargs.__get(0));
                return null;
            case "set_timelineMode":
                return set_timelineMode((TimelineMode) dynargs.__get(0));
            case "isUp":
                return isUp(haxe.lang.Runtime.toInt(dynargs.__get(0)));
            case "reset":
                reset();
                return null;
            case "set_nextAdPosition":
                return set_nextAdPosition(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
            case "clearMatchEventPreview":
                clearMatchEventPreview();
                return null;
            case "updateMatchEventPreviewWithDate":
                updateMatchEventPreviewWithDate((Date) dynargs.__get(0));
                return null;
            case "addListener":
                addListener((ITimelineListener) dynargs.__get(0));
                return null;
            case "set_position":
                return set_position(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
            case "set_available":
                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
            case "get_bufferedIsSeekLimit":
                return get_bufferedIsSeekLimit();
            case "set_showingEventPreview":
                return set_showingEventPreview(haxe.lang.Runtime.toBool(dynargs.__get(0)));
            case "updateMatchEventPreviewWithEvent":
                updateMatchEventPreviewWithEvent(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                return null;
            case "set_duration":
                return set_duration(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
            case "setTimelineSeparators":
                setTimelineSeparators();
                return null;
            case "setText":
                setText(haxe.lang.Runtime.toString(dynargs.__get(0)));
                return null;
            default:
                break;
        }
        return super.__hx_invokeField(field, dynargs);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
        // Lists the reflectable names, including the two computed properties, before appending the
        // parent's names.
        baseArr.push("onEventPictoClicked");
        baseArr.push("onNewLayoutEvent");
        baseArr.push("onTouchPositionCancelledEvent");
        baseArr.push("onTouchPositionUpEvent");
        baseArr.push("onTouchPositionDownEvent");
        baseArr.push("onPositionEvent");
        baseArr.push("onDurationEvent");
        baseArr.push("onEventClicked");
        baseArr.push("timeShifting");
        baseArr.push("matchDate");
        baseArr.push("helper");
        baseArr.push("matchEventPreview");
        baseArr.push("matchEventPreviewView");
        baseArr.push("separators");
        baseArr.push("matchEvents");
        baseArr.push("bufferedIsSeekLimit");
        baseArr.push("showingEventPreview");
        baseArr.push("currentMatch");
        baseArr.push("timelineMode");
        baseArr.push("startSepInterval");
        baseArr.push("startIdInterval");
        baseArr.push("isDown");
        baseArr.push("bufferedEnabled");
        baseArr.push("seekEnabled");
        baseArr.push("nextAdPosition");
        baseArr.push("buffered");
        baseArr.push("duration");
        baseArr.push("position");
        baseArr.push("listeners");
        super.__hx_getFields(baseArr);
    }
}
