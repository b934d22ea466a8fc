/*
 * Lists the player states, from Uninitialized through Sleep, as plain enum constants.
 */
package xplayer.model;

// Enum
public enum PlayerState 
{
	Uninitialized,
    Empty,
    Loading,
    Ready,
    Starting,
    Playing,
    Seeking,
    Paused,
    Stalled,
    Ended,
    Error,
    Sleep
	 
}
