/*
 * Keeps an array of Listener entries for each event type, ordered by priority, and dispatches
 * events to them in that order. addEventListener appends an entry and re-sorts with sortEvents
 * when needed, and removeEventListener nulls the matching slot. dispatchEvent walks the array,
 * prunes nulled slots, stamps the event's target fields and stops when a listener requests an
 * immediate stop. The map is created on the first registration, so before that every query reports
 * nothing registered.
 */
package xplayer.events;

import haxe.lang.HxObject;

public class EventDispatcher extends HxObject implements IEventDispatcher
{
	public EventDispatcher(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * A null target makes the dispatcher report itself as the event target; otherwise the given
	 * object is reported.
	 */
	public EventDispatcher(xplayer.events.IEventDispatcher target)
	{
		xplayer.events.EventDispatcher.__hx_ctor_xplayer_events_EventDispatcher(this, target);
	}
	
	
	public static  void __hx_ctor_xplayer_events_EventDispatcher(xplayer.events.EventDispatcher __hx_this, xplayer.events.IEventDispatcher target)
	{
		if (( target == null ))
		{
			__hx_this.target = ((xplayer.events.IEventDispatcher) (__hx_this) );
		}
		else
		{
			__hx_this.target = target;
		}
		
		__hx_this.eventMap = null;
	}
	
	
	// Higher priority first; equal priorities keep registration order.
	public static  int sortEvents(xplayer.events.Listener a, xplayer.events.Listener b)
	{
		int result = 0;
		if (( (( a != null )) || (( b != null )) ))
		{
			// Null slots sort ahead of live ones, and a live slot whose function is null compares
			// equal to anything.
			if (( a == null ))
			{
				result = -1;
			}
			else
			{
				if (( b == null ))
				{
					result = 1;
				}
				else
				{
					haxe.lang.Function al = a.mListner;
					haxe.lang.Function bl = b.mListner;
					if (( (( al == null )) || (( bl == null )) ))
					{
						result = 0;
					}
					else
					{
						if (( a.mPriority == b.mPriority ))
						{
							if (( a.mID == b.mID ))
							{
								result = 0;
							}
							else
							{
								// Example: equal priorities with IDs 3 and 7 give -1, so the entry
								// with ID 3, registered first, stays ahead.
								result = ( (( a.mID > b.mID )) ? (( 1 )) : (( -1 )) );
							}
							
						}
						else
						{
							// Example: priorities 5 and 2 give -1, which places the priority 5
							// entry first.
							result = ( (( a.mPriority < b.mPriority )) ? (( 1 )) : (( -1 )) );
						}
						
					}
					
				}
				
			}
			
		}
		else
		{
			result = 0;
		}
		
		return result;
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new xplayer.events.EventDispatcher(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new xplayer.events.EventDispatcher(((xplayer.events.IEventDispatcher) (arr.__get(0)) ));
	}
	
	
	public  void addEventListener(java.lang.String type, haxe.lang.Function listener, java.lang.Object priority)
	{
		// A null priority becomes 0; any other value is converted with Runtime.toInt.
		int pri = ( (( (( (( priority == null )) ? (( ((java.lang.Object) (null) ) )) : (( ((java.lang.Object) (haxe.lang.Runtime.toInt(priority)) ) )) )) == null )) ? (( 0 )) : (( haxe.lang.Runtime.toInt(priority) )) );
		if (( this.eventMap == null ))
		{
			this.eventMap = new haxe.ds.StringMap<haxe.root.Array>();
		}
		
		haxe.root.Array<xplayer.events.Listener> list = this.eventMap.get(type);
		if (( list == null ))
		{
			list = new haxe.root.Array<xplayer.events.Listener>();
			this.eventMap.set(type, list);
		}
		
		// The same function can be registered more than once. Each registration adds its own entry
		// with a new ID, so the function runs once per registration.
		list.push(new xplayer.events.Listener(listener, pri));
		// Priority 0 skips sorting unless a lower-priority entry exists, so otherwise the new entry stays last.
		if (( (( pri != 0 )) || hasLowerPriority(list, pri) ))
		{
			// Example: with entries of priority 0 and -1, adding 0 finds the lower -1 and sorts,
			// giving 0, 0, -1 with the older 0 first by ID.
			list.sort(((haxe.lang.Function) (new haxe.lang.Closure(xplayer.events.EventDispatcher.class, haxe.lang.Runtime.toString("sortEvents"))) ));
		}
		
	}
	
	
	/**
	 * Returns true if any non-null entry has a priority below pri. Only the priority 0 case of
	 * addEventListener calls it.
	 */
	private static boolean hasLowerPriority(haxe.root.Array<xplayer.events.Listener> list, int pri)
	{
		for (int i = 0; i < list.length; i++)
		{
			xplayer.events.Listener l = list.__get(i);
			if (( (( l != null )) && (( l.mPriority < pri )) ))
			{
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Returns true whenever a list exists for the event's type, even one whose entries were all
	 * removed. Returns false when no listener of that type was ever added.
	 */
	public  boolean dispatchEvent(xplayer.events.Event event)
	{
		if (( this.eventMap != null ))
		{
			if (( event.get_target() == null ))
			{
				event.set_target(this.target);
			}
			
			if (( event.get_currentTarget() == null ))
			{
				event.set_currentTarget(this.target);
			}
			
			haxe.root.Array<xplayer.events.Listener> list = this.eventMap.get(event.get_type());
			if (( list != null ))
			{
				// Entries nulled by removeEventListener are pruned here.
				int i = 0;
				while (( i < list.length ))
				{
					xplayer.events.Listener listener = list.__get(i);
					boolean isValid = ( (( listener != null )) ? (( (( listener.mListner != null )) )) : (( false )) );
					if (( !(isValid) ))
					{
						// i is not advanced after a splice, because the next entry has shifted
						// into position i; list.length is re-read on each pass for the same
						// reason.
						list.splice(i, 1);
					}
					else
					{
						listener.dispatchEvent(event);
						if (event.get_isCancelledNow())
						{
							// Null slots after this point stay in the array until a later dispatch
							// reaches them.
							break;
						}
						
						i++;
					}
					
				}
				
				return true;
			}
			
		}
		
		return false;
	}
	
	
	/**
	 * A type counts as present only if it has at least one non-null slot, so a type whose
	 * listeners were all removed reports false.
	 */
	public  boolean hasEventListener(java.lang.String type)
	{
		if (( this.eventMap != null ))
		{
			haxe.root.Array<xplayer.events.Listener> h = this.eventMap.get(type);
			if (( h != null ))
			{
				{
					int index = 0;
					int length = h.length;
					while (( index < length ))
					{
						int i = index++;
						xplayer.events.Listener item = h.__get(i);
						if (( item != null ))
						{
							return true;
						}
						
					}
					
				}
				
			}
			
		}
		
		return false;
	}
	
	
	/**
	 * Only the first matching entry is cleared, so a function registered twice needs two calls.
	 * The slot is set to null rather than spliced out, so positions stay the same if this runs
	 * from inside a listener during dispatch.
	 */
	public  void removeEventListener(java.lang.String type, haxe.lang.Function listener)
	{
		if (( this.eventMap != null ))
		{
			boolean exists = this.eventMap.exists(type);
			if (exists)
			{
				haxe.root.Array<xplayer.events.Listener> list = this.eventMap.get(type);
				{
					int index = 0;
					int length = list.length;
					while (( index < length ))
					{
						int i = index++;
						// Matching goes through Listener.Is, so the function passed in is compared
						// with Reflect.compareMethods.
						if (( (( list.__get(i) != null )) && (( list.__get(i).Is(listener) )) ))
						{
							list.__set(i, null);
							return;
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	
	public  java.lang.String toString()
	{
		return "[object " + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + "]";
	}
	
	
	/**
	 * Unlike hasEventListener, this checks only that the type key exists. This class never deletes
	 * keys, so the result stays true after every listener of that type has been removed.
	 */
	public  boolean willTrigger(java.lang.String type)
	{
		boolean triggers = ( (( this.eventMap == null )) ? (( false )) : (( this.eventMap.exists(type) )) );
		return triggers;
	}
	
	
	/**
	 * Reflective writes cast the value to the field's type; a non-null value of another type
	 * raises ClassCastException.
	 */
	public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "target":
			{
				this.target = ((xplayer.events.IEventDispatcher) (((xplayer.events.IEventDispatcher) (value) )) );
				return value;
			}
			
			
			case "eventMap":
			{
				this.eventMap = ((haxe.ds.StringMap<haxe.root.Array>) (((haxe.ds.StringMap<haxe.root.Array>) (value) )) );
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
	
	
	public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "toString":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("toString"));
			}
			
			
			case "dispatchEvent":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("dispatchEvent"));
			}
			
			
			case "target":
			{
				return this.target;
			}
			
			
			case "addEventListener":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("addEventListener"));
			}
			
			
			case "removeEventListener":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("removeEventListener"));
			}
			
			
			case "hasEventListener":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("hasEventListener"));
			}
			
			
			case "willTrigger":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("willTrigger"));
			}
			
			
			case "eventMap":
			{
				return this.eventMap;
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
	
	
	public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "toString":
			{
				return this.toString();
			}
			
			
			case "dispatchEvent":
			{
				return this.dispatchEvent(((xplayer.events.Event) (dynargs.__get(0)) ));
			}
			
			
			case "addEventListener":
			{
				executeDefault = false;
				// The priority comes from dynargs index 2; this void method, like
				// removeEventListener, makes the call return null.
				this.addEventListener(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function) (dynargs.__get(1)) ), dynargs.__get(2));
				break;
			}
			
			
			case "removeEventListener":
			{
				executeDefault = false;
				this.removeEventListener(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "hasEventListener":
			{
				return this.hasEventListener(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "willTrigger":
			{
				return this.willTrigger(haxe.lang.Runtime.toString(dynargs.__get(0)));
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
	
	
	public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("target");
		baseArr.push("eventMap");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Object reported as the event target; after construction it is never null, because a null
	 * argument means this.
	 */
	public xplayer.events.IEventDispatcher target;
	
	/**
	 * Maps each event type to its Listener array, which may hold null slots waiting to be pruned;
	 * it stays null until the first addEventListener.
	 */
	public haxe.ds.StringMap<haxe.root.Array> eventMap;
	
}
