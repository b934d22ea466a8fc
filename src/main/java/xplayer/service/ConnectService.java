/*
 * Polls an API for timeslots and hands each one to the onTimeslot callback. start records a
 * timecode and triggers the first getTimeslot. A positive timecode asks Timeslot.fromTimestamp
 * once. Otherwise Timeslot.current is asked, and its callback keeps a Timer that calls getTimeslot
 * again every refreshTime seconds, taking refreshTime from each timeslot's refreshAfter. stop
 * clears the started flag and drops that timer. The remaining members provide the Haxe runtime's
 * reflective access to fields and methods by name.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.Config;
import xplayer.model.Timeslot;
import xplayer.util.Timer;

/**
	Service for requesting the API.
**/
public class ConnectService extends haxe.lang.HxObject {
    /**
     * Bare constructor used by __hx_createEmpty; it sets no fields, so onTimeslot stays null and
     * timecode and refreshTime stay 0 until assigned.
     */
    public ConnectService(haxe.lang.EmptyObject empty) {
    }


    public ConnectService(Config config) {
        xplayer.service.ConnectService.__hx_ctor_xplayer_service_ConnectService(this, config);
    }


    /**
     * Every instance starts with the same lazily created onTimeslot callback, which ignores its
     * argument. It also gets timecode -1, so getTimeslot uses the current-timeslot path, and a
     * 30-second refresh interval that lasts until a timeslot supplies refreshAfter.
     */
    public static void __hx_ctor_xplayer_service_ConnectService(ConnectService instance, Config config) {
        if ((null == xplayer.service.ConnectService___hx_ctor_xplayer_service_ConnectService_82__Fun.__hx_current)) {
            xplayer.service.ConnectService___hx_ctor_xplayer_service_ConnectService_82__Fun.__hx_current = new xplayer.service.ConnectService___hx_ctor_xplayer_service_ConnectService_82__Fun();
        }

        instance.onTimeslot = xplayer.service.ConnectService___hx_ctor_xplayer_service_ConnectService_82__Fun.__hx_current;
        instance.timecode = -1;
        instance.refreshTime = 30;
        instance.timer = null;
        instance.config = config;
    }


    public static Object __hx_createEmpty() {
        return new ConnectService(haxe.lang.EmptyObject.EMPTY);
    }


    /**
     * Reflective construction: the first element of arr is taken as the Config.
     */
    public static Object __hx_create(Array arr) {
        return new ConnectService(((Config) (Config) arr.__get(0)));
    }


    /**
		Starts the service to connect to the API.
		
		This method can be called several times without changing the call once.
		
		@param timecode The timecode of the requested timeslot.
	**/
    public void start(Object timecode) {
        // A null timecode maps to -1; any other value is converted to int before the started
        // check.
        int timecodeValue = ((timecode == null)) ? ((int) (-1)) : ((int) (haxe.lang.Runtime.toInt(timecode)));
        // Only the first call after construction or stop has an effect; later calls made while
        // started ignore their timecode.
        if (!this.started) {
            this.started = true;
            this.timecode = timecodeValue;
            // With no timer, the first request is sent right away; with one, its next tick calls
            // getTimeslot.
            if ((this.timer == null)) {
                this.getTimeslot();
            }

        }

    }


    /**
		Gets the data.
		
		* `onTimeslot(timeslot)` where `timeslot` is an instance of `xplayer.model.Timeslot`.
	**/
    public void getTimeslot() {
        // The service is wrapped in a one-element array so that the callbacks created here can
        // reach it, and read its fields as they are at that moment, when they run later.
        Array<ConnectService> holder = new Array<ConnectService>(new ConnectService[]{ this });
        // Only a strictly positive timecode selects the timestamp lookup; -1 and 0 both use the
        // current timeslot, which is also the only branch that schedules refreshes.
        if ((this.timecode > 0)) {
            Timeslot.fromTimestamp(this.timecode, ((Function) (new xplayer.service.ConnectService_getTimeslot_40__Fun(holder)) ), this.config.usePreprodAPI);
        }
        else {
            Timeslot.current(((Function) (new xplayer.service.ConnectService_getTimeslot_49__Fun(holder)) ), this.config.usePreprodAPI);
        }

    }


