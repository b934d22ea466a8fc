// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

/** Checks of the parameters given to the tag. */
final class EParamChecker {
   static void checkPointer(Object value, String name) throws NullPointerException {
      if (value == null) throw new NullPointerException(name + " is null");
   }

   static void checkString(String value, String name) throws NullPointerException, EEmptyStringException {
      checkPointer(value, name);
      if (value.length() == 0) throw new EEmptyStringException(name);
   }

   static void checkPositive(int value, String name) throws IllegalArgumentException {
      if (value < 0) throw new IllegalArgumentException(name + " is negative: " + value);
   }

   static void checkRange(int value, int min, int max, String name) throws IllegalArgumentException {
      if (value < min || value > max) throw new IllegalArgumentException(name + " is out of [" + min + ", " + max + "]: " + value);
   }
}
