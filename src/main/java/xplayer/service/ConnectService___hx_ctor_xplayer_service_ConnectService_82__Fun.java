package xplayer.service;

import haxe.lang.Function;

import xplayer.model.Timeslot;

///
///			The function to call when the timeslot command returns data.
///			
///			Receives:
///			
///			* `timeslot`: the `xplayer.model.Timeslot` from the API. 
///		
public class ConnectService___hx_ctor_xplayer_service_ConnectService_82__Fun extends Function {
    public ConnectService___hx_ctor_xplayer_service_ConnectService_82__Fun() {
        super(1, 0);
    }


    /**
     * Default onTimeslot that reads its argument and discards it. A single instance in
     * __hx_current is shared by every service.
     */
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        Timeslot timeslot = (Timeslot) (Timeslot) ((__fn_dyn1 == haxe.lang.Runtime.undefined)?__fn_float1:__fn_dyn1);
        return null;
    }

    public static ConnectService___hx_ctor_xplayer_service_ConnectService_82__Fun __hx_current;

}
