/*
 * Event kinds; MatchEvent selects one by exact constant name, such as Goal.
 */
package xplayer.model;

public enum MatchEventType {
	Other,
	Goal,
	YellowCard,
	RedCard,
	DoubleYellowCard,
	Change
}
