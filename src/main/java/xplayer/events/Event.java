/*
 * Holds an event's type string and cancelable flag, plus the target and currentTarget objects that
 * EventDispatcher.dispatchEvent fills in while they are still null. Listeners call stopPropagation
 * or stopImmediatePropagation to set the cancel flags, and these take effect only when the event
 * was built cancelable. The dispatcher reads only the immediate flag between listeners. The __hx_
 * methods let the Haxe runtime reach fields, properties and methods by name: property names go
 * through the getters and setters, and unknown names go to HxObject.
 */
package xplayer.events;

import haxe.lang.HxObject;

public class Event extends HxObject
{
	/**
	 * Leaves every field at its Java default; __hx_createEmpty uses this constructor, so nothing
	 * here sets up type or flags.
	 */
	public Event(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * cancelable is an Object rather than a boolean so that callers can pass null, which the
	 * constructor body reads as not cancelable.
	 */
	public Event(java.lang.String type, java.lang.Object cancelable)
	{
		xplayer.events.Event.__hx_ctor_xplayer_events_Event(this, type, cancelable);
	}
	
	
	public static  void __hx_ctor_xplayer_events_Event(xplayer.events.Event __hx_this, java.lang.String type, java.lang.Object cancelable)
	{
		// The null check runs first, so a missing argument yields false rather than being handed
		// to Runtime.toBool.
		boolean tmp = (( (( cancelable == null )) ) ? (( false )) : (( haxe.lang.Runtime.toBool(cancelable) )));
		__hx_this._type = type;
		__hx_this._cancelable = tmp;
		// Both cancel flags start cleared, and target and currentTarget start null so that the
		// first dispatcher sending the event fills them in.
		__hx_this._isCancelled = false;
		__hx_this._isCancelledNow = false;
		__hx_this._target = null;
		__hx_this._currentTarget = null;
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new xplayer.events.Event(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Reflective constructor: arr holds the type at index 0 and the cancelable value at index 1.
	 */
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new xplayer.events.Event(haxe.lang.Runtime.toString(arr.__get(0)), arr.__get(1));
	}
	
	
	/**
	 * The copy keeps the type and the cancelable setting but starts fresh. The constructor resets
	 * target, currentTarget and both cancel flags, so the clone can be dispatched as a new event.
	 */
	public  xplayer.events.Event clone()
	{
		boolean not = this.get_cancelable();
		return new xplayer.events.Event(haxe.lang.Runtime.toString(this.get_type()), ((java.lang.Object) (not) ));
	}
	
	
	public  boolean get_isCancelled()
	{
		return this._isCancelled;
	}
	
	
	public  boolean get_isCancelledNow()
	{
		return this._isCancelledNow;
	}
	
	
	/**
	 * Setting the immediate flag makes EventDispatcher.dispatchEvent stop once the current
	 * listener returns; on a non-cancelable event the call does nothing.
	 */
	public  void stopImmediatePropagation()
	{
		if (this.get_cancelable())
		{
			this._isCancelled = true;
			this._isCancelledNow = true;
		}
	}
	
	
	/**
	 * Sets only _isCancelled. The dispatcher loop does not read that flag, so the later listeners
	 * of the same dispatch still run.
	 */
	public  void stopPropagation()
	{
		if (this.get_cancelable())
		{
			this._isCancelled = true;
		}
	}
	
	
	/**
	 * Example: a cancelable event of type "click" prints as [Event type=click cancelable=true].
	 */
	public  java.lang.String toString()
	{
		return "[Event type=" + this.get_type() + " cancelable=" + haxe.root.Std.string(this.get_cancelable()) + "]";
	}
	
	
	public  boolean get_cancelable()
	{
		return this._cancelable;
	}
	
	
	public  java.lang.Object get_currentTarget()
	{
		return this._currentTarget;
	}
	
	
	public  java.lang.Object set_currentTarget(java.lang.Object v)
	{
		return this._currentTarget = v;
	}
	
	
	public  java.lang.Object get_target()
	{
		return this._target;
	}
	
	
	public  java.lang.Object set_target(java.lang.Object v)
	{
		return this._target = v;
	}
	
	
	public  java.lang.String get_type()
	{
		return this._type;
	}
	
	
	/**
	 * Numeric-path writes: only the object-typed target fields are matched, and the double is
	 * boxed before it is stored. Other names defer to HxObject.
	 */
	public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "currentTarget":
			{
				this.set_currentTarget(((java.lang.Object) (value) ));
				return ((double) (value) );
			}
			
			
			case "_currentTarget":
			{
				this._currentTarget = ((java.lang.Object) (value) );
				return ((double) (value) );
			}
			
			
			case "_target":
			{
				this._target = ((java.lang.Object) (value) );
				return ((double) (value) );
			}
			
			
			case "target":
			{
				this.set_target(((java.lang.Object) (value) ));
				return ((double) (value) );
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (executeDefault)
		{
			return super.__hx_setField_f(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Dynamic write by name. _cancelable and both flags are coerced with Runtime.toBool and _type
	 * with Runtime.toString. The property names type, cancelable, isCancelled and isCancelledNow
	 * are not matched here, so writes to them go to the base class.
	 */
	public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "_cancelable":
			{
				this._cancelable = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "_isCancelledNow":
			{
				this._isCancelledNow = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "currentTarget":
			{
				this.set_currentTarget(value);
				return value;
			}
			
			
			case "_isCancelled":
			{
				this._isCancelled = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "_type":
			{
				this._type = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "_currentTarget":
			{
				this._currentTarget = value;
				return value;
			}
			
			
			case "_target":
			{
				this._target = value;
				return value;
			}
			
			
			case "target":
			{
				this.set_target(value);
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (executeDefault)
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Dynamic read by name. Property names call their getters, backing-field names return the
	 * field directly, and method names return a Closure bound to this instance and that name.
	 */
	public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "cancelable":
			{
				return this.get_cancelable();
			}
			
			
			case "isCancelled":
			{
				return this.get_isCancelled();
			}
			
			
			case "isCancelledNow":
			{
				return this.get_isCancelledNow();
			}
			
			
			case "currentTarget":
			{
				return this.get_currentTarget();
			}
			
			
			case "_cancelable":
			{
				return this._cancelable;
			}
			
			
			case "get_cancelable":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_cancelable"));
			}
			
			
			case "get_currentTarget":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_currentTarget"));
			}
			
			
			case "get_isCancelled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_isCancelled"));
			}
			
			
			case "get_isCancelledNow":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_isCancelledNow"));
			}
			
			
			case "get_target":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_target"));
			}
			
			
			case "get_type":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_type"));
			}
			
			
			case "_isCancelled":
			{
				return this._isCancelled;
			}
			
			
			case "_type":
			{
				return this._type;
			}
			
			
			case "type":
			{
				return this.get_type();
			}
			
			
			case "set_target":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_target"));
			}
			
			
			case "set_currentTarget":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_currentTarget"));
			}
			
			
			case "target":
			{
				return this.get_target();
			}
			
			
			case "stopImmediatePropagation":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("stopImmediatePropagation"));
			}
			
			
			case "stopPropagation":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("stopPropagation"));
			}
			
			
			case "_currentTarget":
			{
				return this._currentTarget;
			}
			
			
			case "_target":
			{
				return this._target;
			}
			
			
			case "_isCancelledNow":
			{
				return this._isCancelledNow;
			}
			
			
			case "toString":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("toString"));
			}
			
			
			case "clone":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("clone"));
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (executeDefault)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "currentTarget":
			{
				return haxe.lang.Runtime.toDouble(this.get_currentTarget());
			}
			
			
			case "_currentTarget":
			{
				return haxe.lang.Runtime.toDouble(this._currentTarget);
			}
			
			
			case "_target":
			{
				return haxe.lang.Runtime.toDouble(this._target);
			}
			
			
			case "target":
			{
				return haxe.lang.Runtime.toDouble(this.get_target());
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (executeDefault)
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * The setters take their value from dynargs index 0. The void stop methods clear
	 * executeDefault so the call returns null instead of reaching the base class.
	 */
	public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "get_cancelable":
			{
				return this.get_cancelable();
			}
			
			
			case "get_currentTarget":
			{
				return this.get_currentTarget();
			}
			
			
			case "get_isCancelled":
			{
				return this.get_isCancelled();
			}
			
			
			case "get_isCancelledNow":
			{
				return this.get_isCancelledNow();
			}
			
			
			case "get_target":
			{
				return this.get_target();
			}
			
			
			case "get_type":
			{
				return this.get_type();
			}
			
			
			case "set_target":
			{
				return this.set_target(dynargs.__get(0));
			}
			
			
			case "set_currentTarget":
			{
				return this.set_currentTarget(dynargs.__get(0));
			}
			
			
			case "stopImmediatePropagation":
			{
				executeDefault = false;
				this.stopImmediatePropagation();
				break;
			}
			
			
			case "stopPropagation":
			{
				executeDefault = false;
				this.stopPropagation();
				break;
			}
			
			
			case "toString":
			{
				return this.toString();
			}
			
			
			case "clone":
			{
				return this.clone();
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
		else
		{
			return null;
		}
		
	}
	
	
	/**
	 * Backing fields come first, then property names, and the base class appends its own names
	 * after them.
	 */
	public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("_isCancelledNow");
		baseArr.push("_isCancelled");
		baseArr.push("_type");
		baseArr.push("_target");
		baseArr.push("_currentTarget");
		baseArr.push("_cancelable");
		baseArr.push("type");
		baseArr.push("target");
		baseArr.push("currentTarget");
		baseArr.push("isCancelledNow");
		baseArr.push("isCancelled");
		baseArr.push("cancelable");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Fixed at construction; both stop methods check it before setting any flag.
	 */
	public boolean _cancelable;
	
	public java.lang.Object _currentTarget;
	
	public boolean _isCancelled;
	
	/**
	 * stopImmediatePropagation sets this only together with _isCancelled; reflective writes can
	 * set it alone.
	 */
	public boolean _isCancelledNow;
	
	/**
	 * The dispatcher fills this in only while it is null, so an event dispatched a second time
	 * without clone keeps the first dispatcher's value.
	 */
	public java.lang.Object _target;
	
	public java.lang.String _type;
	
}
