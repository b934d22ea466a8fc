/*
 * Fixed set of six target constants, with no fields or methods of their own.
 */
package xplayer.model;

public enum Target
{
	Iphone,
	Ipad,
	AndroTab,
	AndroSph,
	Flash,
	Js
}
