/*
 * Callback that turns its single argument into a URL string and forwards it, with an undefined
 * second argument, to whatever function sits in slot 0 of onData1 when it runs.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class MediaService_fetchLiveUrl_324__Fun extends Function {
  public Array<Function> onData1;
  
  public MediaService_fetchLiveUrl_324__Fun(Array<Function> onData1) {
    super(1, 0);
    this.onData1 = onData1;
  }
  
  
  @Override
  public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
    // A value passed through the numeric slot arrives with the object slot set to undefined, so
    // the number is converted to text instead.
    String url = (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (Runtime.toString(((double) (__fn_float1)))) : (Runtime.toString(__fn_dyn1));
    onData1.__get(0).__hx_invoke2_o(((double) (0) ), url, ((double) (0) ), ((Object) (Runtime.undefined) ));
    return null;
  }
  
  
}
