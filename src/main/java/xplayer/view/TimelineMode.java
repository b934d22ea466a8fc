/*
 * Timeline display modes; TimelineAnimationEndFun enables its extra layers only in Match.
 */
package xplayer.view;

public enum TimelineMode {
	Normal,
	Match
}
