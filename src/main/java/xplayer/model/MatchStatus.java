/*
 * Match phases; MatchSection selects one by exact constant name from text.
 */
package xplayer.model;

public enum MatchStatus
{
	NotStarted,
	FirstHalf,
	Interval,
	SecondHalf,
	Finished,
	Break,
	ExtraFirstHalf,
	ExtraSecondHalf,
	PenaltyShootout
}
