package mme.mobile.tag;

import android.content.Context;
import android.util.Log;

/**
 * Static Android entry point. Each call adds the Android device data provider, HTTP sender and
 * logger, then hands the work to the shared ETagCtrl singleton.
 */
public final class EAndroidTagCtrl
{
   // Android Tag specific constants
   private static final String ANDROID_TAG_NUM_VERSION = "4.2.2";
   /**
    * This text is only used by getTagVersion. Hits carry just ANDROID_TAG_NUM_VERSION, for example
    * "eStat version : 4.2.2 (" + base version + ")".
    */
   private static final String ANDROID_TAG_VERSION = "eStat version : " +
                                                     ANDROID_TAG_NUM_VERSION;

   public static final String getTagVersion() {
      return ANDROID_TAG_VERSION + " (" + ETagCtrl.getBaseTagVersion() + ")";
   }

   /**
    * Enables or disables the log
    */
   public static final void setLogEnabled(boolean enabled) {
      ETagCtrl.getInstance().setLogEnabled(enabled);
   }
   
   /**
    * Notifies the tag that a new video has to be tagged for streaming.
    */
   public static final void newVideo() {
      Log.d("estat", "EAndroidTagCtrl newVideo");
      ETagCtrl.getInstance().newVideo();
   }

   /**
    * Notifies the eStat tag that a content hit has to be sent
    * @param cntTagData The content tag data
    * @param ctx The current context
    * @exception NullPointerException This exception is thrown when
    * one of the parameters is null
    */
   public static final void sendHit(ECntTagData cntTagData, Context ctx) throws NullPointerException {
      EParamChecker.checkPointer(cntTagData, "Content tag data");
      EParamChecker.checkPointer(ctx, "Context");

      // The tag version is added into the data tag
      cntTagData.setTagVersion(ANDROID_TAG_NUM_VERSION);

      // The custom http information of the tag data is handed to the sender
      EAndroidHttpSender.getInstance().SetCustomHttpInfo(cntTagData);

      // This runs after the version and custom HTTP info are set, so the hit is built with both.
      // It passes the application context, not the caller's context, so anything kept downstream
      // is tied to the application.
      ETagCtrl.getInstance().sendHit(
      cntTagData,
      EAndroidDeviceDataProvider.getInstance(),
      EAndroidHttpSender.getInstance(),
      EAndroidLogger.getInstance(),
      ctx.getApplicationContext()
      );
   }

   /**
    * Notifies the eStat tag that a streaming hit has to be sent
    * @param stmTagData The streaming tag data
    * @param videoState The current video state
    * @param position The current video position callback
    * @param ctx The current context
    * @exception NullPointerException This exception is thrown when
    * one of the parameters is null
    */
   public static final void notifyEvent(EStmTagData stmTagData, EVideoState videoState, EStmPositionCallback position, Context ctx) throws NullPointerException {
      EParamChecker.checkPointer(stmTagData, "Streaming tag data");
      // position is not checked and is passed on as given, so a null callback reaches ETagCtrl.
      EParamChecker.checkPointer(videoState, "Video state");
      EParamChecker.checkPointer(ctx, "Context");
      
      // The tag version is added into the data tag
      stmTagData.setTagVersion(ANDROID_TAG_NUM_VERSION);
      
      // The custom http information of the tag data is handed to the sender
      EAndroidHttpSender.getInstance().SetCustomHttpInfo(stmTagData);

      // If getInstance throws, the trace is printed and the event is still forwarded with a null
      // device data provider.
      EAndroidDeviceDataProvider edp = null;
      try {
          edp = EAndroidDeviceDataProvider.getInstance();
      } catch (Exception e) {
          e.printStackTrace();
      }

      ETagCtrl.getInstance().notifyEvent(
      stmTagData,
      videoState,
      position,
      edp,
      EAndroidHttpSender.getInstance(),
      EAndroidLogger.getInstance(),
      ctx.getApplicationContext()
      );
   }
}
