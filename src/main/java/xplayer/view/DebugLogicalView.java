/*
 * Extends LogicalView so that a null animated argument to updateLayout or setVisibleAnimated
 * becomes false before the call is passed up to LogicalView. Construction follows the same
 * two-step pattern as its parent: the EmptyObject constructor builds a bare instance, and the full
 * constructor then runs the static initializer chain, which hands every argument to LogicalView's
 * initializer.
 */
package xplayer.view;

import android.view.View;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class DebugLogicalView extends LogicalView
{
	public DebugLogicalView(EmptyObject empty)
	{
		super(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	public DebugLogicalView(int name, View view, Object persistent, Object visible, Object available, LogicalViewGroup parent)
	{
		// Passes EMPTY up so the superclass constructor does no setup, leaving initialization to
		// the static chain on the next line so that it runs only once.
		super(((EmptyObject) (EmptyObject.EMPTY) ));
		DebugLogicalView.__hx_ctor_xplayer_view_DebugLogicalView(this, name, view, persistent, visible, available, parent);
	}
	public static void __hx_ctor_xplayer_view_DebugLogicalView(DebugLogicalView __temp_me5, int name, View view, Object persistent, Object visible, Object available, LogicalViewGroup parent)
	{
		LogicalView.__hx_ctor_xplayer_view_LogicalView(__temp_me5, name, view, persistent, visible, available, parent);
	}
	
	public static Object __hx_createEmpty()
	{
		return new DebugLogicalView(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	
	/**
	 * Reads six constructor arguments from the array by position: the name as an int, then the
	 * View, three optional flags and the parent group.
	 */
	public static Object __hx_create(Array arr)
	{
		return new DebugLogicalView(((int) (haxe.lang.Runtime.toInt(arr.__get(0))) ), ((View) (arr.__get(1)) ), arr.__get(2), arr.__get(3), arr.__get(4), ((LogicalViewGroup) (arr.__get(5)) ));
	}
	
	
	@Override public void updateLayout(Object animated)
	{
		// A null animated becomes false, so the superclass never receives null for this argument.
		super.updateLayout(( (( (( (animated == null) )) )) ? (((Object) (false) )) : (animated) ));
	}
	
	
	@Override public void setVisibleAnimated(boolean visible, Object animated)
	{
		// A null animated becomes false and any other value is converted to a boolean, so the
		// superclass always gets a concrete true or false.
		super.setVisibleAnimated(visible, ( (( (( (animated == null) )) )) ? (haxe.lang.Runtime.toBool(((Object) (false) ))) : (haxe.lang.Runtime.toBool(animated)) ));
	}
	
	
	/**
	 * Exposes the two overridden methods as closures bound to this instance, so reflective calls
	 * reach these null-defaulting versions; other names go to LogicalView.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "updateLayout":
			{
				return new Closure(this, "updateLayout");
			}
			
			
			case "setVisibleAnimated":
			{
				return new Closure(this, "setVisibleAnimated");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
}
