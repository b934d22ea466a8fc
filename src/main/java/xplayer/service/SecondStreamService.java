/*
 * Polls a JSON resource at updateURL for a picture URL. start records the URL and calls
 * updateSecondStream, which sends an Http request. On data, the picture URL under _resource is
 * stored in currentPictureUrl and reported to onPictureUrlUpdate, and a Timer is armed that calls
 * updateSecondStream again after refreshTime seconds. The interval is taken from
 * _links.self.refreshAfter when present. stop clears started and the timer. The remaining methods
 * let the haxe.lang runtime read, write and call members by name.
 */
package xplayer.service;

import haxe.format.JsonParser;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import xplayer.parser.json.Json2Primitive;
import xplayer.util.Http;
import xplayer.util.Timer;

public class SecondStreamService extends HxObject {
	/**
	 * Leaves every field at its Java default; used by __hx_createEmpty.
	 */
	public SecondStreamService(EmptyObject empty) {
	}
	
	/**
	 * Paths given to Json2Primitive. The parent is tested first, so the picture URL is read only
	 * when _resource exists.
	 */
	static public String RESOURCE_PICTURE_PARENT = "_resource";
	static public String RESOURCE_PICTURE_URL = "_resource.pictureUrl";
	static public String RESOURCE_REFRESH_AFTER = "_links.self.refreshAfter";
	
	/**
	 * No-op handler built on first construction and shared by later instances as the default
	 * onPictureUrlUpdate.
	 */
	static private Function cachedPictureUrlHandler;
	static public int DEFAULT_REFRESH_TIME = 30;
	public SecondStreamService() {
	    __hx_ctor_xplayer_service_SecondStreamService(this);
    }
  
	/**
	 * Sets a do-nothing handler, a 30-second interval, no timer and no picture; started stays
	 * false until start.
	 */
	static public void __hx_ctor_xplayer_service_SecondStreamService(xplayer.service.SecondStreamService __temp_me6) {
		Function fun;
		if(cachedPictureUrlHandler != null) {
			fun = cachedPictureUrlHandler;
		} else {
			// The default handler ignores the URL it receives, so updates are stored but reach no
			// listener until onPictureUrlUpdate is replaced.
			fun = new Function(1, 0) {
				public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		          String url = (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (Runtime.toString(((double) (__fn_float1)))) : (Runtime.toString(__fn_dyn1));
		          return null;
		        }
		        
		        
		      };
			cachedPictureUrlHandler = fun;
		}
	    __temp_me6.onPictureUrlUpdate = fun;
	    __temp_me6.refreshTime = 30;
	    __temp_me6.timer = null;
	    __temp_me6.currentPictureUrl = null;
	}
	
	public Function onPictureUrlUpdate;
	public int refreshTime;
	public Timer timer;
	/**
	 * Null until a response arrives, and set back to null when a response has no _resource.
	 */
	public String currentPictureUrl;
	public boolean started;
  	/**
  	 * The URL being polled; start compares against it to skip repeated calls.
  	 */
  	public String updateURL;
  
  	/**
  	 * Acts only when not started or when the URL differs. Null stops polling, and a new URL stops
  	 * the current poll before fetching. Example: start(a) twice fetches once; a later start(b)
  	 * drops the timer and fetches b at once.
  	 */
  	public void start(String url) {
    	if((! this.started || ! Runtime.valEq(this.updateURL, url))) {
      		if(url == null) {
       			this.stop();
      		} else {
       			if(this.started) this.stop();
        
        		this.started = true;
        		this.updateURL = url;
       			this.updateSecondStream();
     		}
    	}
  	}

  	/**
  	 * The timer is cleared whether or not started was set.
  	 */
  	public void stop() {
    	if(this.started) this.started = false;
    
    	if(this.timer != null) {
      		this.timer.stop();
      		this.timer = null;
    	}
  	}
  
