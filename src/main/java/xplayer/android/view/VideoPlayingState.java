/*
 * States a Video moves through, set by its methods and player handlers.
 */
package xplayer.android.view;

public enum VideoPlayingState {
	NotStarted,
	Playing,
	Paused,
	Seeking,
	Stalled,
	Stopped,
	Error,
	;
}