    /**
		Stops the service.
	**/
    public void stop() {
        // Stop also discards the timer, so a later start sends a new request immediately; a
        // response arriving after stop sees started as false and schedules no timer.
        if (this.started) {
            this.started = false;
            if ((this.timer != null)) {
                this.timer.stop();
                this.timer = null;
            }

        }

    }


    /**
     * Receives each non-null timeslot; the default set in the initializer ignores it.
     */
    public Function onTimeslot;
    /**
     * Timestamp given to start, or -1 when none was given.
     */
    public int timecode;
    /**
     * Refresh interval in seconds; it is multiplied by 1000 when the Timer is built.
     */
    public int refreshTime;
    public Timer timer;
    public Config config;
    public boolean started;
    /**
     * Last non-null timeslot received from either lookup.
     */
    public Timeslot currentTimeslot;
    /**
     * Reflective numeric setter: only the two int fields are handled here, and the cast truncates
     * the double, so 45.9 becomes 45; other names go to the parent.
     */
    public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
        switch (field) {
            case "timecode":
            {
                this.timecode = ((int) (value) );
                return value;
            }

            case "refreshTime":
            {
                this.refreshTime = ((int) (value) );
                return value;
            }

            default:
            {
                break;
            }

        }

        return super.__hx_setField_f(field, value, handleProperties);
    }


    /**
     * Reflective setter for boxed values, converting them with the runtime helpers; writing timer
     * or started this way does not go through start or stop.
     */
    public Object __hx_setField(java.lang.String field, Object value, boolean handleProperties) {
        switch (field) {
            case "timecode":
            {
                this.timecode = haxe.lang.Runtime.toInt(value);
                return value;
            }

            case "started":
            {
                this.started = haxe.lang.Runtime.toBool(value);
                return value;
            }

            case "refreshTime":
            {
                this.refreshTime = haxe.lang.Runtime.toInt(value);
                return value;
            }

            case "config":
            {
                this.config = ((Config) (Config) value );
                return value;
            }

            case "timer":
            {
                this.timer = ((Timer) (Timer) value );
                return value;
            }

            case "currentTimeslot":
            {
                this.currentTimeslot = ((Timeslot) (Timeslot) value );
                return value;
            }

            case "onTimeslot":
            {
                this.onTimeslot = ((Function) (Function) value );
                return value;
            }

            default:
            {
                break;
            }

        }

        return super.__hx_setField(field, value, handleProperties);
    }


    /**
     * Reflective getter: field names return their values, while method names return a Closure
     * bound to this instance.
     */
    public Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field) {
            case "timecode":
            {
                return this.timecode;
            }

            case "started":
            {
                return this.started;
            }

            case "refreshTime":
            {
                return this.refreshTime;
            }

            case "config":
            {
                return this.config;
            }

            case "getTimeslot":
            {
                return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("getTimeslot"));
            }

            case "stop":
            {
                return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("stop"));
            }

            case "start":
            {
                return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("start"));
            }

            case "timer":
            {
                return this.timer;
            }

            case "currentTimeslot":
            {
                return this.currentTimeslot;
            }

            case "onTimeslot":
            {
                return this.onTimeslot;
            }

            default:
            {
                break;
            }

        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    /**
     * Numeric getter for the two int fields, widened to double.
     */
    public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
        switch (field) {
            case "timecode":
            {
                return ((double) (this.timecode) );
            }

            case "refreshTime":
            {
                return ((double) (this.refreshTime) );
            }

            default:
            {
                break;
            }

        }

        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }


    /**
     * Dynamic method dispatch: start takes its timecode from the first dynamic argument, and all
     * three known methods return null.
     */
    public Object __hx_invokeField(java.lang.String field, Array dynargs) {
        switch (field) {
            case "getTimeslot":
            {
                this.getTimeslot();
                break;
            }

            case "stop":
            {
                this.stop();
                break;
            }

            case "start":
            {
                this.start(dynargs.__get(0));
                break;
            }

            default:
            {
                return super.__hx_invokeField(field, dynargs);
            }

        }

        return null;
    }


    /**
     * Adds every instance field name for reflection, then the parent's names.
     */
    public void __hx_getFields(Array<java.lang.String> baseArr) {
        baseArr.push("onTimeslot");
        baseArr.push("timecode");
        baseArr.push("config");
        baseArr.push("refreshTime");
        baseArr.push("timer");
        baseArr.push("started");
        baseArr.push("currentTimeslot");
        super.__hx_getFields(baseArr);
    }


}
