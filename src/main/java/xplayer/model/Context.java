/*
 * Two plain constants, Trusted and NotTrusted, with no attached data.
 */
package xplayer.model;

public enum Context
{
	Trusted,
	NotTrusted
}
