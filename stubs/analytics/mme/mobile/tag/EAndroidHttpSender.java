// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

import android.util.Log;

/** Writes the URL of each hit to Android's log in place of sending it. */
final class EAndroidHttpSender implements EHttpSender {
   private static final EAndroidHttpSender INSTANCE = new EAndroidHttpSender();

   private String applicationInfo = "";

   static EAndroidHttpSender getInstance() {
      return INSTANCE;
   }

   /** The application named in the hits' HTTP information. */
   void SetCustomHttpInfo(ETagData tagData) {
      applicationInfo = tagData.getApplicationName() + "/" + tagData.getApplicationVersion();
   }

   @Override
   public void send(String url) {
      Log.i("estat", "hit not sent (" + applicationInfo + "): " + url);
   }
}
