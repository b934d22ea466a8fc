package mme.mobile.tag;

import java.util.Iterator;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Timer task that drains the hit manager's pending hits. A single hit is sent as is. With several,
 * only the first, the first EInfoHit and the last are sent, and the rest are dropped.
 */
public class EHitLimitation extends TimerTask
{
   @Override
   public void run()
   {

      // boolean used to know if an info hit has already been sent
      boolean onlyOnePauseSend = false;
      EHit pendingHit = null;
      try {
         // List used to store pending hit
         Vector<EHit> pendingHitsV = null;
         if ((ETagCtrl.getInstance() != null) && (ETagCtrl.getInstance().getHitmanager() != null)) {

            // get all the pending hits from the hit manager
            synchronized (ETagCtrl.getInstance().getHitmanager()) {
               pendingHitsV = ETagCtrl.getInstance().getHitmanager().getPendingHits();
               int nbPendingHit = pendingHitsV.size();
               if (nbPendingHit == 1) {
                  // if there are only one pending hit, it can be directly sent
                  if (!pendingHitsV.isEmpty()) {
                     pendingHit = pendingHitsV.lastElement();
                     pendingHitsV.removeAllElements();
                     ETagCtrl.getInstance().getHitmanager().setPendingHits(pendingHitsV);
                  }
                  ETagCtrl.getInstance().getHitmanager().manageHit(pendingHit);
               } else if (nbPendingHit > 1) {
                  // if there are more than one pending hits, send only the
                  // first, the last and the first info hit, and drop the others

                  int index = 1;
                  // Example: with 4 pending hits where only the 3rd is an EInfoHit, hits 1, 3 and
                  // 4 are sent and hit 2 is dropped.
                  Iterator<EHit> iterator = pendingHitsV.iterator();
                  while (iterator.hasNext()) {
                     pendingHit = iterator.next();
                     // the first hit is sent
                     if (index == 1) {
                        ETagCtrl.getInstance().getHitmanager().manageHit(pendingHit);
                        onlyOnePauseSend = pendingHit instanceof EInfoHit;
                     }
                     
                     // only the first info hit is sent
                     else if (onlyOnePauseSend==false && pendingHit instanceof EInfoHit) {
                        ETagCtrl.getInstance().getHitmanager().manageHit(pendingHit);
                        onlyOnePauseSend = true;
                     }
                     // the last hit is sent
                     else if (index == nbPendingHit) {
                        ETagCtrl.getInstance().getHitmanager().manageHit(pendingHit);
                     }
                     index++;
                  }
                  pendingHitsV.removeAllElements();
               }
               // firstHitSent FLAG is reset
               ETagCtrl.getInstance().getHitmanager().setFirstHitSent(false);
            }
         }
      } catch (Exception e) {
         // The catch keeps exceptions from escaping run(), which would stop the Timer thread and
         // every later tick.
         System.out.println("exception:" + e.toString());
      }
   }
}
