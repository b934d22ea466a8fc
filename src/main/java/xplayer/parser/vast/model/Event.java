/*
 * Lists every VAST tracking event the player can report, and any code that uses ordinal() or
 * values() depends on this declaration order.
 */
package xplayer.parser.vast.model;

/**
 * The VAST tracking events, in the order Vast2Ad reads them from the event attribute.
 */
public enum Event
{
	CreativeView,
	Start,
	Midpoint,
	FirstQuartile,
	ThirdQuartile,
	Complete,
	Mute,
	Unmute,
	Pause,
	Rewind,
	Resume,
	Fullscreen,
	Expand,
	Collapse,
	AcceptInvitation,
	Close
}
