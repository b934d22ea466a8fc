/*
 * Timer tick callback: it takes no arguments and re-runs getTimeslot on the captured service,
 * which sends a new request each tick.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

public class ConnectService_getTimeslot_64__Fun extends Function {
    public ConnectService_getTimeslot_64__Fun(Array<ConnectService> _g) {
        super(0, 0);
        this._g = _g;
    }


    public Object __hx_invoke0_o() {
        this._g.__get(0).getTimeslot();
        return null;
    }

    public Array<ConnectService> _g;

}
