// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

/** The video states a streaming hit reports. */
public enum EVideoState {
   UNDEFINED, PLAYING, STOPPED, PAUSED, CLOSED, MEDIA_ENDED, SEEKING;

   /** The code sent in the hit. */
   public int getValue() {
      return ordinal();
   }
}
