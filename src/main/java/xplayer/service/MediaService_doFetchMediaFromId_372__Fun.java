/*
 * Joins the two parallel requests started by the 368 callback. Each call increments the shared
 * counter, and the second call applies any parsed recommendations to the media and ends the task
 * stack.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.Media;
import xplayer.model.TaskStack;

public class MediaService_doFetchMediaFromId_372__Fun extends Function {
	public MediaService_doFetchMediaFromId_372__Fun(Array<Media> m, Array<Array> overridingRecos, Array<TaskStack> finalStack, Array<Object> endTaskCnt) {
		super(0, 0);
		this.m = m;
		this.overridingRecos = overridingRecos;
		this.finalStack = finalStack;
		this.endTaskCnt = endTaskCnt;
	}
	
	@Override public Object __hx_invoke0_o() {
		this.endTaskCnt.__set(0, (haxe.lang.Runtime.toInt(this.endTaskCnt.__get(0)) + 1));
		// both the reco and the media request have finished
		if ((haxe.lang.Runtime.toInt(this.endTaskCnt.__get(0)) >= 2)) {
			// This runs after the media leg has stored its result, so non-null recommendations
			// replace the media's own reco; null keeps whatever the media parse set.
			if (this.overridingRecos.__get(0) != null) this.m.__get(0).reco = ((Array) (this.overridingRecos.__get(0)) );
			this.finalStack.__get(0).endTask();
		}
		return null;
	}
	
	
	public Array<Media> m;
	
	public Array<Array> overridingRecos;
	
	public Array<TaskStack> finalStack;
	
	public Array<Object> endTaskCnt;
	
}
