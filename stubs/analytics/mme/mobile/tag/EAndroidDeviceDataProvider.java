// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

import android.os.Build;

/** The device data of Android. */
final class EAndroidDeviceDataProvider implements EDeviceData {
   private static final EAndroidDeviceDataProvider INSTANCE = new EAndroidDeviceDataProvider();

   static EAndroidDeviceDataProvider getInstance() {
      return INSTANCE;
   }

   @Override
   public String getOsName() {
      return "Android";
   }

   @Override
   public String getOsVersion() {
      return Build.VERSION.RELEASE == null ? "-1" : Build.VERSION.RELEASE;
   }
}
