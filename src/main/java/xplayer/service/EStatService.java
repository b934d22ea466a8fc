/*
 * Reports media playback to a native eStat measurement API through an ApiFunctions bridge.
 * initEStat reads the eStat metadata from a media item's adData.adUrls record, hands it to the
 * bridge together with the configured site id, and marks the service initiated. sendEvent then
 * forwards playback events as (code, position, volume) calls, but only after that. The start flag,
 * reset by each successful initEStat, lets the first start event through and drops repeats. The
 * __hx_ methods expose the same fields and methods by name for dynamic access.
 */
package xplayer.service;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.ApiFunctions;
import haxe.root.Type;

import xplayer.model.Config;

public class EStatService extends HxObject
{
	/**
	 * Builds an instance without running the field setup, leaving booleans false and references
	 * null; __hx_createEmpty uses it.
	 */
	public EStatService(EmptyObject empty)
	{
	}
	public EStatService(Config config)
	{
		__hx_ctor_xplayer_service_EStatService(this, config);
	}
	
	/**
	 * Shared constructor body: clears both flags and eStatId and stores the config. apiFunctions
	 * is not set here, so it must be assigned before initEStat or sendEvent reach the bridge.
	 */
	public static void __hx_ctor_xplayer_service_EStatService(xplayer.service.EStatService instance, xplayer.model.Config config)
	{
		instance.eStatInitiated = false;
		instance.startFlag = false;
		instance.eStatId = null;
		instance.config = config;
	}
	
	
	/**
	 * Set by initEStat and never cleared in this class; while it is false, sendEvent drops every
	 * event.
	 */
	public boolean eStatInitiated;
	
	/**
	 * True once a start event (enum index 0) has been reported since the last successful
	 * initEStat.
	 */
	public boolean startFlag;
	
	public String eStatId;
	
	public xplayer.model.Config config;
	
	public ApiFunctions apiFunctions;
	
