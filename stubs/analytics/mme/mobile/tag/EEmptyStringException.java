// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

/** A string parameter that must not be empty is. */
public class EEmptyStringException extends IllegalArgumentException {
   EEmptyStringException(String name) {
      super(name + " is empty");
   }
}
