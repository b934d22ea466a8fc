/*
 * Turns player events into statistics. The constructor copies config, state and the stat service
 * from the given Controller. Each play, pause, stop, seek and start method sends one event
 * carrying the state's current position and volume to that service. setNewMedia initialises the
 * service with the current media. The static senders fire one HTTP request each to fixed tracking
 * addresses and need no instance. The dynamic field overrides expose the four fields and the six
 * set methods by name.
 */
package xplayer.controller;

public class StatController extends haxe.lang.HxObject
{
	public StatController(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public StatController(xplayer.Controller c)
	{
		xplayer.controller.StatController.__hx_ctor_xplayer_controller_StatController(this, c);
	}
	
	
	/**
	 * References are copied once, so replacing config, state or eStatService on the controller
	 * afterwards is not seen here.
	 */
	public static   void __hx_ctor_xplayer_controller_StatController(xplayer.controller.StatController self, xplayer.Controller c)
	{
		self.parent = c;
		self.config = self.parent.config;
		self.state = self.parent.state;
		self.eStatService = self.parent.eStatService;
	}
	
	
	/**
	 * Start is sent only for Vod content; any other content type sends nothing, and a null
	 * state.media throws NullPointerException here.
	 */
	public   void setStart()
	{
		if (haxe.root.Type.enumEq(xplayer.model.ContentType.Vod, this.state.media.contentType))
		{
			this.eStatService.sendEvent(xplayer.service.EStatEvent.Start(this.state.get_position(), this.state.volume));
		}
		
	}
	
	
	public   void setPlay()
	{
		// Position and volume are read at the moment of the call, so the event reflects the state
		// as it is then; the pause, stop and seek methods work the same way.
		this.eStatService.sendEvent(xplayer.service.EStatEvent.Play(this.state.get_position(), this.state.volume));
	}
	
	
	public   void setPause()
	{
		this.eStatService.sendEvent(xplayer.service.EStatEvent.Pause(this.state.get_position(), this.state.volume));
	}
	
	
	public   void setStop()
	{
		this.eStatService.sendEvent(xplayer.service.EStatEvent.Stop(this.state.get_position(), this.state.volume));
	}
	
	
	public   void setSeek()
	{
		this.eStatService.sendEvent(xplayer.service.EStatEvent.Seek(this.state.get_position(), this.state.volume));
	}
	
	
	/**
	 * Hands the whole current media to the service instead of sending an event.
	 */
	public   void setNewMedia()
	{
		this.eStatService.initEStat(this.state.media);
	}
	
	
	public  xplayer.model.Config config;
	
	public  xplayer.Controller parent;
	
	/**
	 * Static, so it works without an instance; sends one request to the click-tracking address.
	 */
	public static   void sendEventTracker()
	{
		xplayer.controller.StatController.sendTracker(xplayer.controller.StatController.EVENT_CLICK_TRACKING_URL);
	}
	
	
	
	/**
	 * Tracking address used by sendEventTracker; it is public and non-final, so other code can
	 * replace it before the call.
	 */
	public static  java.lang.String EVENT_CLICK_TRACKING_URL = "http://ads.example/RealMedia/ads/adstream_lx.ads/campaign/events/12345678/x89/publisher/events_campaign@1000002/events_campaign.html/00000000000000000000000000000000?_RM_EMPTY_";
	public static   void sendMulticamTracker()
	{
		xplayer.controller.StatController.sendTracker(xplayer.controller.StatController.MULTICAM_DISPLAY_TRACKING_URL);
	}
	
	
	
	/**
	 * Tracking address used by sendMulticamTracker; like the click one, it can be reassigned at
	 * runtime.
	 */
	public static  java.lang.String MULTICAM_DISPLAY_TRACKING_URL = "http://ads.example/RealMedia/ads/adstream_lx.ads/campaign/logomulticam/12345678/x89/publisher/multicam_logo_campaign@1000001/multicam_logo_campaign.html/00000000000000000000000000000000?_RM_EMPTY_";
	/**
	 * Builds an Http for the URL and calls request with false; nothing here reads a response or
	 * catches an error.
	 */
	public static   void sendTracker(java.lang.String url)
	{
		xplayer.util.Http http = new xplayer.util.Http(haxe.lang.Runtime.toString(url));
		http.request(false);
	}
	
	
	public  xplayer.model.State state;
	
	public  xplayer.service.EStatService eStatService;
	
	/**
	 * Casts and stores by name; an unknown name goes to the superclass, and a value of the wrong
	 * type throws ClassCastException.
	 */
	@Override public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "config":
				{
					this.config = ((xplayer.model.Config) (value) );
					return value;
				}
				
				
				case "parent":
				{
					this.parent = ((xplayer.Controller) (value) );
					return value;
				}
				
				
				case "state":
				{
					this.state = ((xplayer.model.State) (value) );
					return value;
				}
				
				
				case "eStatService":
				{
					this.eStatService = ((xplayer.service.EStatService) (value) );
					return value;
				}
				
				
				default:
				{
					return super.__hx_setField(field, value, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Fields come back as values and method names as Closures bound to this instance; the static
	 * senders are not listed, so those names go to the superclass.
	 */
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "config":
				{
					return this.config;
				}
				
				
				case "parent":
				{
					return this.parent;
				}
				
				
				case "setNewMedia":
				{
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setNewMedia"));
				}
				
				
				case "state":
				{
					return this.state;
				}
				
				
				case "eStatService":
				{
					return this.eStatService;
				}
				
				
				case "setPause":
				{
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setPause"));
				}
				
				
				case "setStart":
				{
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setStart"));
				}
				
				
				case "setPlay":
				{
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setPlay"));
				}
				
				
				case "setSeek":
				{
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setSeek"));
				}
				
				
				case "setStop":
				{
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setStop"));
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Each of the six set methods runs with no arguments, ignoring dynargs, and the call returns
	 * null.
	 */
	@Override public   java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		{
			switch (field)
			{
				case "setNewMedia":
				{
					this.setNewMedia();
					break;
				}
				
				
				case "setPause":
				{
					this.setPause();
					break;
				}
				
				
				case "setStart":
				{
					this.setStart();
					break;
				}
				
				
				case "setPlay":
				{
					this.setPlay();
					break;
				}
				
				
				case "setSeek":
				{
					this.setSeek();
					break;
				}
				
				
				case "setStop":
				{
					this.setStop();
					break;
				}
				
				
				default:
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Lists only the four instance fields, then lets the superclass add its own.
	 */
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("eStatService");
		baseArr.push("parent");
		baseArr.push("state");
		baseArr.push("config");
		super.__hx_getFields(baseArr);
	}
	
	
}
