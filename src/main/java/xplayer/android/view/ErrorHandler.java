/*
 * Two-argument player error callback: it marks the Video as Error and raises its error event with
 * a payload built from the error code's text and the extra value.
 */
package xplayer.android.view;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

import tv.wat.playersdk.haxe.PlayerView;

public class ErrorHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public ErrorHandler(Array<Video> videoRef)
  {
    super(2, 0);
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke2_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2)
  {
    int extra;
  	// Each argument arrives as a double/Object pair; when the Object slot holds Runtime.undefined
  	// the number was passed in the double slot, otherwise it is converted from the Object.
  	if (__fn_dyn2 == Runtime.undefined) {
      extra = (int)__fn_float2;
    } else {
      extra = Runtime.toInt(__fn_dyn2);
    }
  	int whatL;
    if (__fn_dyn1 == Runtime.undefined) {
      whatL = (int)__fn_float1;
    } else {
      whatL = Runtime.toInt(__fn_dyn1);
    }
    String what = PlayerView.errorString(whatL);
    
    this.videoRef.__get(0).currentPlayingState = VideoPlayingState.Error;
    // The payload holds a fixed code string, the description from PlayerView.errorString and extra
    // as a Double.
    this.videoRef.__get(0).onErrorEvent("Erreur de lecture du flux vid\u00e9o", new DynamicObject(new Array<String>(new String[] { "code", "description" }), new Array<Object>(new Object[] { "503", what }), new Array<String>(new String[] { "extra" }), new Array<Object>(new Object[] { Double.valueOf(extra) })));
    
    return Boolean.valueOf(false);
  }
}
