// Stand-in for a class of the audience-measurement SDK mme.mobile.tag (not served by any registry),
// written from its callers: it records the hits that would be sent and sends nothing.
package mme.mobile.tag;

/** A hit: its URL (parameters of the tag data and device) and its log. */
class EHit {
   protected final EDeviceData deviceData;
   protected final ETagData tagData;
   private final EHttpSender httpSender;
   private final ELogger logger;

   EHit(EDeviceData deviceData, ETagData tagData, EHttpSender httpSender, ELogger logger) throws NullPointerException {
      EParamChecker.checkPointer(tagData, "Tag data");
      this.deviceData = deviceData;
      this.tagData = tagData;
      this.httpSender = httpSender;
      this.logger = logger;
   }

   StringBuffer toUrl() {
      return new StringBuffer("?serial=").append(EUrlEncoder.encode(tagData.getSerial()))
            .append("&tv=").append(EUrlEncoder.encode(tagData.getTagVersion()))
            .append("&app=").append(EUrlEncoder.encode(tagData.getApplicationName()))
            .append("&appv=").append(EUrlEncoder.encode(tagData.getApplicationVersion()));
   }

   StringBuffer toLog() {
      return new StringBuffer("SERIAL : ").append(tagData.getSerial()).append("\n");
   }

   void send() {
      if (httpSender != null) httpSender.send(toUrl().toString());
      if (logger != null) logger.log(toLog().toString());
   }
}
