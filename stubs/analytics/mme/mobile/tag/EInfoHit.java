// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

/** A hit that only informs (of a pause): EHitLimitation sends the first one of a batch. */
class EInfoHit extends EHit {
   EInfoHit(EDeviceData deviceData, ETagData tagData, EHttpSender httpSender, ELogger logger) throws NullPointerException {
      super(deviceData, tagData, httpSender, logger);
   }
}
