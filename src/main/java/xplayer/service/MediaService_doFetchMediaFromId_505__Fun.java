/*
 * Task that checks that the media has files. If there are none, it makes sure an error is set,
 * hands the media to onData early and records that in onDataCalled, which later tasks read. The
 * stack is ended on every path.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Lambda;

import xplayer.model.Media;
import xplayer.model.TaskStack;

public class MediaService_doFetchMediaFromId_505__Fun extends Function {
	public MediaService_doFetchMediaFromId_505__Fun(Array<Media> m, Array<Function> onData, Array<Object> onDataCalled) {
		super(1, 0);
		this.m = m;
		this.onData = onData;
		this.onDataCalled = onDataCalled;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		TaskStack stack = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ?( (xplayer.model.TaskStack) ((java.lang.Object) (__fn_float1) )) : ((xplayer.model.TaskStack) (__fn_dyn1) ));
		// The media may be null if nothing stored one, so a blank Media is created to keep the
		// checks below from failing.
		if (this.m.__get(0) == null) this.m.__set(0, new Media());
		// A missing list and an empty one are handled the same way; Lambda.count with a null
		// predicate counts every element.
		if ((this.m.__get(0).files == null) || (Lambda.count(this.m.__get(0).files, null) == 0)) {
			// An existing errorCode, such as one set by the 460 parse handler, is kept so its more
			// specific description is not overwritten.
			if (this.m.__get(0).errorCode == null) {
				this.m.__get(0).errorCode = "500";
				this.m.__get(0).errorDescription = "Ce contenu est indisponible pour le moment, veuillez réessayer ultérieurement.";
				this.m.__get(0).internalErrorDescription = "No files for media";
			}
			this.onData.__get(0).__hx_invoke1_o(((double) (0) ), ((java.lang.Object) (this.m.__get(0)) ));
			// The flag lets the 527 task skip the server-time lookup and sends the 544 task
			// straight to its delivery branch.
			this.onDataCalled.__set(0, true);
		}
		stack.endTask();
		return null;
	}
	
	
	public Array<Media> m;
	
	public Array<Function> onData;
	
	public Array<Object> onDataCalled;
	
}
