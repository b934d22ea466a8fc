/*
 * Lists three connection kinds as plain constants: FourG, ThreeG, Wifi.
 */
package xplayer.model;

public enum Bearer
{
	FourG,
	ThreeG,
	Wifi
}
