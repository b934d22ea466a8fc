/*
 * Pairs a listener function with its priority and with a sequence ID taken from a static counter;
 * EventDispatcher keeps these entries in its per-type arrays. sortEvents uses the ID to break ties
 * between equal priorities, and removeEventListener uses Is to find the entry for a given
 * function.
 */
package xplayer.events;

import haxe.lang.HxObject;

public class Listener extends HxObject
{
	public Listener(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Listener(haxe.lang.Function inListener, int inPriority)
	{
		xplayer.events.Listener.__hx_ctor_xplayer_events_Listener(this, inListener, inPriority);
	}
	
	
	public static  void __hx_ctor_xplayer_events_Listener(xplayer.events.Listener __hx_this, haxe.lang.Function inListener, int inPriority)
	{
		__hx_this.mListner = inListener;
		__hx_this.mPriority = inPriority;
		// sIDs is static, so IDs rise across all dispatchers: the first Listener gets 1, the next
		// 2, and so on.
		__hx_this.mID = ( (( xplayer.events.Listener.sIDs )) ) ++ ;
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new xplayer.events.Listener(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new xplayer.events.Listener(((haxe.lang.Function) (arr.__get(0)) ), haxe.lang.Runtime.toInt(arr.__get(1)));
	}
	
	
	/**
	 * Calls the stored function with the event as its one argument; an entry whose function is
	 * null does nothing.
	 */
	public  void dispatchEvent(xplayer.events.Event event)
	{
		if (( this.mListner != null ))
		{
			this.mListner.__hx_invoke1_o(((double) (0) ), ((java.lang.Object) (event) ));
		}
		
	}
	
	
	/**
	 * Compares with Reflect.compareMethods rather than with Java reference equality.
	 */
	public  boolean Is(haxe.lang.Function inListener)
	{
		return haxe.root.Reflect.compareMethods(((java.lang.Object) (this.mListner) ), ((java.lang.Object) (inListener) ));
	}
	
	
	/**
	 * Numeric writes cast the double to int, dropping the fraction, so 2.9 stores 2.
	 */
	public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "mPriority":
			{
				this.mPriority = ((int) (value) );
				return value;
			}
			
			
			case "mID":
			{
				this.mID = ((int) (value) );
				return value;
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
	
	
	public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "mPriority":
			{
				this.mPriority =  ((int)(haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "mListner":
			{
				this.mListner = ((haxe.lang.Function) (((haxe.lang.Function) (value) )) );
				return value;
			}
			
			
			case "mID":
			{
				this.mID =  ((int)(haxe.lang.Runtime.toInt(value)) );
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
			case "Is":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("Is"));
			}
			
			
			case "dispatchEvent":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("dispatchEvent"));
			}
			
			
			case "mListner":
			{
				return this.mListner;
			}
			
			
			case "mPriority":
			{
				return this.mPriority;
			}
			
			
			case "mID":
			{
				return this.mID;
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
			case "mPriority":
			{
				return ( (( this.mPriority )) );
			}
			
			
			case "mID":
			{
				return ( (( this.mID )) );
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
	 * Is reads the function from dynargs index 0. dispatchEvent is void, so that path returns null
	 * after the call.
	 */
	public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "Is":
			{
				return this.Is(((haxe.lang.Function) (dynargs.__get(0)) ));
			}
			
			
			case "dispatchEvent":
			{
				executeDefault = false;
				this.dispatchEvent(((xplayer.events.Event) (dynargs.__get(0)) ));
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
		else
		{
			return null;
		}
		
	}
	
	
	public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("mPriority");
		baseArr.push("mListner");
		baseArr.push("mID");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Larger values are called earlier; a listener added without a priority gets 0.
	 */
	public int mPriority;
	
	public haxe.lang.Function mListner;
	
	public int mID;
	
	/**
	 * Starts at 1 and is incremented only by the constructor; nothing resets it.
	 */
	public static int sIDs = 1;
	
}
