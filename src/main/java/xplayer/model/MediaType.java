/*
 * Four plain constants: Video, Audio, Image and Info.
 */
package xplayer.model;

public enum MediaType {
	Video,
	Audio,
	Image,
	Info
}
