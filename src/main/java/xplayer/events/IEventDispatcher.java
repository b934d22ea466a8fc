/*
 * Declares the registration, removal, lookup and dispatch methods that EventDispatcher implements
 * and stores as the target it reports on events.
 */
package xplayer.events;

public abstract interface IEventDispatcher extends haxe.lang.IHxObject
{
	public abstract  void addEventListener(java.lang.String type, haxe.lang.Function listener, java.lang.Object priority);
	public abstract  boolean dispatchEvent(xplayer.events.Event event);
	public abstract  boolean hasEventListener(java.lang.String type);
	public abstract  void removeEventListener(java.lang.String type, haxe.lang.Function listener);
	public abstract  boolean willTrigger(java.lang.String type);
}
