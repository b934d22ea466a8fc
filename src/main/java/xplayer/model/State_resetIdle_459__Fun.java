/*
 * Callback with no arguments that marks the State held at index 0 of a shared array as user-idle.
 */
package xplayer.model;

import haxe.lang.Function;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class State_resetIdle_459__Fun extends Function
{
	public State_resetIdle_459__Fun(haxe.root.Array<xplayer.model.State> states)
	{
		super(0, 0);
		this.states = states;
	}


	@Override public Object __hx_invoke0_o()
	{
		// The State is looked up when the callback runs, not when it is built, so index 0 must
		// hold it by then.
		this.states.__get(0).set_userIdle(true);
		return null;
	}


	public haxe.root.Array<xplayer.model.State> states;

}
