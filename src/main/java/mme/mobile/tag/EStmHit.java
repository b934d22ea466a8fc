/*
 * Builds the query string and the debug log text for one streaming hit from an EStmTagData and the
 * device data. toUrl and toLog each start from the buffer the EHit base class returns and append
 * the video, player, UI-level, hit and platform fields after it. Both read the tag data while
 * holding its monitor, so a hit built on one thread sees one consistent set of values even while
 * setters run on another. In the URL, empty text fields become "-", while the log prints raw
 * values.
 */
package mme.mobile.tag;

final class EStmHit extends EHit
{
// Streaming hit specific constants
   private static final String PARAM_PROVIDER = "dom";
   /**
    * Query parameter keys, written into the URL in toUrl's order rather than the order they are
    * declared here.
    */
   private static final String PARAM_VI       = "cmsVI";
   private static final String PARAM_SN       = "cmsSN";
   private static final String PARAM_GR       = "cmsGR";
   private static final String PARAM_DU       = "cmsDU";
   private static final String PARAM_ST       = "cmsST";
   private static final String PARAM_PS       = "cmsPS";
   private static final String PARAM_PO       = "cmsPO";
   private static final String PARAM_OP       = "cmsOP";
   private static final String PARAM_SD       = "cmsSD";
   private static final String PARAM_S1       = "cmsS1";
   private static final String PARAM_S2       = "cmsS2";
   private static final String PARAM_S3       = "cmsS3";
   private static final String PARAM_S4       = "cmsS4";
   private static final String PARAM_S5       = "cmsS5";
   private static final String PARAM_PROJ12014= "cdmTF12014";
   private static final String PARAM_EV       = "cmsEV";
   private static final String PARAM_RK       = "cmsRK";

   /**
    * These four keys are filled from the inherited deviceData and constants, not from the
    * streaming tag data.
    */
   private static final String PARAM_PL       = "cmsPL";
   private static final String PARAM_PV       = "cmsPV";
   private static final String PARAM_ME       = "cmsME";
   private static final String PARAM_MV       = "cmsMV";


   // Streaming hit style version
   private static final String STREAMING_HIT_STYLE_VERSION = "2.2";

   /**
    * Hands all four collaborators to the EHit base class; this subclass keeps no state of its own
    * beyond them.
    */
   EStmHit(EDeviceData deviceData, EStmTagData stmTagData, EHttpSender hs, ELogger logger) throws NullPointerException {
      super(deviceData, stmTagData, hs, logger);
   }

   /**
    * Appends the streaming parameters to the base URL, each as "&key=value" with the value
    * URL-encoded, so the base part must come first.
    */
   @Override
   StringBuffer toUrl() {
      StringBuffer url = super.toUrl();
      EStmTagData stmTagData = (EStmTagData)tagData;
      // Holding the tag data's monitor across all these reads keeps a concurrent synchronized
      // setter from changing state or position halfway through, for example between cmsST and
      // cmsPS.
      synchronized (stmTagData) {
         url.append("&").append(PARAM_VI).append("=").append(EUrlEncoder.encode(stmTagData.getVideoID()));
         // An empty name, gender or provider is sent as "-" so the key never has a blank value;
         // for example, name "" gives "cmsSN=-" and name "News" gives "cmsSN=News".
         url.append("&").append(PARAM_SN).append("=").append(
                     EUrlEncoder.encode( (stmTagData.getVideoName().equals("")) ?
                                        "-" : stmTagData.getVideoName()));
         url.append("&").append(PARAM_GR).append("=").append(
                     EUrlEncoder.encode( (stmTagData.getVideoGender().equals("")) ?
                                        "-" : stmTagData.getVideoGender()));
         url.append("&").append(PARAM_PROVIDER).append("=").append(
                     EUrlEncoder.encode( (stmTagData.getVideoProvider().equals("")) ?
                                        "-" : stmTagData.getVideoProvider()));
         // Numeric fields go through String.valueOf before encoding, so a duration of 0 is sent as
         // "cmsDU=0" rather than being replaced by "-".
         url.append("&").append(PARAM_DU).append("=").append(EUrlEncoder.encode(String.valueOf(stmTagData.getVideoDuration())));
         // States are sent as their getValue() numbers, current state under cmsST and previous
         // state under cmsPS.
         url.append("&").append(PARAM_ST).append("=").append(EUrlEncoder.encode(String.valueOf(stmTagData.getVideoCurrentState().getValue())));
         url.append("&").append(PARAM_PS).append("=").append(EUrlEncoder.encode(String.valueOf(stmTagData.getVideoLastState().getValue())));
         url.append("&").append(PARAM_PO).append("=").append(EUrlEncoder.encode(String.valueOf(stmTagData.getVideoCurrentPosition())));
         url.append("&").append(PARAM_OP).append("=").append(EUrlEncoder.encode(String.valueOf(stmTagData.getVideoLastPosition())));
         url.append("&").append(PARAM_SD).append("=").append(EUrlEncoder.encode(String.valueOf(stmTagData.getVideoVolume())));
         // getUILevel3 returns the level1 field and getUILevel1 returns level3, so cmsS1 carries
         // level1, cmsS2 level2 and cmsS3 level3.
         url.append("&").append(PARAM_S1).append("=").append(EUrlEncoder.encode(
                                                                                  (stmTagData.getUILevel3().equals("")) ?
                                                                                  "-" : stmTagData.getUILevel3()));
         url.append("&").append(PARAM_S2).append("=").append(EUrlEncoder.encode(
                                                                   (stmTagData.getUILevel2().equals("")) ?
                                                                   "-" : stmTagData.getUILevel2()));
         url.append("&").append(PARAM_S3).append("=").append(EUrlEncoder.encode(
                                                                   (stmTagData.getUILevel1().equals("")) ?
                                                                   "-" : stmTagData.getUILevel1()));
         url.append("&").append(PARAM_S4).append("=").append(EUrlEncoder.encode(
                                                                   (stmTagData.getUILevel4().equals("")) ?
                                                                   "-" : stmTagData.getUILevel4()));
         url.append("&").append(PARAM_S5).append("=").append(EUrlEncoder.encode(
                                                                   (stmTagData.getUILevel5().equals("")) ?
                                                                   "-" : stmTagData.getUILevel5()));
         url.append("&").append(PARAM_PROJ12014).append("=").append(EUrlEncoder.encode(
                                                                              (stmTagData.getCdmTF12014().equals("")) ?
                                                                              "-" : stmTagData.getCdmTF12014()));
         // The hit mode is sent through toString(); the rank is sent as a number, so an unset rank
         // goes out as "cmsRK=-1".
         url.append("&").append(PARAM_EV).append("=").append(EUrlEncoder.encode(stmTagData.getHitMode().toString()));
         url.append("&").append(PARAM_RK).append("=").append(EUrlEncoder.encode(String.valueOf(stmTagData.getHitRank())));
         
         // An empty OS name becomes "-", the same rule as for the text fields above.
         url.append("&").append(PARAM_PL).append("=").append(EUrlEncoder.encode((deviceData.getOsName().equals("")) ?
                 "-" : deviceData.getOsName()));
         
         // For the OS version, "-1" is the value replaced by "-", not the empty string.
         url.append("&").append(PARAM_PV).append("=").append(EUrlEncoder.encode(("-1".equals(deviceData.getOsVersion())) ?
                 "-" : deviceData.getOsVersion()));
         
         // cmsME is always sent as "-" and does not depend on any data.
         url.append("&").append(PARAM_ME).append("=").append(EUrlEncoder.encode("-"));
         
         // cmsMV always carries this class's fixed style version, "2.2".
         url.append("&").append(PARAM_MV).append("=").append(EUrlEncoder.encode(STREAMING_HIT_STYLE_VERSION));
         
      }
      // Returns the same buffer the base class produced, now with the streaming parameters
      // appended.
      return url;
   }


