/*
 * Preroll, Midroll and Postroll constants, separate from AdvertisingMode's same-named ones.
 */
package xplayer.model;

public enum LinearAdType
{
	Preroll,
	Midroll,
	Postroll
}