  	/**
  	 * Each call sends one request to the current updateURL; its result comes back through onData
  	 * or onError below.
  	 */
  	public void updateSecondStream() {
    	// One-element holder for this, so the callbacks can reach the instance.
    	final Array<SecondStreamService> __temp_me2 = new Array<>(new SecondStreamService[]{this});
        Http resourceHttp = new Http(Runtime.toString(this.updateURL));
        resourceHttp.onData = new Function(1, 0) {
          public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
            // Stays null if parsing fails or the field is absent, which keeps the current interval
            // below.
            Object refreshAfter1 = null;
            String data = (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (Runtime.toString(((double) (__fn_float1)))) : (Runtime.toString(__fn_dyn1));
            try{
            	Object dataObj = (new JsonParser(Runtime.toString(data))).parseRec();
            	// A response without _resource yields null, and the handler is still called with
            	// it, so listeners also learn that the picture is gone.
            	__temp_me2.__get(0).currentPictureUrl = ((Json2Primitive.node2String(dataObj, RESOURCE_PICTURE_PARENT, null) == null) ? (null) : (Json2Primitive.node2String(dataObj, RESOURCE_PICTURE_URL, null)));;
            	if (__temp_me2.__get(0).onPictureUrlUpdate != null) __temp_me2.__get(0).onPictureUrlUpdate.__hx_invoke1_o(((double) (0) ), __temp_me2.__get(0).currentPictureUrl);
            	// Read after the handler runs, so an exception from the handler skips this and
            	// leaves the interval unchanged.
            	refreshAfter1 = Json2Primitive.node2Int(dataObj, RESOURCE_REFRESH_AFTER, null);
            }
            catch(java.lang.Throwable __temp_catchallException1){
    	      	Object __temp_catchall1 = __temp_catchallException1;
    	      	if ( __temp_catchall1 instanceof HaxeException ) {
    	        	__temp_catchall1 = ((HaxeException) (__temp_catchallException1) ).obj;
            	}
          	
          	}
            
            // (Re)schedule polling when no timer runs yet or the server asks for a different interval
            if (__temp_me2.__get(0).started && ((__temp_me2.__get(0).timer == null) || ((refreshAfter1 != null) && ! ((Runtime.eq(refreshAfter1, __temp_me2.__get(0).refreshTime))) ) )) {
	              if (__temp_me2.__get(0).timer != null) {
	                __temp_me2.__get(0).timer.stop();
	                __temp_me2.__get(0).timer = null;
	              }
	              // Example: refreshTime 30 and refreshAfter 10 stops the old timer, stores 10 and
	              // builds a 10000 ms timer.
	              if (refreshAfter1 != null) __temp_me2.__get(0).refreshTime = haxe.lang.Runtime.toInt(refreshAfter1);
	              __temp_me2.__get(0).timer = new Timer(haxe.lang.Runtime.toInt(__temp_me2.__get(0).refreshTime * 1000));
	              // Each firing calls updateSecondStream, which sends a fresh request.
	              __temp_me2.__get(0).timer.run = new Function(0, 0) {
	                public Object __hx_invoke0_o() {
	                  __temp_me2.__get(0).updateSecondStream();
	                  return null;
	                }
	              };
            }
            return null;
          }
          
          
        };
        // A failed request keeps the current picture and, when no timer runs yet, arms one at the
        // current interval, so polling still begins when the first request fails.
        resourceHttp.onError = new Function(1, 0) {
          public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
            if (__temp_me2.__get(0).started && __temp_me2.__get(0).timer == null) {
              __temp_me2.__get(0).timer = new Timer(haxe.lang.Runtime.toInt(__temp_me2.__get(0).refreshTime * 1000));
              __temp_me2.__get(0).timer.run = new Function(0, 0) {
                public Object __hx_invoke0_o() {
                  __temp_me2.__get(0).updateSecondStream();
                  return null;
                }
              };
            }
            return null;
          }
        };
        resourceHttp.request(false);
    }
  
	public static Object __hx_createEmpty() {
    	return new SecondStreamService(EmptyObject.EMPTY);
  	}
  
  	/**
  	 * Takes no constructor arguments, so arr is ignored.
  	 */
  	public static Object __hx_create(Array arr) {
    	return new SecondStreamService();
  	}
  
  	/**
  	 * Numeric write by name: matches the hashCode, then confirms with equals. Only refreshTime is
  	 * handled, truncated by the cast, so 2.9 stores 2.
  	 */
  	public double __hx_setField_f(String field, double obj, boolean handleProperties) {
    	{
      		boolean __temp_executeDef2 = true;
      		switch (field.hashCode()) {
        		case -1387301816:
        			if (field.equals("refreshTime")) {
          	  			__temp_executeDef2 = false;
          	  			this.refreshTime = ((int) (obj) );
          	  			return obj;
        			}
        
        		default:
        	  
      		}
      
      		if (! __temp_executeDef2) {
        		throw null;
      		} else {
        		obj = super.__hx_setField_f(field, obj, handleProperties);
      		}
    	}

    	
    	return obj;
  	}
  
  	/**
  	 * Dynamic write by name. Setting updateURL or started here skips the comparison and stop that
  	 * start performs; object fields use plain casts.
  	 */
  	public Object __hx_setField(String field, Object obj, boolean handleProperties) {
    	{
	      	boolean __temp_executeDef22 = true;
	      	switch((field)) {
	      		case "updateURL":
		  		{
		    		__temp_executeDef22 = false;
		    		this.updateURL = Runtime.toString(obj);
		    		return obj;
		  		}
		  
		  
		  		case "started":
		  		{
		    		__temp_executeDef22 = false;
		    		this.started = Runtime.toBool(obj);
		    		return obj;
		  		}
		  
		  
		  		case "refreshTime":
		  		{
		    		__temp_executeDef22 = false;
		    		this.refreshTime = haxe.lang.Runtime.toInt(obj);
		    		return obj;
		  		}
		  
		  
		  		case "currentPictureUrl":
		  		{
		    		__temp_executeDef22 = false;
		    		this.currentPictureUrl = Runtime.toString(obj);
		    		return obj;
		  		}
		  
		  
		  		case "timer":
		  		{
		    		__temp_executeDef22 = false;
		    		this.timer = ((Timer) (obj) );
		    		return obj;
		  		}
		  
		  
		  		case "onPictureUrlUpdate":
		  		{
		    		__temp_executeDef22 = false;
		    		this.onPictureUrlUpdate = ((Function) (obj) );
		    		return obj;
		  		}
		  
		  
		  		default:
		  		 
	      	}
	      
	      	if (! __temp_executeDef22) {
	        	throw null;
	      	} else {
	        	obj = super.__hx_setField(field, obj, handleProperties);
	      	}
    	}
    
    	return obj;
  	}
  
  	/**
  	 * Method names return a Closure bound to this; fields are returned directly, and unknown names
  	 * go to the superclass.
  	 */
  	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
    	{
      		boolean __temp_executeDef39 = true;
      		switch((field)) {
        		case "timer":
        		{
          			__temp_executeDef39 = false;
          			return this.timer;
        		}
        
        
        		case "stop":
        		{
          			__temp_executeDef39 = false;
          			return new Closure(this, Runtime.toString("stop"));
        		}
        
        
        		case "start":
    			{
	      		  	__temp_executeDef39 = false;
	      		  	return new Closure(this, Runtime.toString("start"));
    			}
        
        
        		case "refreshTime":
        		{
          			__temp_executeDef39 = false;
          			return this.refreshTime;
        		}
        
        
        		case "onPictureUrlUpdate":
        		{
          			__temp_executeDef39 = false;
          			return this.onPictureUrlUpdate;
        		}
        
        
        		case "currentPictureUrl":
        		{
          			__temp_executeDef39 = false;
          			return this.currentPictureUrl;
        		}
        
        
        		case "started":
        		{
          			__temp_executeDef39 = false;
          			return this.started;
        		}
        
        
        
        
        		case "updateURL":
        		{
          			__temp_executeDef39 = false;
          			return this.updateURL;
        		}
				
				case "updateSecondStream":
				{
		         	__temp_executeDef39 = false;
		         	return new Closure(this, Runtime.toString("updateSecondStream"));
		        }
        
        
        		default:
       	  		 
      		}
      
      		if (! __temp_executeDef39) {
        		throw null;
      		} else {
        		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
      		}
    	}
  	}
  
  	/**
  	 * Numeric read by name; only refreshTime is answered here, as a double.
  	 */
  	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
    	{
      		boolean __temp_executeDef14 = true;
      		switch (field.hashCode()) {
        		case -1387301816:
        			if (field.equals("refreshTime")) {
          	  			__temp_executeDef14 = false;
          	  			return ((double) (this.refreshTime) );
        			}
        
        		default:
          
      		}
      
      		if (! __temp_executeDef14) {
        		throw null;
      		} else {
        		return super.__hx_getField_f(field, throwErrors, handleProperties);
      		}
    	}
  	}
  
  	/**
  	 * start takes its URL from dynargs element 0, converted with Runtime.toString; the other two
  	 * ignore dynargs, and handled names return null.
  	 */
  	public Object __hx_invokeField(String field, Array dynargs) {
    	{
      		boolean __temp_executeDef46 = true;
      		switch((field)) {
		        case "updateSecondStream":
		        {
		          __temp_executeDef46 = false;
		          this.updateSecondStream();
		          break;
		        }
        
        
        
        
        
        		case "stop":
        		{
          			__temp_executeDef46 = false;
          			this.stop();
          			break;
        		}
        
        
        
        		case "start":
        		{
          			__temp_executeDef46 = false;
          			this.start(Runtime.toString(dynargs.__get(0)));
          			break;
        		}
        
        
        		default:
        
      		}
      
      		return __temp_executeDef46 ? super.__hx_invokeField(field, dynargs) : null;
    	}
  	}
  
  	/**
  	 * Appends the six instance field names, then the superclass's.
  	 */
  	public void __hx_getFields(Array<String> baseArr) {
    	baseArr.push("onPictureUrlUpdate");
    	baseArr.push("refreshTime");
    	baseArr.push("timer");
    	baseArr.push("updateURL");
    	baseArr.push("started");
    	baseArr.push("currentPictureUrl");
    	super.__hx_getFields(baseArr);
  	}

}
