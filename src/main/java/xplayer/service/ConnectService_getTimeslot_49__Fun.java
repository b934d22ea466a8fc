/*
 * Callback for the current-timeslot lookup, which also manages the refresh loop. A non-null
 * timeslot is stored and passed to onTimeslot first. While the service is started, a Timer is
 * created when none exists, or when refreshAfter differs from refreshTime; any old timer is
 * stopped before it is replaced.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.Timeslot;
import xplayer.util.Timer;

public class ConnectService_getTimeslot_49__Fun extends Function {
    public ConnectService_getTimeslot_49__Fun(Array<ConnectService> _g) {
        super(1, 0);
        this._g = _g;
    }


    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        Timeslot timeslot = (Timeslot) (Timeslot) ((__fn_dyn1 == haxe.lang.Runtime.undefined)?__fn_float1:__fn_dyn1);
        if ((timeslot != null)) {
            this._g.__get(0).currentTimeslot = timeslot;
            this._g.__get(0).onTimeslot.__hx_invoke1_o(0, timeslot);
        }

        // A null timeslot only creates a timer when none exists, and then the existing refreshTime
        // is kept.
        if ((this._g.__get(0).started && ((this._g.__get(0).timer == null) || ((timeslot != null) && (timeslot.refreshAfter != this._g.__get(0).refreshTime))) )) {
            if ((this._g.__get(0).timer != null)) {
                this._g.__get(0).timer.stop();
                this._g.__get(0).timer = null;
            }

            if ((timeslot != null)) {
                this._g.__get(0).refreshTime = timeslot.refreshAfter;
            }

            // The interval is given in milliseconds: a refreshAfter of 60 gives Timer(60000).
            this._g.__get(0).timer = new Timer((this._g.__get(0).refreshTime * 1000));
            this._g.__get(0).timer.run = new xplayer.service.ConnectService_getTimeslot_64__Fun(this._g);
        }

        return null;
    }

    public Array<ConnectService> _g;

}
