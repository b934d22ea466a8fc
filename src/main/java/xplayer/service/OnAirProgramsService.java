/*
 * Polls the current on-air programs. start sets started and makes the first OnAirPrograms.current
 * request. Its callback stores each non-null result in currentOnAirPrograms, passes it to
 * onOnAirPrograms and arms a Timer whose run calls getPrograms again after refreshTime seconds.
 * The interval begins at 30 and follows each non-null result's refreshAfter; stop clears started
 * and drops the timer. The remaining methods let the haxe.lang runtime read, write and call fields
 * and methods by name.
 */
package xplayer.service;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import xplayer.model.Config;
import xplayer.model.OnAirPrograms;
import xplayer.util.Timer;

public class OnAirProgramsService extends HxObject {
	/**
	 * Leaves every field at its Java default (refreshTime 0, no handler, no config);
	 * __hx_createEmpty uses it.
	 */
	public OnAirProgramsService(EmptyObject empty) {
	}
	
	/**
	 * No-op handler built on the first construction and shared as the default onOnAirPrograms by
	 * every later instance.
	 */
	static private Function cachedOnAirProgramsHandler;
	/**
	 * config must be set before getPrograms runs, because that method reads its usePreprodAPI
	 * flag.
	 */
	public OnAirProgramsService(Config config) {
	    __hx_ctor_xplayer_service_OnAirProgramsService(this, config);
    }
  
	/**
	 * Sets a do-nothing handler, a 30-second interval and no timer; started stays false until
	 * start is called.
	 */
	public static void __hx_ctor_xplayer_service_OnAirProgramsService(xplayer.service.OnAirProgramsService __temp_me6, Config config) {
		Function fun;
		if(cachedOnAirProgramsHandler != null) {
			fun = cachedOnAirProgramsHandler;
		} else {
			// The default handler only casts its argument, so results are stored in
			// currentOnAirPrograms but reach no listener until onOnAirPrograms is replaced.
			fun = new Function(1, 0) {
		        
		        public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		          OnAirPrograms programs = (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (((OnAirPrograms) (((Object) (__fn_float1) )) )) : (((OnAirPrograms) (__fn_dyn1) ));
		          return null;
		        }
		        
		        
			};
			cachedOnAirProgramsHandler = fun;
		}
	    __temp_me6.onOnAirPrograms = fun;;
	    __temp_me6.refreshTime = 30;
	    __temp_me6.timer = null;
	    __temp_me6.config = config;
	}
  
	public Function onOnAirPrograms;
	public Config config;
	/**
	 * Seconds between polls; multiplied by 1000 for the Timer, so 30 gives 30000 ms.
	 */
	public int refreshTime;
	public Timer timer;
	public OnAirPrograms currentOnAirPrograms;
	/**
	 * Checked inside each response, so a response that arrives after stop arms no new timer.
	 */
	public boolean started;
  
	/**
	 * Only the first call after construction or stop has any effect. When no timer is left, it
	 * fetches at once, and that fetch's callback arms the timer.
	 */
	public void start() {
        if ( ! started) {
          started = true;
          if (timer == null) getPrograms();
        }
    }
	
	/**
	 * Does nothing unless started. A request already in flight still stores its result and calls
	 * the handler, but it sees started false and arms no timer.
	 */
	public void stop() {
		if (started) {
		    started = false;
		    if (timer != null) {
		    	timer.stop();
		        timer = null;
		    }
		}
	}
  
	public void getPrograms() {
		// One-element holder for this, so the anonymous callbacks below can reach the instance.
		final Array<OnAirProgramsService> __temp_me7 = new Array<>(new OnAirProgramsService[]{this});
		
		// The result arrives later through this callback. A null result leaves
		// currentOnAirPrograms and the handler untouched, yet it can still arm a timer at the
		// current interval when none exists.
		OnAirPrograms.current(new Function(1, 0) {
	        
	        public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
	          OnAirPrograms programs = (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (((OnAirPrograms) (((Object) (__fn_float1) )) )) : (((OnAirPrograms) (__fn_dyn1) ));
	          if (programs != null) {
	            __temp_me7.__get(0).currentOnAirPrograms = programs;
	            __temp_me7.__get(0).onOnAirPrograms.__hx_invoke1_o(((double) (0) ), programs);
	          }
	          // (Re)schedule polling when no timer runs yet or the server asks for a different interval
	          if (__temp_me7.__get(0).started && ((__temp_me7.__get(0).timer == null) || (programs != null && (programs.refreshAfter != __temp_me7.__get(0).refreshTime))) ) {
	            if (__temp_me7.__get(0).timer != null) {
	              __temp_me7.__get(0).timer.stop();
	              __temp_me7.__get(0).timer = null;
	            }
	            // Example: refreshTime 30 and a result with refreshAfter 60 stops the old timer,
	            // stores 60 and builds a new 60000 ms timer.
	            if (programs != null) __temp_me7.__get(0).refreshTime = programs.refreshAfter;
	            __temp_me7.__get(0).timer = new Timer(haxe.lang.Runtime.toInt(__temp_me7.__get(0).refreshTime * 1000));
	            // Each firing calls getPrograms, which starts another request. The timer is
	            // replaced only when the test above finds it missing or the interval changed.
	            __temp_me7.__get(0).timer.run = new Function(0, 0) {
	              public Object __hx_invoke0_o() {
	                __temp_me7.__get(0).getPrograms();
	                return null;
	              }
	            };
	          }
	          return null;
	        }
	        
	        
	      }, this.config.usePreprodAPI);
    }
	
	public static Object __hx_createEmpty() {
		return new OnAirProgramsService(EmptyObject.EMPTY);
	}
  
