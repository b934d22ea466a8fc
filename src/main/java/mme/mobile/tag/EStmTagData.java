/*
 * Holds the mutable description of one streamed video: its ID, text labels, duration, player state
 * and position, volume, five UI levels, a cdmTF12014 value and the hit mode and rank, on top of
 * the ETagData base. Every getter and setter is synchronized on the instance, and EStmHit also
 * locks the same instance while it reads, so readers see whole updates. Setting the current state
 * or position moves the old value into the "last" field, so each call records one transition. copy
 * and majOldPosition move data between two instances. Changing cdmTF12014 raises a flag on the
 * ETagCtrl singleton.
 */
package mme.mobile.tag;

import java.util.Random;

/**
 * The class used to store streaming tag data information
 */
public final class EStmTagData extends ETagData
{
// Streaming tag data default constants
   static final String DEFAULT_VIDEO_NAME            = "";
   static final String DEFAULT_VIDEO_GENDER          = "";
   static final String DEFAULT_VIDEO_PROVIDER        = "";
   static final int    DEFAULT_VIDEO_DURATION        = 0;
   static final EVideoState DEFAULT_VIDEO_CURRENT_STATE = EVideoState.UNDEFINED;
   static final EVideoState DEFAULT_VIDEO_LAST_STATE    = EVideoState.UNDEFINED;
   static final int    DEFAULT_VIDEO_CURRENT_POSITION = 0;
   static final int    DEFAULT_VIDEO_LAST_POSITION    = 0;
   /**
    * The volume default of 100 is the top of the 0..100 range that setVideoVolume enforces.
    */
   static final int    DEFAULT_VIDEO_VOLUME           = 100;
   static final String DEFAULT_LEVEL_1               = "";
   static final String DEFAULT_LEVEL_2               = "";
   static final String DEFAULT_LEVEL_3               = "";
   static final String DEFAULT_LEVEL_4               = "";
   static final String DEFAULT_LEVEL_5               = "";
   static final String DEFAULT_CDMTF12014            = "";
   static final EHitMode DEFAULT_HIT_MODE            = EHitMode.STATE;
   /**
    * The rank stays -1 until setHitRank is called, and EStmHit then sends it as cmsRK=-1.
    */
   static final int    DEFAULT_HIT_RANK              = -1;

   // Streaming Tag data
   private String video_id = generateID();
   private String video_name;
   private String video_gender;
   private String video_provider;
   private int video_duration;

   // Video player information
   private EVideoState video_cur_state;
   private EVideoState video_last_state;
   private int video_cur_position;
   private int video_last_position;
   private int video_volume;

   // UI hierarchy
   private String level1;
   /**
    * Each of level1, level2 and level3 is reached by two names: setLevelN/getLevelN access field
    * levelN, while the UILevel accessors map UILevel1 to level3, UILevel2 to level2 and UILevel3
    * to level1.
    */
   private String level2;
   private String level3;
   private String level4;
   private String level5;
   
   /**
    * Reference to the provider of the video current position
    */
   private EStmPositionCallback stmPositionCB;

   // cdmTF12014 information
   private String cdmTF12014;

   // Hit information
   private EHitMode hit_mode;
   private int hit_rank;

   /**
    * Generates the data tag ID
    * @return Data tag ID as a string
    */
   static final String generateID() {
      // Builds a new Random on each call, takes the absolute value of its next long, reduces it
      // modulo the constant and returns the decimal string, so two instances get different random
      // IDs.
      return String.valueOf( Math.abs( (new Random() ).nextLong()) % 638111881101312000L);
   }

   /**
    * Constructor
    * @param styleVersion The style version
    */
   public EStmTagData(String styleVersion) throws NullPointerException,
   EEmptyStringException {
      // The base constructor handles the style version; its declared exceptions cover a null or
      // empty version.
      super(styleVersion);

      // Fields are assigned directly here, so setCdmTF12014's change notification and the setters'
      // checks do not run during construction.
      video_name = DEFAULT_VIDEO_NAME;
      video_gender = DEFAULT_VIDEO_GENDER;
      video_provider = DEFAULT_VIDEO_PROVIDER;
      video_duration = DEFAULT_VIDEO_DURATION;
      video_cur_state = DEFAULT_VIDEO_CURRENT_STATE;
      video_last_state = DEFAULT_VIDEO_LAST_STATE;
      video_cur_position = DEFAULT_VIDEO_CURRENT_POSITION;
      video_last_position = DEFAULT_VIDEO_LAST_POSITION;
      video_volume = DEFAULT_VIDEO_VOLUME;
      level1 = DEFAULT_LEVEL_1;
      level2 = DEFAULT_LEVEL_2;
      level3 = DEFAULT_LEVEL_3;
      level4 = DEFAULT_LEVEL_4;
      level5 = DEFAULT_LEVEL_5;
      cdmTF12014 = DEFAULT_CDMTF12014;
      hit_mode = DEFAULT_HIT_MODE;
      hit_rank = DEFAULT_HIT_RANK;
   }

