// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

import android.content.Context;

import java.util.Timer;

/**
 * The tag's controller. The first hit of a batch goes at once; the ones that follow within
 * LIMITATION_DELAY ms wait, and EHitLimitation then sends the first, first info and last of them.
 */
final class ETagCtrl {
   private static final String BASE_TAG_VERSION = "4.2";
   static final long LIMITATION_DELAY = 1000;
   private static final ETagCtrl INSTANCE = new ETagCtrl();

   private final EHitManager hitManager = new EHitManager();
   private final Timer timer = new Timer("EHitLimitation", true);
   private boolean logEnabled;
   private boolean cdmTF1HasChanged;

   static String getBaseTagVersion() {
      return BASE_TAG_VERSION;
   }

   static ETagCtrl getInstance() {
      return INSTANCE;
   }

   EHitManager getHitmanager() {
      return hitManager;
   }

   boolean isLogEnabled() {
      return logEnabled;
   }

   void setLogEnabled(boolean enabled) {
      logEnabled = enabled;
   }

   void setCdmTF1HasChanged(boolean changed) {
      cdmTF1HasChanged = changed;
   }

   void newVideo() {
      synchronized (hitManager) {
         hitManager.getPendingHits().removeAllElements();
         hitManager.setFirstHitSent(false);
      }
   }

   void sendHit(ECntTagData cntTagData, EDeviceData deviceData, EHttpSender httpSender, ELogger logger, Context context) {
      hitManager.manageHit(new EHit(deviceData, cntTagData, httpSender, logger));
   }

   /** A streaming hit of the state and of the position the caller set, from a copy of the tag data. */
   void notifyEvent(EStmTagData stmTagData, EVideoState videoState, EStmPositionCallback position, EDeviceData deviceData, EHttpSender httpSender, ELogger logger, Context context) {
      stmTagData.setVideoCurrentState(videoState);
      if (position != null) stmTagData.setStmPositionCB(position);
      EStmTagData hitData = new EStmTagData(stmTagData.getSerial());
      hitData.copy(stmTagData);
      cdmTF1HasChanged = false;
      EHit hit = new EStmHit(deviceData, hitData, httpSender, logger);
      synchronized (hitManager) {
         if (hitManager.isFirstHitSent()) {
            hitManager.getPendingHits().add(hit);
            return;
         }
         hitManager.setFirstHitSent(true);
      }
      hitManager.manageHit(hit);
      timer.schedule(new EHitLimitation(), LIMITATION_DELAY);
   }
}
