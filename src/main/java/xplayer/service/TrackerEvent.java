/*
 * Events reported by sendTracker, each looked up as "on" plus its name.
 */
package xplayer.service;

public enum TrackerEvent
{
	ContentError,
	AdError,
	Init,
	FirstPrerollPlay,
	ContentPlay,
	ContentPlayAfterMidroll,
	FirstMidrollPlay,
	ContentEnd,
	Quit;
	
	
}
