/*
 * Lists three advertising placements as plain constants: Preroll, Midroll, Postroll.
 */
package xplayer.model;

public enum AdvertisingMode {
	Preroll,
	Midroll,
	Postroll
}
