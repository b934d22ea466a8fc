// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

import android.util.Log;

/** Logs to Android's log while the tag's log is enabled. */
final class EAndroidLogger implements ELogger {
   private static final EAndroidLogger INSTANCE = new EAndroidLogger();

   static EAndroidLogger getInstance() {
      return INSTANCE;
   }

   @Override
   public void log(String message) {
      if (ETagCtrl.getInstance().isLogEnabled()) Log.d("estat", message);
   }
}