   /**
    * Copies content of an existing streaming tag data into the current one
    * @param stmTagData The streaming tag data to be copied
    */
   final void copy(EStmTagData stmTagData) throws NullPointerException,
   IllegalArgumentException {
      // Copies every streaming field by assignment after the base fields, and stmPositionCB is
      // left as it was.
      EParamChecker.checkPointer(stmTagData, "Streaming tag data");

      // The base part is copied first, so anything super.copy throws stops the copy before any
      // streaming field changes.
      super.copy(stmTagData);
      // The ID is copied too, so afterwards both objects report the same video ID.
      video_id = stmTagData.video_id;
      video_name = stmTagData.video_name;
      video_gender = stmTagData.video_gender;
      video_provider = stmTagData.video_provider;
      video_duration = stmTagData.video_duration;
      video_cur_state = stmTagData.video_cur_state;
      video_last_state = stmTagData.video_last_state;
      video_cur_position = stmTagData.video_cur_position;
      video_last_position = stmTagData.video_last_position;
      video_volume = stmTagData.video_volume;
      level1 = stmTagData.level1;
      level2 = stmTagData.level2;
      level3 = stmTagData.level3;
      level4 = stmTagData.level4;
      level5 = stmTagData.level5;
      cdmTF12014 = stmTagData.cdmTF12014;
      hit_mode = stmTagData.hit_mode;
      hit_rank = stmTagData.hit_rank;
   }

   /**
    * Raises video_last_position to the current position of the given tag data
    * when that one is further
    * @param stmTagData The streaming tag data with the same serial
    */
   final void majOldPosition(EStmTagData stmTagData) throws NullPointerException,
   IllegalArgumentException {
      // Only ever raises video_last_position, using the other object's current position.
      EParamChecker.checkPointer(stmTagData, "Streaming tag data");

      // Mixing data from different serials is rejected with IllegalArgumentException before any
      // field is touched.
      if (getSerial().equals(stmTagData.getSerial()) == false) {
         throw new IllegalArgumentException();
      }
      // For example, if last is 30 and the other's current position is 45, last becomes 45; if the
      // other's current is 20, last stays 30.
      if (video_last_position < stmTagData.getVideoCurrentPosition())
         video_last_position = stmTagData.getVideoCurrentPosition();
   }

   /*
    * GETTERS
    */
   final synchronized String getVideoID() {
      return video_id;
   }
   /**
    * The getters share the instance monitor with the setters and with EStmHit's synchronized
    * blocks, so a reader never sees a half-finished update.
    */
   public final synchronized String getVideoName() {
      return video_name;
   }
   public final synchronized String getVideoGender() {
      return video_gender;
   }
   public final synchronized String getVideoProvider() {
      return video_provider;
   }
   public final synchronized int getVideoDuration() {
      return video_duration;
   }
   final synchronized EVideoState getVideoCurrentState() {
      return video_cur_state;
   }
   final synchronized EVideoState getVideoLastState() {
      return video_last_state;
   }
   public final synchronized int getVideoCurrentPosition() {
      return video_cur_position;
   }
   final synchronized int getVideoLastPosition() {
      return video_last_position;
   }
   public final synchronized int getVideoVolume() {
      return video_volume;
   }
   public final synchronized String getLevel1() {
      return level1;
   }
   public final synchronized String getLevel2() {
      return level2;
   }
   public final synchronized String getLevel3() {
      return level3;
   }
   public final synchronized String getLevel4() {
      return level4;
   }
   public final synchronized String getLevel5() {
      return level5;
   }
   /**
    * getUILevel1 and getUILevel3 cross over to the level3 and level1 fields, the reverse of
    * getLevel1 and getLevel3.
    */
   public final synchronized String getUILevel1() {
      return level3;
   }
   public final synchronized String getUILevel2() {
      return level2;
   }
   public final synchronized String getUILevel3() {
      return level1;
   }
   public final synchronized String getUILevel4() {
      return level4;
   }
   public final synchronized String getUILevel5() {
      return level5;
   }
   public final synchronized String getCdmTF12014() {
      return cdmTF12014;
   }
   final synchronized EHitMode getHitMode() {
      return hit_mode;
   }
   final synchronized int getHitRank() {
      return hit_rank;
   }

