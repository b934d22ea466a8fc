// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

import java.util.Vector;

/** The hits waiting to be sent, and whether the first hit of the current batch has gone. */
final class EHitManager {
   private Vector<EHit> pendingHits = new Vector<EHit>();
   private boolean firstHitSent;

   synchronized Vector<EHit> getPendingHits() {
      return pendingHits;
   }

   synchronized void setPendingHits(Vector<EHit> pendingHits) {
      this.pendingHits = pendingHits;
   }

   synchronized boolean isFirstHitSent() {
      return firstHitSent;
   }

   synchronized void setFirstHitSent(boolean firstHitSent) {
      this.firstHitSent = firstHitSent;
   }

   void manageHit(EHit hit) {
      if (hit != null) hit.send();
   }
}
