/*
 * Wraps the platform Http object and routes its callbacks through this object's own onData,
 * onError and onStatus slots. The constructor first installs shared default handlers, then builds
 * the platform request and may set a global proxy. Last it connects forwarders that look up this
 * instance's current handler when the callback fires, so callers such as TrackingService can
 * replace onError after construction. Headers, post data and the request itself pass straight to
 * the platform object.
 */
package xplayer.util;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class Http extends HxObject {
	public Http(EmptyObject empty) {
	}
	
	
	public Http(String url) {
		Http.__hx_ctor_xplayer_util_Http(this, url);
	}
	
	
	public static void __hx_ctor_xplayer_util_Http(Http self, String url) {
		// Defaults are shared singletons created on first use that accept the value and do
		// nothing, so the slots are never null when a callback arrives.
		self.onStatus = (( ((HttpStatusHandler.current != null)) )?( ((Function) (HttpStatusHandler.current) )):(((Function) (HttpStatusHandler.current = new HttpStatusHandler()) )));
		self.onError = (( ((HttpErrorHandler.current != null)) )?( ((Function) (HttpErrorHandler.current) )):(((Function) (HttpErrorHandler.current = new HttpErrorHandler()) )));
		self.onData = (( ((HttpDataHandler.current != null)) )?( ((Function) (HttpDataHandler.current) )):(((Function) (HttpDataHandler.current = new HttpDataHandler()) )));
		// One-element holder shared by the forwarders below
		Array<Http> holder = new Array<Http>(new Http[]{self});
		// A null url is passed on as null rather than converted to a string.
		self._http = new xplayer.android.platform.Http((( (url) )==null) ? ((String) (null) ) : Runtime.toString((url)));
		// useProxy is true from the static block, so each construction sets the global
		// haxe.Http.PROXY, which affects every haxe.Http request in the process, not only this
		// one.
		if (Http.useProxy) {
			haxe.Http.PROXY = Http.HAXE_TF1_PROXY;
		}
		
		// The forwarders keep the holder, not a handler, so a handler assigned after this point is
		// still the one called.
		self._http.onData = new HttpDataForwarder(holder);
		self._http.onError = new HttpErrorForwarder(holder);
		self._http.onStatus = new HttpStatusForwarder(holder);
	}
	
	
	public static Object __hx_createEmpty() {
		return new Http(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	
	
	public static Object __hx_create(Array arr) {
		return new Http((( (arr.__get(0)) == null ? ((String) (null) ) : Runtime.toString(arr.__get(0)) )));
	}
	
	
	public static String TF1_PROXY;
	
	/**
	 * Proxy descriptor with a null auth, a host string and a numeric port, in the object shape
	 * that haxe.Http.PROXY takes.
	 */
	public static Object HAXE_TF1_PROXY;
	
	public static boolean useProxy;
	
	public xplayer.android.platform.Http _http;
	
	public Function onError;
	
	public Function onStatus;
	
	public Function onData;
	
	/**
	 * Never written by the constructor; a reflective read with handleProperties goes to get_url,
	 * which asks the platform object.
	 */
	public String url;
	
	public String get_url() {
		return this._http.get_url();
	}
	
	
	public void setHeader(String header, String value) {
		this._http.setHeader(header, value);
	}
	
	
	public void setPostData(String arg) {
		this._http.setPostData(arg);
	}
	
	
	public void request(Object post) {
		// A null post is replaced by Boolean false before reaching the platform request.
		Object postValue = (post == null) ? Boolean.valueOf(false) : post;
		this._http.request(postValue);
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "onError":
			{
				this.onError = ((Function) (value) );
				return value;
			}
			
			
			case "onData":
			{
				this.onData = ((Function) (value) );
				return value;
			}
			
			
			case "url":
			{
				this.url = ( ( (value) == null ? ((String) (null) ) : Runtime.toString((value)) ));
				return value;
			}
			
			
			case "_http":
			{
				this._http = ((xplayer.android.platform.Http) (value) );
				return value;
			}
			
			
			case "onStatus":
			{
				this.onStatus = ((Function) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "url":
			{
				return (handleProperties ? this.get_url(): this.url);
			}
			
			
			case "get_url":
			{
				return new Closure(this, "get_url");
			}
			
			
			case "_http":
			{
				return this._http;
			}
			
			
			case "onStatus":
			{
				return this.onStatus;
			}
			
			
			case "onError":
			{
				return this.onError;
			}
			
			
			case "onData":
			{
				return this.onData;
			}
			
			
			case "request":
			{
				return new Closure(this, "request");
			}
			
			
			case "setHeader":
			{
				return new Closure(this, "setHeader");
			}
			
			
			case "setPostData":
			{
				return new Closure(this, "setPostData");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "get_url":
			{
				return this.get_url();
			}
			
			
			case "setHeader":
			{
				this.setHeader(( (dynargs.__get(0)) == null ? ((String) (null) ) : Runtime.toString(dynargs.__get(0)) ), ( (dynargs.__get(1)) == null ? ((String) (null) ) : Runtime.toString(dynargs.__get(1)) ));
				break;
			}
			
			
			case "setPostData":
			{
				this.setPostData(( (dynargs.__get(0)) == null ? ((String) (null) ) : Runtime.toString(dynargs.__get(0)) ));
				break;
			}
			
			
			case "request":
			{
				this.request(dynargs.__get(0));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("onStatus");
		baseArr.push("onError");
		baseArr.push("onData");
		baseArr.push("url");
		baseArr.push("_http");
		super.__hx_getFields(baseArr);
	}
	
	
	static {
		Http.TF1_PROXY = "httpproxy.broadcaster.example:8090";
		// The port is stored as a double value inside the dynamic object.
		Http.HAXE_TF1_PROXY = new DynamicObject(new Array<String>(new String[]{"auth", "host"}), new Array<Object>(new Object[]{null, "httpproxy.broadcaster.example"}), new Array<String>(new String[]{"port"}), new Array<Object>(new Object[]{8090.}));
		Http.useProxy = true;
	}
	
	
}
