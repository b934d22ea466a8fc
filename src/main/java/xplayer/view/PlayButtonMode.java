/*
 * Lists the four states a play button can take: play, pause, reload and disabled.
 */
package xplayer.view;

public enum PlayButtonMode
{
	Play,

	Pause,

	Reload,

	Disabled;
}