	/**
	 * Expects the Config as the first element of arr.
	 */
	public static Object __hx_create(Array arr) {
		return new OnAirProgramsService(((Config) (arr.__get(0)) ));
	}
  
	/**
	 * Numeric write by name: switches on hashCode and confirms with equals, because different
	 * names can share a hash. Names other than refreshTime go to the superclass.
	 */
	public double __hx_setField_f(String field, double obj, boolean handleProperties) {
		{
			boolean __temp_executeDef9 = true;
			switch (field.hashCode()) {
		    	case -1387301816:
		        	if (field.equals("refreshTime")) {
		            	__temp_executeDef9 = false;
		            	// The cast truncates, so 2.9 stores 2.
		            	this.refreshTime = ((int) (obj) );
		            	return obj;
		        	}
		        
		    	default:
		        	
			}
			
			if (! __temp_executeDef9) {
          		throw null;
        	} else {
          		obj = super.__hx_setField_f(field, obj, handleProperties);
        	}
		}
		
		return obj;
	}
  
  	/**
  	 * Dynamic write by name. Writing started or timer here skips the checks in start and stop.
  	 * Runtime.toBool and toInt convert loose values, while the object fields use plain casts that
  	 * throw ClassCastException on a wrong type.
  	 */
  	public Object __hx_setField(String field, Object obj, boolean handleProperties) {
    	{
      		boolean __temp_executeDef43 = true;
      		switch((field)) {
        		case "started":
    			{
    		  		__temp_executeDef43 = false;
    		  		this.started = Runtime.toBool(obj);
    		  		return obj;
    			}
        
        
        		case "timer":
        		{
          			__temp_executeDef43 = false;
          			this.timer = ((Timer) (obj) );
          			return obj;
    		  	}
        
        
        		case "refreshTime":
    			{
          	  		__temp_executeDef43 = false;
          	  		this.refreshTime = haxe.lang.Runtime.toInt(obj);
          	  		return obj;
    		  	}
        
        
    		  	case "config":
    			{
          	  		__temp_executeDef43 = false;
          	  		this.config = ((Config) (obj) );
          	  		return obj;
    		  	}
        
        
    		  	case "onOnAirPrograms":
    			{
	          	  	__temp_executeDef43 = false;
	          	  	this.onOnAirPrograms = ((Function) (obj) );
	          	  	return obj;
    		  	}
        
        
    		  	case "currentOnAirPrograms":
    			{
	          	  	__temp_executeDef43 = false;
	          	  	this.currentOnAirPrograms = ((OnAirPrograms) (obj) );
	          	  	return obj;
    		  	}
        
        
        		default:
       	  			
      		}
      
      		if (! __temp_executeDef43) {
        		throw null;
      		} else {
        		obj = super.__hx_setField(field, obj, handleProperties);
      		}
    	}
    	
    	return obj;
  	}
  
  	/**
  	 * Method names return a Closure bound to this for a later call; refreshTime comes back boxed,
  	 * and unknown names fall through to the superclass.
  	 */
  	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
    	{
      		boolean __temp_executeDef43 = true;
      		switch((field)) {
    		  	case "timer":
    			{
          		  	__temp_executeDef43 = false;
          		  	return this.timer;
    		  	}
        
        
    		  	case "getPrograms":
    			{
          		  	__temp_executeDef43 = false;
          		  	return new Closure(this, Runtime.toString("getPrograms"));
    		  	}
        
        
        		case "start":
    		  	{
          		  	__temp_executeDef43 = false;
          		  	return new Closure(this, Runtime.toString("start"));
    		  	}
        
        
        		case "stop":
    		  	{
           		  	__temp_executeDef43 = false;
           		  	return new Closure(this, Runtime.toString("stop"));
    		  	}
        
        
        		case "refreshTime":
    		  	{
           		  	__temp_executeDef43 = false;
           		  	return this.refreshTime;
    		  	}
        
        
    		  	case "config":
    			{
    			   	__temp_executeDef43 = false;
    			   	return this.config;
    			}
    	    
        
    		  	case "onOnAirPrograms":
    			{
    			   	__temp_executeDef43 = false;
    			   	return this.onOnAirPrograms;
    			}
    	    	
        
    	    	case "started":
    			{
    			   	__temp_executeDef43 = false;
    			   	return this.started;
    			}
        
    		  	case "currentOnAirPrograms":
    			{
	       		  	__temp_executeDef43 = false;
	       		  	return this.currentOnAirPrograms;
    		  	}
        
    		
        		default:
       	  		
      		}
      
      		if (! __temp_executeDef43) {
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
  	 * None of the three methods takes arguments, so dynargs is ignored here; a handled name
  	 * returns null.
  	 */
  	public Object __hx_invokeField(String field, Array dynargs) {
    	{
      		boolean __temp_executeDef53 = true;
      		switch((field)) {
        
        		case "getPrograms":
        		{
			  		__temp_executeDef53 = false;
			  		this.getPrograms();
			  		break;
        		}
        
        
        
        		case "start":
        		{
			  		__temp_executeDef53 = false;
			  		this.start();
			  		break;
        		}
        
        
        
        		case "stop":
        		{
			  		__temp_executeDef53 = false;
			  		this.stop();
			  		break;
        		}
        
        		default:
        		 
      		}
      		
      		return __temp_executeDef53 ? super.__hx_invokeField(field, dynargs) : null;
    	}
    	
  	}
  
  	/**
  	 * Appends the six instance field names, then the superclass's own.
  	 */
  	public void __hx_getFields(Array<String> baseArr) {
    	baseArr.push("onOnAirPrograms");
    	baseArr.push("config");
    	baseArr.push("refreshTime");
    	baseArr.push("timer");
    	baseArr.push("started");
    	baseArr.push("currentOnAirPrograms");
    	super.__hx_getFields(baseArr);
  	}

}
