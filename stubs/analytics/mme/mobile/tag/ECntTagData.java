// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

/** Tag data of a content (page) hit. */
public final class ECntTagData extends ETagData {
   public ECntTagData(String serial) throws NullPointerException, EEmptyStringException {
      super(serial);
   }
}
