/*
 * Six plain constants, running from Empty through AdFetch and LinearAd to Ended.
 */
package xplayer.model;

public enum Content
{
	Empty,
	AdFetch,
	LinearAd,
	MediaFetch,
	PartialMedia,
	Ended
}
