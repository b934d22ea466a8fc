/*
 * Defines a base video player whose playback calls do nothing or return fixed values, and which
 * keeps a list of IPlayerListener objects that each on...Event method notifies in insertion order.
 * Callers register listeners with addListener, and playback code reports state changes through the
 * on...Event methods, each of which loops over the list and calls the matching listener callback.
 * The __hx_ methods let the Haxe runtime read, write and invoke members by string name. Reads of
 * duration, playableDuration, url and position go through the getters only when property handling
 * is requested; volume has no field and always goes through get_volume/set_volume.
 */
package xplayer.view;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * Playback methods are empty or return constants here, so subclasses must override them to drive
 * real media, while listener dispatch is shared.
 */
public class AVideo extends HxObject implements IVideo
{
	/**
	 * Skips all initialization, so listeners stays null and must be assigned, for example through
	 * __hx_setField("listeners", ...), before any add, remove or dispatch.
	 */
	public AVideo(EmptyObject empty)
	{
	}
	/**
	 * Delegates to the static initializer so the same setup can also run on an instance built
	 * through the EmptyObject constructor.
	 */
	public AVideo()
	{
		AVideo.__hx_ctor_xplayer_view_AVideo(this);
	}
	/**
	 * Gives every fully constructed instance an empty listener list, so addListener and the
	 * dispatch loops work with no further setup.
	 */
	public static void __hx_ctor_xplayer_view_AVideo(AVideo __temp_me14)
	{
		__temp_me14.listeners = new Array<IPlayerListener>();
	}
	
