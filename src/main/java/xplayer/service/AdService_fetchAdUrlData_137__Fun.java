/*
 * Parses a raw ad-URL service response and routes the result to one of two callbacks. The argument
 * is turned into a string and passed to Json2AdUrlData.strToAdUrlData. A successful parse goes to
 * onData. If parsing throws, the error is unwrapped when it is a HaxeException and reported
 * through onError, and onData is then not called.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Std;

import xplayer.parser.json.Json2AdUrlData;

public class AdService_fetchAdUrlData_137__Fun extends Function {
    public AdService_fetchAdUrlData_137__Fun(Array<Function> onError1, Array<Function> onData1) {
        super(1, 0);
        this.onError1 = onError1;
        this.onData1 = onData1;
    }


    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        // When the dynamic slot holds the runtime's undefined marker, the argument was passed in
        // the numeric slot, so that slot is converted instead.
        String response = (__fn_dyn1 == haxe.lang.Runtime.undefined)?haxe.lang.Runtime.toString(__fn_float1):haxe.lang.Runtime.toString(__fn_dyn1);
        Object urlData = null;
        try {
            urlData = Json2AdUrlData.strToAdUrlData(response);
        }
        catch(Throwable caught) {
            Object e = caught;
            if ( (e instanceof HaxeException) ) {
                e = ((HaxeException) caught).obj;
            }

            this.onError1.__get(0).__hx_invoke1_o(0, ("could not parse ad urls service response " + Std.string(e)));
            return null;
        }

        this.onData1.__get(0).__hx_invoke1_o(0, urlData);
        return null;
    }

    public Array<Function> onError1;
    public Array<Function> onData1;

}
