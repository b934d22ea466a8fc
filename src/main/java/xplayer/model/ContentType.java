/*
 * MediaDoPlayAtFunction sets the Vod or Stream constant here from a media URI.
 */
package xplayer.model;

public enum ContentType
{
	File,
	Live,
	Stream,
	Vod
}