	public void initEStat(xplayer.model.Media media)
	{
		// All four links must be present; otherwise nothing is initialised and eStatInitiated
		// keeps its previous value, so a media without adData.adUrls leaves a fresh service
		// silent.
		if (( ( ( ( ( media != null ) && ( media.id != null ) ) && ( media.adData != null ) ) && ( haxe.lang.Runtime.getField(media.adData, "adUrls", true) != null ) ) ))
		{
			// Resetting here lets the next index-0 event be reported for the new media even if one
			// was already sent for the previous one.
			this.startFlag = false;
			// Each text field is read from adUrls, converted to a string and passed through cp437
			// before it reaches the bridge.
			String estatMediaName = xplayer.util.StringTools.cp437(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(media.adData, "adUrls", true), "estatTitle", true)));
			String s1 = xplayer.util.StringTools.cp437(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(media.adData, "adUrls", true), "estatS1", true)));
			String s2 = xplayer.util.StringTools.cp437(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(media.adData, "adUrls", true), "estatS2", true)));
			String s3 = xplayer.util.StringTools.cp437(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(media.adData, "adUrls", true), "estatS3", true)));
			String s4 = xplayer.util.StringTools.cp437(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(media.adData, "adUrls", true), "estatS4", true)));
			String s5 = xplayer.util.StringTools.cp437(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(media.adData, "adUrls", true), "estatS5", true)));
			String genre = xplayer.util.StringTools.cp437(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(media.adData, "adUrls", true), "estatGenre", true)));
			double duration = haxe.lang.Runtime.toDouble(media.get_duration());
			// A negative duration is sent as 0; for example, a get_duration() of -1 reaches the
			// bridge as 0.
			if (( duration < 0 ))
			{
				duration = 0;
			}
			String estatDomain = xplayer.util.StringTools.cp437(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(media.adData, "adUrls", true), "estatDomain", true)));
			// The site id comes from config.eStatId, not from this object's own eStatId field.
			this.apiFunctions.initEStat(this.config.eStatId, estatMediaName, s1, s2, s3, s4, s5, genre, duration, estatDomain);
			// Set only after the bridge call returns, so an exception thrown by the bridge leaves
			// the service uninitiated.
			this.eStatInitiated = true;
		}
	}
	
	
	public void sendEvent(EStatEvent e)
	{
		if (this.eStatInitiated)
		{
			{
				// each event carries (position, volume) and maps to a native eStat event code
				switch (Type.enumIndex(e))
				{
					// Index 0 reports native code 0 only the first time after initEStat. Two
					// index-0 events in a row make one call, and the second is dropped until the
					// next initEStat.
					case 0:
					{
						double vol = haxe.lang.Runtime.toDouble(e.params.__get(1));
						double pos = haxe.lang.Runtime.toDouble(e.params.__get(0));
						if (( ! (this.startFlag) ))
						{
							this.apiFunctions.notifyEStatEvent(0, pos, vol);
							this.startFlag = true;
						}
						
						break;
					}
					
					
					// Index 1 also sends code 0, but on every occurrence, and it leaves startFlag
					// alone, so it does not block a later index-0 report.
					case 1:
					{
						double vol1 = haxe.lang.Runtime.toDouble(e.params.__get(1));
						double pos1 = haxe.lang.Runtime.toDouble(e.params.__get(0));
						this.apiFunctions.notifyEStatEvent(0, pos1, vol1);
						break;
					}
					
					
					// Index 2 maps to native code 2, index 3 to code 1 and index 4 to code 5, each
					// sent on every occurrence.
					case 2:
					{
						double vol2 = haxe.lang.Runtime.toDouble(e.params.__get(1));
						double pos2 = haxe.lang.Runtime.toDouble(e.params.__get(0));
						this.apiFunctions.notifyEStatEvent(2, pos2, vol2);
						break;
					}
					
					
					case 3:
					{
						double vol3 = haxe.lang.Runtime.toDouble(e.params.__get(1));
						double pos3 = haxe.lang.Runtime.toDouble(e.params.__get(0));
						this.apiFunctions.notifyEStatEvent(1, pos3, vol3);
						break;
					}
					
					
					case 4:
					{
						double vol4 = haxe.lang.Runtime.toDouble(e.params.__get(1));
						double pos4 = haxe.lang.Runtime.toDouble(e.params.__get(0));
						this.apiFunctions.notifyEStatEvent(5, pos4, vol4);
						break;
					}
					
					
					// Any other enum index is ignored.
					default:
					{
						break;
					}
					
				}
				
				
			}
			
		}
		
	}
	
	
	/**
	 * Dynamic setter: a known field name is assigned with a coercion to its type and the value is
	 * returned; any other name goes to the superclass.
	 */
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field)
		{
			case "startFlag":
			{
				executeDefault = false;
				this.startFlag = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "config":
			{
				executeDefault = false;
				this.config = ((xplayer.model.Config) (value) );
				return value;
			}
			
			
			case "apiFunctions":
			{
				executeDefault = false;
				this.apiFunctions = ((ApiFunctions) (value) );
				return value;
			}
			
			
			case "eStatInitiated":
			{
				executeDefault = false;
				this.eStatInitiated = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "eStatId":
			{
				executeDefault = false;
				this.eStatId = haxe.lang.Runtime.toString(value);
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
	 * Dynamic getter: field names return the current value, method names return a closure bound to
	 * this instance, and unknown names pass to the superclass.
	 */
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field)
		{
			case "initEStat":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("initEStat"));
			}
			
			
			case "startFlag":
			{
				executeDefault = false;
				return this.startFlag;
			}
			
			
			case "sendEvent":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("sendEvent"));
			}
			
			
			case "config":
			{
				executeDefault = false;
				return this.config;
			}
			
			
			case "apiFunctions":
			{
				executeDefault = false;
				return this.apiFunctions;
			}
			
			
			case "eStatInitiated":
			{
				executeDefault = false;
				return this.eStatInitiated;
			}
			
			
			case "eStatId":
			{
				executeDefault = false;
				return this.eStatId;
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
	 * Dynamic call by name: the first element of dynargs is cast to the method's parameter type.
	 * Both methods return null here, and other names go to the superclass.
	 */
	@Override public java.lang.Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		boolean executeDefault = true;
		
		switch (field)
		{
			case "initEStat":
			{
				executeDefault = false;
				this.initEStat(((xplayer.model.Media) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "sendEvent":
			{
				executeDefault = false;
				this.sendEvent(((xplayer.service.EStatEvent) (dynargs.__get(0)) ));
				break;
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
	 * Adds this class's five field names before the superclass appends its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("eStatInitiated");
		baseArr.push("startFlag");
		baseArr.push("eStatId");
		baseArr.push("config");
		baseArr.push("apiFunctions");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Skips the constructor body, so the result has no config until one is set.
	 */
	public static java.lang.Object __hx_createEmpty()
	{
		return new xplayer.service.EStatService(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// Expects the Config as the first array element.
		return new xplayer.service.EStatService(( (xplayer.model.Config) (arr.__get(0)) ));
	}
	
	
}
