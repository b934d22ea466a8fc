/*
 * Callback that parses a JSON response body and accepts it only when its code field is the string
 * "200" and a message is present. It then URL-decodes that message and passes it to the function
 * in slot 0 of onData1. Any other body reports a String to slot 0 of onError1: the message if
 * there is one, otherwise the raw body.
 */
package xplayer.service;

import haxe.format.JsonParser;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.StringTools;

public class MediaService_fetchMediaFileUrl_253__Fun extends Function {
  public Array<Function> onError1;
  public Array<Function> onData1;
  
  public MediaService_fetchMediaFileUrl_253__Fun(Array<Function> onError1, Array<Function> onData1) {
    super(1, 0);
    this.onError1 = onError1;
    this.onData1 = onData1;
  }
  
  
  @Override
  public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
    String data = (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (Runtime.toString(((double) (__fn_float1)))) : (Runtime.toString(__fn_dyn1));
    String realURL = null;
    try{
        Object jsonData = new JsonParser(Runtime.toString(data)).parseRec();
        // Only a "200" code with a message is a success; the message then holds the URL
        if (( ! (Runtime.toString(Runtime.getField(jsonData, "code", true)) != null) ||  ! Runtime.valEq(Runtime.toString(Runtime.getField(jsonData, "code", true)), "200") ) || (Runtime.toString(Runtime.getField(jsonData, "message", true)) == null)) {
          // Throwing a String hands control to the catch below, which reports it; for example a
          // body with code "404" and message "not found" reports "not found".
          throw HaxeException.wrap(((Runtime.toString(Runtime.getField(jsonData, "message", true)) != null) ? Runtime.toString(Runtime.getField(jsonData, "message", true)) : data));
        }
        realURL = Runtime.toString(Runtime.getField(jsonData, "message", true));
    }
    catch(java.lang.Throwable __temp_catchallException1){
      Object __temp_catchall1 = __temp_catchallException1;
      if ( __temp_catchall1 instanceof HaxeException ) {
        __temp_catchall1 = ((HaxeException) (__temp_catchallException1) ).obj;
      }
      // Only String payloads go to onError1; any other failure is rethrown to the caller, wrapped.
      if ( ! (__temp_catchall1 instanceof String) ) {
        throw HaxeException.wrap(__temp_catchallException1);
      }
      {
        String error = Runtime.toString(__temp_catchall1);
        this.onError1.__get(0).__hx_invoke1_o(((double) (0) ), error);
        return null;
      }
      
    }
    
    // Runs outside the try, so a failure while decoding propagates to the caller instead of
    // reaching onError1.
    realURL = StringTools.urlDecode(realURL);
    onData1.__get(0).__hx_invoke2_o(((double) (0) ), realURL, ((double) (0) ), ((Object) (Runtime.undefined) ));
    return null;
  }
  
  
}
