/*
 * Haxe enum of playback statistic events. Each case stores the position and volume as its two
 * parameters.
 */
package xplayer.service;

import haxe.root.Array;

/**
	Type for statistic events.
**/
public class EStatEvent extends haxe.lang.Enum {
    public EStatEvent(int index, Array<Object> p) {
        super(index, p);
    }


    /**
     * Index 0; the indices 0 to 4 match the order of the names in constructs.
     */
    public static EStatEvent Start(double pos, double vol) {
        return new EStatEvent(0, ((Array) (new Array<Object>(new Object[]{pos, vol})) ));
    }


    public static EStatEvent Play(double pos, double vol) {
        return new EStatEvent(1, ((Array) (new Array<Object>(new Object[]{pos, vol})) ));
    }


    public static EStatEvent Pause(double pos, double vol) {
        return new EStatEvent(2, ((Array) (new Array<Object>(new Object[]{pos, vol})) ));
    }


    public static EStatEvent Stop(double pos, double vol) {
        return new EStatEvent(3, ((Array) (new Array<Object>(new Object[]{pos, vol})) ));
    }


    public static EStatEvent Seek(double pos, double vol) {
        return new EStatEvent(4, ((Array) (new Array<Object>(new Object[]{pos, vol})) ));
    }


    /**
     * Case names in index order, which the runtime uses to map between index and name.
     */
    public static Array<String> constructs = new Array<String>(new String[]{"Start", "Play", "Pause", "Stop", "Seek"});
}