   /*
    * SETTERS
    */
   final synchronized void setVideoID(String video_id) throws NullPointerException,
   EEmptyStringException {
      EParamChecker.checkString(video_id, "Video ID");

      this.video_id = video_id;
   }
   public final synchronized void setVideoName(String video_name) throws NullPointerException {
      EParamChecker.checkPointer(video_name, "Video name");

      this.video_name = video_name;
   }
   public final synchronized void setVideoGender(String video_gender) throws NullPointerException {
      EParamChecker.checkPointer(video_gender, "Video gender");

      this.video_gender = video_gender;
   }
   public final synchronized void setVideoProvider(String video_provider) throws NullPointerException {
      EParamChecker.checkPointer(video_provider, "Video provider");

      this.video_provider = video_provider;
   }
   public final synchronized void setVideoDuration(int video_duration) throws IllegalArgumentException {
      EParamChecker.checkPositive(video_duration, "Video duration");

      this.video_duration = video_duration;
   }
   final synchronized void setVideoCurrentState(EVideoState video_cur_state) throws NullPointerException {
      EParamChecker.checkPointer(video_cur_state, "Video current state");

      // Shifts the previous current state into last state before storing the new one; for example,
      // PLAY then PAUSE leaves last = PLAY and current = PAUSE.
      this.video_last_state = this.video_cur_state;
      this.video_cur_state = video_cur_state;
   }
   public final synchronized void setVideoCurrentPosition(int video_cur_position) throws IllegalArgumentException {
      EParamChecker.checkPositive(video_cur_position, "Video current position");

      // Same shift for positions; with current at 10, setting 25 leaves last = 10 and current =
      // 25.
      this.video_last_position = this.video_cur_position;
      this.video_cur_position = video_cur_position;
   }
   /**
    * Overwrites last position directly without touching the current position, so the next
    * setVideoCurrentPosition call will replace it again.
    */
   public final synchronized void setVideoLastPosition(int video_last_position) throws IllegalArgumentException {
      EParamChecker.checkPositive(video_last_position, "Video last position");

      this.video_last_position = video_last_position;
   }
   public final synchronized void setVideoVolume(int video_volume) throws IllegalArgumentException {
      // A value outside 0..100 makes checkRange fail and leaves the volume unchanged.
      EParamChecker.checkRange(video_volume, 0, 100, "Video volume");

      this.video_volume = video_volume;
   }
   public final synchronized void setLevel1(String level1) throws NullPointerException {
      EParamChecker.checkPointer(level1, "Level1");

      this.level1 = level1;
   }
   public final synchronized void setLevel2(String level2) throws NullPointerException {
      EParamChecker.checkPointer(level2, "Level2");

      this.level2 = level2;
   }
   public final synchronized void setLevel3(String level3) throws NullPointerException {
      EParamChecker.checkPointer(level3, "Level3");

      this.level3 = level3;
   }
   public final synchronized void setLevel4(String level4) throws NullPointerException {
      EParamChecker.checkPointer(level4, "Level4");

      this.level4 = level4;
   }
   public final synchronized void setLevel5(String level5) throws NullPointerException {
      EParamChecker.checkPointer(level5, "Level5");

      this.level5 = level5;
   }
   /**
    * Sets the cdmTF12014 information and notifies the tag controller
    * when the value changes.
    * @param cdmTF12014 String containing the value of the tf12014 variable
    * @throws NullPointerException when the parameter is null
    */
   public final synchronized void setCdmTF12014(String cdmTF12014) throws NullPointerException {
      EParamChecker.checkPointer(cdmTF12014, "cdmTF12014");

      // Setting the same value again returns early, so the controller is flagged only on a real
      // change.
      if (this.cdmTF12014.equals(cdmTF12014))
         return;

      this.cdmTF12014 = cdmTF12014;
      // Raises the flag on the ETagCtrl singleton, so the notification reaches shared controller
      // state and not just this object.
      ETagCtrl.getInstance().setCdmTF1HasChanged(true);
   }

   /**
    * setUILevel1 writes field level3 and setUILevel3 writes level1, matching the getUILevel
    * accessors.
    */
   public final synchronized void setUILevel1(String level3) throws NullPointerException {
      EParamChecker.checkPointer(level3, "UILevel1");

      this.level3 = level3;
   }
   public final synchronized void setUILevel2(String level2) throws NullPointerException {
      EParamChecker.checkPointer(level2, "UILevel2");

      this.level2 = level2;
   }
   public final synchronized void setUILevel3(String level1) throws NullPointerException {
      EParamChecker.checkPointer(level1, "UILevel3");

      this.level1 = level1;
   }
   public final synchronized void setUILevel4(String level4) throws NullPointerException {
      EParamChecker.checkPointer(level4, "UILevel4");

      this.level4 = level4;
   }
   public final synchronized void setUILevel5(String level5) throws NullPointerException {
      EParamChecker.checkPointer(level5, "UILevel5");

      this.level5 = level5;
   }

   final synchronized void setHitMode(EHitMode hit_mode) throws NullPointerException {
      EParamChecker.checkPointer(hit_mode, "Hit mode");

      this.hit_mode = hit_mode;
   }
   final synchronized void setHitRank(int hit_rank) throws IllegalArgumentException {
      // The rank must pass checkPositive, so it cannot be set back to the -1 default through this
      // setter.
      EParamChecker.checkPositive(hit_rank, "Hit rank");
      
      this.hit_rank = hit_rank;
   }
   
   /**
    * Returns a reference to the provider of the video current position
    */
   final synchronized EStmPositionCallback getStmPositionCB() {
      // Returns null until setStmPositionCB has been called.
      return stmPositionCB;
   }
   /**
    * Registers a position callback.
    */
   final synchronized void setStmPositionCB(EStmPositionCallback clb) 
   throws NullPointerException {
      // A null callback is rejected, so once set, the reference cannot be cleared through this
      // setter.
      EParamChecker.checkPointer(clb, "Streaming position callback");
      
      this.stmPositionCB = clb;
   }
}
