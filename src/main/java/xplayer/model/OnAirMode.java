/*
 * Three plain constants: NotOnAir, OnAir and OnAirLive.
 */
package xplayer.model;

public enum OnAirMode {
	NotOnAir,
	OnAir,
	OnAirLive
}
