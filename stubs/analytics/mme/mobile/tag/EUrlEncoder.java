// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes a hit parameter for its URL. */
final class EUrlEncoder {
   static String encode(String value) {
      try {
         return value == null ? "" : URLEncoder.encode(value, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         throw new IllegalStateException(e);
      }
   }
}
