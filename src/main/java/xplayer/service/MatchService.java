/*
 * Polls a JSON url for match data and sends updates out to registered listeners. requestUrl stops
 * any timer and sends one HTTP request. The data handler receives this service and a one-slot
 * holder for the JSON. The error handler calls handleRefreshDelay, which creates a Timer whose run
 * callback calls requestUrl again. The delay is refreshTime multiplied by timeValue. Shared state
 * across these calls is the url, the current timer, previousMD5, the listener list and the refresh
 * settings; the __hx_ methods expose them by name.
 */
package xplayer.service;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import xplayer.util.Timer;

public class MatchService extends HxObject
{
	public MatchService(EmptyObject empty)
	{
	}
	public MatchService(String url)
	{
		__hx_ctor_xplayer_service_MatchService(this, url);
	}
	
	/**
	 * The url starts at BASE_URL and is replaced only when a non-null url is given.
	 */
	public static void __hx_ctor_xplayer_service_MatchService(xplayer.service.MatchService instance, String url)
	{
		instance.url = MatchService.BASE_URL;
		// timeValue multiplies refreshTime to form the timer delay, so a refreshTime of 30 gives
		// 30 * 1000 = 30000.
		instance.timeValue = 1000;
		instance.defaultTimeValue = 30;
		// 0 means no refresh delay has been chosen yet; the request error handler then substitutes
		// DEFAULT_TIMER.
		instance.refreshTime = 0;
		instance.previousMD5 = null;
		instance.listeners = new haxe.root.Array<xplayer.service.IMatchServiceListener>();
		if (( url != null ))
		{
			instance.set_url(url);
		}
		
	}
	
	
	public static String BASE_URL = "http://live.example/cdm-player/json/live.json";
	
	public static String TEST_URL = "http://beta.example/final_data.json";
	
	public static String REPLAY_URL = "http://replay.example/replay.json";
	
	/**
	 * Refresh delay the request error handler applies while refreshTime is still 0.
	 */
	public static int DEFAULT_TIMER = 30;
	
	public String url;
	/**
	 * Ignores null, so the url never becomes null through this setter; it returns the url in
	 * effect.
	 */
	public String set_url(String url)
	{
		if (( url != null ))
		{
			this.url = url;
		}
		
		return this.url;
	}
	
	
	/**
	 * Null whenever no refresh is scheduled; stop clears it.
	 */
	public Timer timer;
	
	public String previousMD5;
	
	public haxe.root.Array<IMatchServiceListener> listeners;
	
	public int defaultTimeValue;
	
	public int timeValue;
	
	public int refreshTime;
	
