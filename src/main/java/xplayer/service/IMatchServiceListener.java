/*
 * Receiver notified with each Match that MatchService's onMatchUpdateEvent delivers.
 */
package xplayer.service;

import haxe.lang.IHxObject;

import xplayer.model.Match;

public interface IMatchServiceListener extends IHxObject
{
	public void onMatchUpdate(Match match);
	
}