	/**
	 * Used by the Haxe runtime to create an instance without running the initializer.
	 */
	public static Object __hx_createEmpty()
	{
		return new AVideo(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	
	/**
	 * Ignores the argument array, because the no-argument constructor takes no parameters.
	 */
	public static Object __hx_create(Array arr)
	{
		return new AVideo();
	}
	
	
	/**
	 * Returned by __hx_getField only when handleProperties is false; otherwise get_duration is
	 * used.
	 */
	public double duration;
	
	/**
	 * Whole percent of media buffered, used by get_playableDuration; a double written through
	 * __hx_setField_f is truncated toward zero, so 37.9 is stored as 37.
	 */
	public int bufferedPercent;
	
	public Array<IPlayerListener> listeners;
	
	public double playableDuration;
	
	public String url;
	
	public double position;
	
	/**
	 * Always reports success without loading anything; a null position is treated as 0.0.
	 */
	public boolean load(String url, String mime, Object position)
	{
		{
			double tmp;
			if ((position == null))
			{
				tmp = 0.0;
			}
			else
			{
				tmp = ((double) (haxe.lang.Runtime.toDouble(((Object) (position) ))) );
			}
			
		}
		
		return true;
	}
	
	
	public void setVisible(boolean visible)
	{
	}
	
	
	public void play()
	{
	}
	
	
	public void pause()
	{
	}
	
	
	public void stop()
	{
	}
	
	
	/**
	 * Does nothing; a null forceBuffer is read as false.
	 */
	public void seek(double progress, Object forceBuffer)
	{
		{
			boolean tmp;
			if ((forceBuffer == null))
			{
				tmp = false;
			}
			else
			{
				tmp = ((boolean) (haxe.lang.Runtime.toBool(forceBuffer)) );
			}
			
		}
		
	}
	
	
	public void reset()
	{
	}
	
	
	/**
	 * Always true here, so callers never wait for readiness unless a subclass overrides this.
	 */
	public boolean isPlayerReadyToPlay()
	{
		return true;
	}
	
	
	public double get_duration()
	{
		return 0;
	}
	
	
	public double get_position()
	{
		return 0;
	}
	
	
	public double get_volume()
	{
		return 0;
	}
	
	
	/**
	 * Stores nothing and returns 0, so a volume written through reflection reads back as 0 from
	 * get_volume.
	 */
	public double set_volume(double value)
	{
		return 0;
	}
	
	
	/**
	 * Scales the duration by the buffered percent; the int is widened to double, so nothing is
	 * lost to integer division. With get_duration returning 0 here the result is 0, while a
	 * duration of 200 and bufferedPercent 25 would give 200 * 25 / 100 = 50.
	 */
	public double get_playableDuration()
	{
		return (get_duration() * this.bufferedPercent) / 100;
	}
	
	
	public String get_url()
	{
		return "";
	}
	
	
	/**
	 * Appends without checking for duplicates, so a listener added twice is notified twice per
	 * event.
	 */
	public void addListener(IPlayerListener l)
	{
		this.listeners.push(l);
	}
	
	
	public void removeListener(IPlayerListener l)
	{
		// Takes out one matching entry per call, so a listener added twice needs two removals.
		this.listeners.remove(l);
	}
	
	
	public void onPreparedEvent()
	{
		{
			int _g = 0;
			// The length is read once before the loop, so a listener added during dispatch is not
			// called in that same pass.
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onPrepared();
			}
			
		}
		
	}
	
	
	public void onDurationEvent(double newDuration)
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onDuration(newDuration);
			}
			
		}
		
	}
	
	
	public void onPlayingEvent()
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onPlaying();
			}
			
		}
		
	}
	
	
	public void onBufferedEvent(double newBuffered)
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onBuffered(newBuffered);
			}
			
		}
		
	}
	
	
	public void onPositionEvent(double newPosition)
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onPosition(newPosition);
			}
			
		}
		
	}
	
	
	public void onWaitingEvent(boolean waiting)
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onWaiting(waiting);
			}
			
		}
		
	}
	
	
	public void onPausedEvent()
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onPaused();
			}
			
		}
		
	}
	
	
	public void onSeekedEvent(double progress)
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onSeeked(progress);
			}
			
		}
		
	}
	
	
	public void onEndedEvent()
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onEnded();
			}
			
		}
		
	}
	
	
	public void onErrorEvent(String message, Object errorDetails)
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onError(message, errorDetails);
			}
			
		}
		
	}
	
	
	public void onVolumeChangedEvent(double volume)
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onVolumeChanged(volume);
			}
			
		}
		
	}
	
	
	public void onClickEvent()
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onClick();
			}
			
		}
		
	}
	
	
	public void onPinchToZoomEvent(boolean zoomed)
	{
		{
			int _g = 0;
			int _g1 = this.listeners.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				this.listeners.__get(i).onPinchToZoom(zoomed);
			}
			
		}
		
	}
	
	
	/**
	 * Converts a null position to 0.0 once, before the loop, so every listener gets the same
	 * concrete number.
	 */
	public void onLoadEvent(String url, Object position)
	{
		double p;
		if ((position == null))
		{
			p = 0.0;
		}
		else
		{
			p = ((double) (haxe.lang.Runtime.toDouble(((Object) (position) ))) );
		}
		
		int _g = 0;
		int _g1 = this.listeners.length;
		while (( _g < _g1 ))
		{
			int i = _g++;
			this.listeners.__get(i).onLoad(url, p);
		}
		
	}
	
	
	/**
	 * Handles the numeric fast path for reflective writes; volume has no backing field and is
	 * routed through set_volume, and unknown names fall through to the superclass.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "duration":
			{
				this.duration = value;
				return value;
			}
			
			
			case "bufferedPercent":
			{
				this.bufferedPercent = ((int) (value) );
				return value;
			}
			
			
			case "volume":
			{
				this.set_volume(value);
				return value;
			}
			
			
			case "playableDuration":
			{
				this.playableDuration = value;
				return value;
			}
			
			
			case "position":
			{
				this.position = value;
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Handles reflective writes of boxed values, converting each through the Haxe runtime to the
	 * field's type; listeners is cast directly, so it must hold an Array of listeners.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "duration":
			{
				this.duration = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "bufferedPercent":
			{
				this.bufferedPercent = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "listeners":
			{
				this.listeners = ((Array<IPlayerListener>) (value) );
				return value;
			}
			
			
			case "volume":
			{
				this.set_volume(haxe.lang.Runtime.toDouble(value));
				return value;
			}
			
			
			case "playableDuration":
			{
				this.playableDuration = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "url":
			{
				this.url = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "position":
			{
				this.position = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * For duration, playableDuration, url and position, handleProperties selects between the
	 * getter and the raw field, so the two can differ; for example, url reads "" through get_url
	 * even when the field holds a string. Method names return a Closure bound to this instance.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "duration":
			{
				if (handleProperties)
				{
					return this.get_duration();
				}
				else
				{
					return this.duration;
				}
				
			}
			
			
			case "bufferedPercent":
			{
				return this.bufferedPercent;
			}
			
			
			case "onPreparedEvent":
			{
				return new Closure(this, "onPreparedEvent");
			}
			
			
			case "onClickEvent":
			{
				return new Closure(this, "onClickEvent");
			}
			
			
			case "listeners":
			{
				return this.listeners;
			}
			
			
			case "get_position":
			{
				return new Closure(this, "get_position");
			}
			
			
			case "set_volume":
			{
				return new Closure(this, "set_volume");
			}
			
			
			case "isPlayerReadyToPlay":
			{
				return new Closure(this, "isPlayerReadyToPlay");
			}
			
			
			case "onPausedEvent":
			{
				return new Closure(this, "onPausedEvent");
			}
			
			
			case "setVisible":
			{
				return new Closure(this, "setVisible");
			}
			
			
			// Volume has no field, so it always comes from get_volume whatever handleProperties
			// says.
			case "volume":
			{
				return this.get_volume();
			}
			
			
			case "onSeekedEvent":
			{
				return new Closure(this, "onSeekedEvent");
			}
			
			
			case "onWaitingEvent":
			{
				return new Closure(this, "onWaitingEvent");
			}
			
			
			case "playableDuration":
			{
				if (handleProperties)
				{
					return this.get_playableDuration();
				}
				else
				{
					return this.playableDuration;
				}
				
			}
			
			
			case "removeListener":
			{
				return new Closure(this, "removeListener");
			}
			
			
			case "get_url":
			{
				return new Closure(this, "get_url");
			}
			
			
			case "onBufferedEvent":
			{
				return new Closure(this, "onBufferedEvent");
			}
			
			
			case "onEndedEvent":
			{
				return new Closure(this, "onEndedEvent");
			}
			
			
			case "url":
			{
				if (handleProperties)
				{
					return this.get_url();
				}
				else
				{
					return this.url;
				}
				
			}
			
			
			case "load":
			{
				return new Closure(this, "load");
			}
			
			
			case "play":
			{
				return new Closure(this, "play");
			}
			
			
			case "seek":
			{
				return new Closure(this, "seek");
			}
			
			
			case "stop":
			{
				return new Closure(this, "stop");
			}
			
			
			case "pause":
			{
				return new Closure(this, "pause");
			}
			
			
			case "reset":
			{
				return new Closure(this, "reset");
			}
			
			
			case "addListener":
			{
				return new Closure(this, "addListener");
			}
			
			
			case "get_duration":
			{
				return new Closure(this, "get_duration");
			}
			
			
			case "onErrorEvent":
			{
				return new Closure(this, "onErrorEvent");
			}
			
			
			case "position":
			{
				if (handleProperties)
				{
					return this.get_position();
				}
				else
				{
					return this.position;
				}
				
			}
			
			
			case "onDurationEvent":
			{
				return new Closure(this, "onDurationEvent");
			}
			
			
			case "get_playableDuration":
			{
				return new Closure(this, "get_playableDuration");
			}
			
			
			case "onPinchToZoomEvent":
			{
				return new Closure(this, "onPinchToZoomEvent");
			}
			
			
			case "get_volume":
			{
				return new Closure(this, "get_volume");
			}
			
			
			case "onLoadEvent":
			{
				return new Closure(this, "onLoadEvent");
			}
			
			
			case "onPlayingEvent":
			{
				return new Closure(this, "onPlayingEvent");
			}
			
			
			case "onVolumeChangedEvent":
			{
				return new Closure(this, "onVolumeChangedEvent");
			}
			
			
			case "onPositionEvent":
			{
				return new Closure(this, "onPositionEvent");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Numeric fast path for reflective reads; bufferedPercent is widened to double, and the
	 * property rules match __hx_getField.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "duration":
			{
				if (handleProperties)
				{
					return this.get_duration();
				}
				else
				{
					return this.duration;
				}
				
			}
			
			
			case "bufferedPercent":
			{
				return ((double) (this.bufferedPercent) );
			}
			
			
			case "volume":
			{
				return this.get_volume();
			}
			
			
			case "playableDuration":
			{
				if (handleProperties)
				{
					return this.get_playableDuration();
				}
				else
				{
					return this.playableDuration;
				}
				
			}
			
			
			case "position":
			{
				if (handleProperties)
				{
					return this.get_position();
				}
				else
				{
					return this.position;
				}
				
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Takes arguments from dynargs by position and converts them with the Haxe runtime; methods
	 * returning void break out and end with null, while value-returning methods return their
	 * result directly.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field)
		{
			case "onPreparedEvent":
			{
				this.onPreparedEvent();
				break;
			}
			
			
			case "onClickEvent":
			{
				this.onClickEvent();
				break;
			}
			
			
			case "get_position":
			{
				return this.get_position();
			}
			
			
			case "set_volume":
			{
				return this.set_volume(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			}
			
			
			case "isPlayerReadyToPlay":
			{
				return this.isPlayerReadyToPlay();
			}
			
			
			case "onPausedEvent":
			{
				this.onPausedEvent();
				break;
			}
			
			
			case "setVisible":
			{
				this.setVisible(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			
			case "onSeekedEvent":
			{
				this.onSeekedEvent(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			}
			
			
			case "onWaitingEvent":
			{
				this.onWaitingEvent(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			
			case "removeListener":
			{
				this.removeListener(((IPlayerListener) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "get_url":
			{
				return this.get_url();
			}
			
			
			case "onBufferedEvent":
			{
				this.onBufferedEvent(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			}
			
			
			case "onEndedEvent":
			{
				this.onEndedEvent();
				break;
			}
			
			
			case "load":
			{
				// The third argument is passed as a raw Object, so a missing or null position
				// reaches load as null and is read there as 0.0.
				return this.load(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), ((Object) (dynargs.__get(2)) ));
			}
			
			
			case "play":
			{
				this.play();
				break;
			}
			
			
			case "seek":
			{
				this.seek(haxe.lang.Runtime.toDouble(dynargs.__get(0)), ((Object) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "stop":
			{
				this.stop();
				break;
			}
			
			
			case "pause":
			{
				this.pause();
				break;
			}
			
			
			case "reset":
			{
				this.reset();
				break;
			}
			
			
			case "addListener":
			{
				this.addListener(((IPlayerListener) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "get_duration":
			{
				return this.get_duration();
			}
			
			
			case "onErrorEvent":
			{
				this.onErrorEvent(haxe.lang.Runtime.toString(dynargs.__get(0)), ((Object) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "onDurationEvent":
			{
				this.onDurationEvent(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			}
			
			
			case "get_playableDuration":
			{
				return this.get_playableDuration();
			}
			
			
			case "onPinchToZoomEvent":
			{
				this.onPinchToZoomEvent(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			
			case "get_volume":
			{
				return this.get_volume();
			}
			
			
			case "onLoadEvent":
			{
				this.onLoadEvent(haxe.lang.Runtime.toString(dynargs.__get(0)), ((Object) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "onPlayingEvent":
			{
				this.onPlayingEvent();
				break;
			}
			
			
			case "onVolumeChangedEvent":
			{
				this.onVolumeChangedEvent(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			}
			
			
			case "onPositionEvent":
			{
				this.onPositionEvent(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Lists the reflectable data fields, including volume, before the superclass adds its own, so
	 * field enumeration sees both sets.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("listeners");
		baseArr.push("url");
		baseArr.push("volume");
		baseArr.push("playableDuration");
		baseArr.push("duration");
		baseArr.push("position");
		baseArr.push("bufferedPercent");
		super.__hx_getFields(baseArr);
	}
	
	
}