   /**
    * Appends one "LABEL : value" line per streaming field to the base log text.
    */
   @Override
   StringBuffer toLog() {
      // The log shows raw values: empty strings are not replaced by "-".
      StringBuffer log = super.toLog();
      EStmTagData stmTagData = (EStmTagData)tagData;
      // Locks the tag data for the same reason as toUrl, so the logged fields come from one
      // consistent snapshot.
      synchronized (stmTagData) {
         log.append("ID").append(" : ");
         log.append(stmTagData.getVideoID()).append("\n");
         log.append("NAME").append(" : ");
         log.append(stmTagData.getVideoName()).append("\n");
         log.append("GENDER").append(" : ");
         log.append(stmTagData.getVideoGender()).append("\n");
         log.append("PROVIDER").append(" : ");
         log.append(stmTagData.getVideoProvider()).append("\n");
         log.append("DURATION").append(" : ");
         log.append(stmTagData.getVideoDuration()).append("\n");
         log.append("CUR STATE").append(" : ");
         // States are printed through their string form, while the URL uses their getValue()
         // numbers.
         log.append(stmTagData.getVideoCurrentState()).append("\n");
         log.append("PREV STATE").append(" : ");
         log.append(stmTagData.getVideoLastState()).append("\n");
         log.append("CUR POS").append(" : ");
         log.append(stmTagData.getVideoCurrentPosition()).append("\n");
         log.append("PREV POS").append(" : ");
         log.append(stmTagData.getVideoLastPosition()).append("\n");
         log.append("VOLUME").append(" : ");
         log.append(stmTagData.getVideoVolume()).append("\n");
         // The UI LEVEL lines print the getUILevelN getters, so "UI LEVEL1" shows the level3 field
         // and "UI LEVEL3" shows level1.
         log.append("UI LEVEL1").append(" : ");
         log.append(stmTagData.getUILevel1()).append("\n");
         log.append("UI LEVEL2").append(" : ");
         log.append(stmTagData.getUILevel2()).append("\n");
         log.append("UI LEVEL3").append(" : ");
         log.append(stmTagData.getUILevel3()).append("\n");
         log.append("UI LEVEL4").append(" : ");
         log.append(stmTagData.getUILevel4()).append("\n");
         log.append("UI LEVEL5").append(" : ");
         log.append(stmTagData.getUILevel5()).append("\n");
         log.append("CDM TF1 2014").append(" : ");
         log.append(stmTagData.getCdmTF12014()).append("\n");
         log.append("HIT MODE").append(" : ");
         log.append(stmTagData.getHitMode()).append("\n");
         log.append("HIT RANK").append(" : ");
         log.append(stmTagData.getHitRank()).append("\n");
      }
      return log;
   }
}