	/**
	 * Works with or without a timer. It also clears previousMD5, so each requestUrl and
	 * createTimer begins with it null.
	 */
	public void stop()
	{
		if (( this.timer != null ))
		{
			this.timer.stop();
			this.timer = null;
		}
		
		this.previousMD5 = null;
	}
	
	
	/**
	 * There is no duplicate check, so a listener added twice is notified twice per update.
	 */
	public void addListener(IMatchServiceListener listener)
	{
		this.listeners.push(listener);
	}
	
	
	public void removeListener(IMatchServiceListener listener)
	{
		// Removes only the first matching entry.
		this.listeners.remove(listener);
	}
	
	
	public void request()
	{
		this.requestUrl();
	}
	
	
	public void onMatchUpdateEvent(xplayer.model.Match match)
	{
		{
			int next = 0;
			// The count is taken before the loop, so a listener added during dispatch is not
			// called until the next update.
			int count = this.listeners.length;
			while (( next < count ))
			{
				next = ( next + 1 );
				int i = ( next - 1 );
				this.listeners.__get(i).onMatchUpdate(match);
			}
			
		}
		
	}
	
	
	public void proceedJson(java.lang.Object json)
	{
	}
	
	
	public void createTimer()
	{
		// The one-element array lets the timer callback reach this service.
		haxe.root.Array<xplayer.service.MatchService> services = new haxe.root.Array<xplayer.service.MatchService>(new xplayer.service.MatchService[]{this});
		// Stopping first replaces any existing timer rather than adding a second one.
		this.stop();
		// For example, refreshTime 30 creates Timer(30000); a refreshTime of 0 gives a delay of 0.
		this.timer = new Timer(( this.refreshTime * this.timeValue ));
		this.timer.run = ((haxe.lang.Function) (new xplayer.service.MatchService_createTimer_54__Fun(services)) );
	}
	
	
	public void requestUrl()
	{
		haxe.root.Array<xplayer.service.MatchService> services = new haxe.root.Array<xplayer.service.MatchService>(new xplayer.service.MatchService[]{this});
		// Any pending timer is stopped and previousMD5 cleared before the request goes out.
		this.stop();
		xplayer.util.Http http = new xplayer.util.Http(haxe.lang.Runtime.toString(this.url));
		// One-slot holder shared with the data handler.
		haxe.root.Array json = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{null});
		http.onData = ((haxe.lang.Function) (new xplayer.service.MatchService_requestUrl_89__Fun(services, json)) );
		// On failure, the error handler may schedule a timer through handleRefreshDelay.
		http.onError = ((haxe.lang.Function) (new xplayer.service.MatchService_requestUrl_114__Fun(services)) );
		http.request(false);
	}
	
	
	public void handleRefreshDelay(int refreshDelay)
	{
		// Nothing happens when the delay is unchanged; a new value is stored and the timer is
		// rebuilt. Example: with refreshTime 0, a failed request passes 30, so refreshTime becomes
		// 30 and Timer(30000) is created.
		if (( refreshDelay != this.refreshTime ))
		{
			this.refreshTime = refreshDelay;
			this.createTimer();
		}
		
	}
	
	
	/**
	 * Numeric dynamic setter: values are truncated to int, so 2.9 stored as timeValue becomes 2.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field)
		{
			case "timeValue":
			{
				executeDefault = false;
				this.timeValue = ((int) (value) );
				return value;
			}
			
			
			case "refreshTime":
			{
				executeDefault = false;
				this.refreshTime = ((int) (value) );
				return value;
			}
			
			
			case "defaultTimeValue":
			{
				executeDefault = false;
				this.defaultTimeValue = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (( ! (executeDefault) ))
		{
			throw null;
		}
		
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * Dynamic setter for every field. For "url", handleProperties routes the value through
	 * set_url, which ignores null, while a direct write stores whatever string results.
	 */
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field)
		{
			case "timeValue":
			{
				executeDefault = false;
				this.timeValue = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "refreshTime":
			{
				executeDefault = false;
				this.refreshTime = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "listeners":
			{
				executeDefault = false;
				this.listeners = ((haxe.root.Array<xplayer.service.IMatchServiceListener>) (value) );
				return value;
			}
			
			
			case "previousMD5":
			{
				executeDefault = false;
				this.previousMD5 = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "url":
			{
				executeDefault = false;
				if (handleProperties)
				{
					this.set_url(haxe.lang.Runtime.toString(value));
				}
				else
				{
					this.url = haxe.lang.Runtime.toString(value);
				}
				
				return value;
			}
			
			
			case "timer":
			{
				executeDefault = false;
				this.timer = ((xplayer.util.Timer) (value) );
				return value;
			}
			
			
			case "defaultTimeValue":
			{
				executeDefault = false;
				this.defaultTimeValue = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (( ! (executeDefault) ))
		{
			throw null;
		}
		
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * Returns the three int fields widened to double; other names go to the superclass.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field)
		{
			case "timeValue":
			{
				executeDefault = false;
				return ((double) (this.timeValue) );
			}
			
			
			case "refreshTime":
			{
				executeDefault = false;
				return ((double) (this.refreshTime) );
			}
			
			
			case "defaultTimeValue":
			{
				executeDefault = false;
				return ((double) (this.defaultTimeValue) );
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (( ! (executeDefault) ))
		{
			throw null;
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Field names return values and method names return closures bound to this instance; unknown
	 * names pass to the superclass.
	 */
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field)
		{
			case "refreshTime":
			{
				executeDefault = false;
				return this.refreshTime;
			}
			
			
			case "listeners":
			{
				executeDefault = false;
				return this.listeners;
			}
			
			
			case "onMatchUpdateEvent":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onMatchUpdateEvent"));
			}
			
			
			case "previousMD5":
			{
				executeDefault = false;
				return this.previousMD5;
			}
			
			
			case "handleRefreshDelay":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("handleRefreshDelay"));
			}
			
			
			case "createTimer":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("createTimer"));
			}
			
			
			case "removeListener":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("removeListener"));
			}
			
			
			case "proceedJson":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("proceedJson"));
			}
			
			
			case "url":
			{
				executeDefault = false;
				return this.url;
			}
			
			
			case "stop":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("stop"));
			}
			
			
			case "timeValue":
			{
				executeDefault = false;
				return this.timeValue;
			}
			
			
			case "requestUrl":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("requestUrl"));
			}
			
			
			case "timer":
			{
				executeDefault = false;
				return this.timer;
			}
			
			
			case "addListener":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("addListener"));
			}
			
			
			case "request":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("request"));
			}
			
			
			case "defaultTimeValue":
			{
				executeDefault = false;
				return this.defaultTimeValue;
			}
			
			
			case "set_url":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_url"));
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (( ! (executeDefault) ))
		{
			throw null;
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Only set_url returns a result; every other known method returns null after running.
	 */
	@Override public java.lang.Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		boolean executeDefault = true;
		
		switch (field)
		{
			case "onMatchUpdateEvent":
			{
				executeDefault = false;
				this.onMatchUpdateEvent(((xplayer.model.Match) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "handleRefreshDelay":
			{
				executeDefault = false;
				this.handleRefreshDelay(( (int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ));
				break;
			}
			
			
			case "createTimer":
			{
				executeDefault = false;
				this.createTimer();
				break;
			}
			
			
			case "removeListener":
			{
				executeDefault = false;
				this.removeListener(((xplayer.service.IMatchServiceListener) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "proceedJson":
			{
				executeDefault = false;
				this.proceedJson(dynargs.__get(0));
				break;
			}
			
			
			case "stop":
			{
				executeDefault = false;
				this.stop();
				break;
			}
			
			
			case "requestUrl":
			{
				executeDefault = false;
				this.requestUrl();
				break;
			}
			
			
			case "addListener":
			{
				executeDefault = false;
				this.addListener(((xplayer.service.IMatchServiceListener) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "request":
			{
				executeDefault = false;
				this.request();
				break;
			}
			
			
			case "set_url":
			{
				executeDefault = false;
				return this.set_url(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (executeDefault)
		{
			return super.__hx_invokeField(field, dynargs);
		}
		
		
		return null;
	}
	
	
	/**
	 * Adds the seven field names before the superclass appends its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("defaultTimeValue");
		baseArr.push("timeValue");
		baseArr.push("refreshTime");
		baseArr.push("url");
		baseArr.push("timer");
		baseArr.push("previousMD5");
		baseArr.push("listeners");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Skips the constructor body, so url, listeners and the timer settings stay null or 0 until
	 * set.
	 */
	public static java.lang.Object __hx_createEmpty()
	{
		return new xplayer.service.MatchService(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// A null first element keeps BASE_URL, since set_url is only called for a non-null url.
		return new xplayer.service.MatchService(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
}
