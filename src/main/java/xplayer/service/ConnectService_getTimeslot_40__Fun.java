/*
 * Callback for a timeslot fetched by timestamp. A non-null result is stored as currentTimeslot and
 * passed to onTimeslot, while null is ignored. No refresh timer is scheduled here.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.Timeslot;

public class ConnectService_getTimeslot_40__Fun extends Function {
    public ConnectService_getTimeslot_40__Fun(Array<ConnectService> _g) {
        super(1, 0);
        this._g = _g;
    }


    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        Timeslot timeslot = (Timeslot) (Timeslot) ((__fn_dyn1 == haxe.lang.Runtime.undefined)?__fn_float1:__fn_dyn1);
        if ((timeslot != null)) {
            this._g.__get(0).currentTimeslot = timeslot;
            this._g.__get(0).onTimeslot.__hx_invoke1_o(0, timeslot);
        }

        return null;
    }

    public Array<ConnectService> _g;

}
