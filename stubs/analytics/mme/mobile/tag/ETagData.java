// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

/** What every hit carries: the serial it is counted under, the tag and the application. */
abstract class ETagData {
   private String serial;
   private String tagVersion = "";
   private String applicationName = "";
   private String applicationVersion = "";

   ETagData(String serial) throws NullPointerException, EEmptyStringException {
      EParamChecker.checkString(serial, "Serial");
      this.serial = serial;
   }

   void copy(ETagData tagData) {
      serial = tagData.serial;
      tagVersion = tagData.tagVersion;
      applicationName = tagData.applicationName;
      applicationVersion = tagData.applicationVersion;
   }

   final synchronized String getSerial() {
      return serial;
   }

   final synchronized String getTagVersion() {
      return tagVersion;
   }

   final synchronized String getApplicationName() {
      return applicationName;
   }

   final synchronized String getApplicationVersion() {
      return applicationVersion;
   }

   final synchronized void setTagVersion(String tagVersion) {
      this.tagVersion = tagVersion;
   }

   public final synchronized void setApplicationName(String applicationName) {
      this.applicationName = applicationName == null ? "" : applicationName;
   }

   public final synchronized void setApplicationVersion(String applicationVersion) {
      this.applicationVersion = applicationVersion == null ? "" : applicationVersion;
   }
}
