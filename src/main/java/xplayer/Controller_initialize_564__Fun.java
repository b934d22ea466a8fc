/*
 * A one-argument callback that captures two shared one-element boxes, one for the controller and
 * one for the instant-replay view, and reads both at call time. Each call pauses playback first
 * and then moves the view's playhead to the given position within the selection. Every call pauses
 * again, so the view is updated only after playback has been told to stop.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * instantReplay.onSelectionDown: while the selection is moved, the video is paused and the
 * playhead shows the selection's start.
 */
public class Controller_initialize_564__Fun extends Function {
	public Controller_initialize_564__Fun(haxe.root.Array<xplayer.android.view.InstantReplay> instantReplay, haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.instantReplay = instantReplay;
		this.controller = controller;
	}
	
	
	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		double position = (dynArg == Runtime.undefined) ? floatArg : Runtime.toDouble(dynArg);
		this.controller.__get(0).pause();
		this.instantReplay.__get(0).setPositionInSelection(position);
		return null;
	}
	
	
	public haxe.root.Array<xplayer.android.view.InstantReplay> instantReplay;
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
