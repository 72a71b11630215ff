/*
 * Immutable value class for the player configuration, with nineteen properties, their accessors,
 * value-based equals and hashCode, and a readable toString. A nested Builder gathers properties
 * one setter at a time. Its build checks that every required property was set before constructing
 * AutoValue_PlayerConfigModel. Seven strings must be non-null, checked in the builder setters and
 * again in the constructor; the other seven strings and durationTime may be null. The three
 * booleans and seekTimeInterval are primitives here but boxed in the builder, so build can tell
 * unset from false or zero.
 */
package pl.prinolix.player;

/**
 * Abstract: build creates an AutoValue_PlayerConfigModel rather than this class directly.
 */
abstract class $AutoValue_PlayerConfigModel extends PlayerConfigModel {

  private final boolean focused;

  private final boolean keepWatching;

  /**
   * Required: the constructor rejects null, so equals and hashCode use it without null checks.
   */
  private final String mvpId;

  /**
   * Optional: null is stored as is and counts as a value of its own in equals and hashCode.
   */
  private final String videoType;

  private final String mvpIdSubtitles;

  /**
   * A primitive, so it always holds a number here; the builder's check is what ensures it was
   * given.
   */
  private final int seekTimeInterval;

  private final String adsArea;

  private final String keywords;

  private final String drmClientId;

  private final String dfpSlot;

  private final String videoTitle;

  private final String seriesTitle;

  private final String seriesNumber;

  private final String descriptionUrl;

  private final String appVersion;

  private final String gemiusPlayerId;

  private final boolean autoPlay;

  private final String thumbUrl;

  /**
   * Boxed and optional, unlike seekTimeInterval; null is accepted and hashes as 0.
   */
  private final Integer durationTime;

  /**
   * Stores every property as given and throws NullPointerException, naming the property, for a
   * null required string. The checks run in parameter order, so with several nulls only the first
   * is reported. For example, if both keywords and thumbUrl are null, the message is Null
   * keywords.
   */
  $AutoValue_PlayerConfigModel(
      boolean focused,
      boolean keepWatching,
      String mvpId,
      String videoType,
      String mvpIdSubtitles,
      int seekTimeInterval,
      String adsArea,
      String keywords,
      String drmClientId,
      String dfpSlot,
      String videoTitle,
      String seriesTitle,
      String seriesNumber,
      String descriptionUrl,
      String appVersion,
      String gemiusPlayerId,
      boolean autoPlay,
      String thumbUrl,
      Integer durationTime) {
    this.focused = focused;
    this.keepWatching = keepWatching;
    if (mvpId == null) {
      throw new NullPointerException("Null mvpId");
    }
    this.mvpId = mvpId;
    // No check here: videoType may be null, as may the other strings stored without a test.
    this.videoType = videoType;
    this.mvpIdSubtitles = mvpIdSubtitles;
    this.seekTimeInterval = seekTimeInterval;
    if (adsArea == null) {
      throw new NullPointerException("Null adsArea");
    }
    this.adsArea = adsArea;
    if (keywords == null) {
      throw new NullPointerException("Null keywords");
    }
    this.keywords = keywords;
    this.drmClientId = drmClientId;
    this.dfpSlot = dfpSlot;
    this.videoTitle = videoTitle;
    this.seriesTitle = seriesTitle;
    this.seriesNumber = seriesNumber;
    if (descriptionUrl == null) {
      throw new NullPointerException("Null descriptionUrl");
    }
    this.descriptionUrl = descriptionUrl;
    if (appVersion == null) {
      throw new NullPointerException("Null appVersion");
    }
    this.appVersion = appVersion;
    if (gemiusPlayerId == null) {
      throw new NullPointerException("Null gemiusPlayerId");
    }
    this.gemiusPlayerId = gemiusPlayerId;
    this.autoPlay = autoPlay;
    if (thumbUrl == null) {
      throw new NullPointerException("Null thumbUrl");
    }
    this.thumbUrl = thumbUrl;
    this.durationTime = durationTime;
  }

  @Override
  public boolean focused() {
    return focused;
  }

  @Override
  public boolean keepWatching() {
    return keepWatching;
  }

  @Override
  public String mvpId() {
    return mvpId;
  }

  @Override
  public String videoType() {
    return videoType;
  }

  @Override
  public String mvpIdSubtitles() {
    return mvpIdSubtitles;
  }

  @Override
  public int seekTimeInterval() {
    return seekTimeInterval;
  }

  @Override
  public String adsArea() {
    return adsArea;
  }

  @Override
  public String keywords() {
    return keywords;
  }

  @Override
  public String drmClientId() {
    return drmClientId;
  }

  @Override
  public String dfpSlot() {
    return dfpSlot;
  }

  @Override
  public String videoTitle() {
    return videoTitle;
  }

  @Override
  public String seriesTitle() {
    return seriesTitle;
  }

  @Override
  public String seriesNumber() {
    return seriesNumber;
  }

  @Override
  public String descriptionUrl() {
    return descriptionUrl;
  }

  @Override
  public String appVersion() {
    return appVersion;
  }

  @Override
  public String gemiusPlayerId() {
    return gemiusPlayerId;
  }

  @Override
  public boolean autoPlay() {
    return autoPlay;
  }

  @Override
  public String thumbUrl() {
    return thumbUrl;
  }

  @Override
  public Integer durationTime() {
    return durationTime;
  }

  @Override
  public String toString() {
    // Lists every property in declaration order; a null optional value prints as the word null,
    // e.g. videoType=null.
    return "PlayerConfigModel{"
        + "focused=" + focused + ", "
        + "keepWatching=" + keepWatching + ", "
        + "mvpId=" + mvpId + ", "
        + "videoType=" + videoType + ", "
        + "mvpIdSubtitles=" + mvpIdSubtitles + ", "
        + "seekTimeInterval=" + seekTimeInterval + ", "
        + "adsArea=" + adsArea + ", "
        + "keywords=" + keywords + ", "
        + "drmClientId=" + drmClientId + ", "
        + "dfpSlot=" + dfpSlot + ", "
        + "videoTitle=" + videoTitle + ", "
        + "seriesTitle=" + seriesTitle + ", "
        + "seriesNumber=" + seriesNumber + ", "
        + "descriptionUrl=" + descriptionUrl + ", "
        + "appVersion=" + appVersion + ", "
        + "gemiusPlayerId=" + gemiusPlayerId + ", "
        + "autoPlay=" + autoPlay + ", "
        + "thumbUrl=" + thumbUrl + ", "
        + "durationTime=" + durationTime
        + "}";
  }

  /**
   * Compares against any PlayerConfigModel through its accessors, not just this class, so another
   * implementation holding the same values is equal. Required strings call equals directly because
   * they are never null on this side. Optional ones treat two nulls as equal and a null against a
   * non-null as different.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null argument or a non-PlayerConfigModel fails instanceof and returns false.
    if (o instanceof PlayerConfigModel) {
      PlayerConfigModel that = (PlayerConfigModel) o;
      return (this.focused == that.focused())
           && (this.keepWatching == that.keepWatching())
           && (this.mvpId.equals(that.mvpId()))
           && ((this.videoType == null) ? (that.videoType() == null) : this.videoType.equals(that.videoType()))
           && ((this.mvpIdSubtitles == null) ? (that.mvpIdSubtitles() == null) : this.mvpIdSubtitles.equals(that.mvpIdSubtitles()))
           && (this.seekTimeInterval == that.seekTimeInterval())
           && (this.adsArea.equals(that.adsArea()))
           && (this.keywords.equals(that.keywords()))
           && ((this.drmClientId == null) ? (that.drmClientId() == null) : this.drmClientId.equals(that.drmClientId()))
           && ((this.dfpSlot == null) ? (that.dfpSlot() == null) : this.dfpSlot.equals(that.dfpSlot()))
           && ((this.videoTitle == null) ? (that.videoTitle() == null) : this.videoTitle.equals(that.videoTitle()))
           && ((this.seriesTitle == null) ? (that.seriesTitle() == null) : this.seriesTitle.equals(that.seriesTitle()))
           && ((this.seriesNumber == null) ? (that.seriesNumber() == null) : this.seriesNumber.equals(that.seriesNumber()))
           && (this.descriptionUrl.equals(that.descriptionUrl()))
           && (this.appVersion.equals(that.appVersion()))
           && (this.gemiusPlayerId.equals(that.gemiusPlayerId()))
           && (this.autoPlay == that.autoPlay())
           && (this.thumbUrl.equals(that.thumbUrl()))
           && ((this.durationTime == null) ? (that.durationTime() == null) : this.durationTime.equals(that.durationTime()));
    }
    return false;
  }

  /**
   * Folds the properties in the same order as equals. Before each one, h is multiplied by 1000003
   * and then XORed with that property's hash. Int overflow wraps silently, so the result can be
   * negative. Booleans contribute 1231 for true and 1237 for false, the values Boolean.hashCode
   * uses, and a null optional contributes 0. Every compared property feeds in, so equal objects
   * get equal hashes.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For example, with focused true: h = 1 * 1000003 = 1000003, then 1000003 ^ 1231 = 1001100.
    h ^= this.focused ? 1231 : 1237;
    h *= 1000003;
    h ^= this.keepWatching ? 1231 : 1237;
    h *= 1000003;
    h ^= this.mvpId.hashCode();
    h *= 1000003;
    h ^= (videoType == null) ? 0 : this.videoType.hashCode();
    h *= 1000003;
    h ^= (mvpIdSubtitles == null) ? 0 : this.mvpIdSubtitles.hashCode();
    h *= 1000003;
    // The interval is XORed in raw, so a value of 0 leaves h unchanged at this step.
    h ^= this.seekTimeInterval;
    h *= 1000003;
    h ^= this.adsArea.hashCode();
    h *= 1000003;
    h ^= this.keywords.hashCode();
    h *= 1000003;
    h ^= (drmClientId == null) ? 0 : this.drmClientId.hashCode();
    h *= 1000003;
    h ^= (dfpSlot == null) ? 0 : this.dfpSlot.hashCode();
    h *= 1000003;
    h ^= (videoTitle == null) ? 0 : this.videoTitle.hashCode();
    h *= 1000003;
    h ^= (seriesTitle == null) ? 0 : this.seriesTitle.hashCode();
    h *= 1000003;
    h ^= (seriesNumber == null) ? 0 : this.seriesNumber.hashCode();
    h *= 1000003;
    h ^= this.descriptionUrl.hashCode();
    h *= 1000003;
    h ^= this.appVersion.hashCode();
    h *= 1000003;
    h ^= this.gemiusPlayerId.hashCode();
    h *= 1000003;
    h ^= this.autoPlay ? 1231 : 1237;
    h *= 1000003;
    h ^= this.thumbUrl.hashCode();
    h *= 1000003;
    h ^= (durationTime == null) ? 0 : this.durationTime.hashCode();
    return h;
  }

  /**
   * Mutable builder whose fields start as null, meaning not yet set. Setters for required strings
   * throw on null right away, so a null never reaches build; the optional ones accept null. Each
   * setter returns this for chaining, and setting a property twice keeps the last value.
   */
  static final class Builder extends PlayerConfigModel.Builder {
    /**
     * Boxed so that null can mean unset; build reports it as missing instead of assuming false.
     */
    private Boolean focused;
    private Boolean keepWatching;
    private String mvpId;
    private String videoType;
    private String mvpIdSubtitles;
    /**
     * Boxed for the same reason, so an explicit 0 counts as set while a missing value is reported.
     */
    private Integer seekTimeInterval;
    private String adsArea;
    private String keywords;
    private String drmClientId;
    private String dfpSlot;
    private String videoTitle;
    private String seriesTitle;
    private String seriesNumber;
    private String descriptionUrl;
    private String appVersion;
    private String gemiusPlayerId;
    private Boolean autoPlay;
    private String thumbUrl;
    /**
     * Optional: build does not check it, so leaving it unset produces null in the model.
     */
    private Integer durationTime;
    @Override
    public PlayerConfigModel.Builder focused(boolean focused) {
      this.focused = focused;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder keepWatching(boolean keepWatching) {
      this.keepWatching = keepWatching;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder mvpId(String mvpId) {
      if (mvpId == null) {
        throw new NullPointerException("Null mvpId");
      }
      this.mvpId = mvpId;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder videoType(String videoType) {
      this.videoType = videoType;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder mvpIdSubtitles(String mvpIdSubtitles) {
      this.mvpIdSubtitles = mvpIdSubtitles;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder seekTimeInterval(int seekTimeInterval) {
      this.seekTimeInterval = seekTimeInterval;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder adsArea(String adsArea) {
      if (adsArea == null) {
        throw new NullPointerException("Null adsArea");
      }
      this.adsArea = adsArea;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder keywords(String keywords) {
      if (keywords == null) {
        throw new NullPointerException("Null keywords");
      }
      this.keywords = keywords;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder drmClientId(String drmClientId) {
      this.drmClientId = drmClientId;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder dfpSlot(String dfpSlot) {
      this.dfpSlot = dfpSlot;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder videoTitle(String videoTitle) {
      this.videoTitle = videoTitle;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder seriesTitle(String seriesTitle) {
      this.seriesTitle = seriesTitle;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder seriesNumber(String seriesNumber) {
      this.seriesNumber = seriesNumber;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder descriptionUrl(String descriptionUrl) {
      if (descriptionUrl == null) {
        throw new NullPointerException("Null descriptionUrl");
      }
      this.descriptionUrl = descriptionUrl;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder appVersion(String appVersion) {
      if (appVersion == null) {
        throw new NullPointerException("Null appVersion");
      }
      this.appVersion = appVersion;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder gemiusPlayerId(String gemiusPlayerId) {
      if (gemiusPlayerId == null) {
        throw new NullPointerException("Null gemiusPlayerId");
      }
      this.gemiusPlayerId = gemiusPlayerId;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder autoPlay(boolean autoPlay) {
      this.autoPlay = autoPlay;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder thumbUrl(String thumbUrl) {
      if (thumbUrl == null) {
        throw new NullPointerException("Null thumbUrl");
      }
      this.thumbUrl = thumbUrl;
      return this;
    }
    @Override
    public PlayerConfigModel.Builder durationTime(Integer durationTime) {
      this.durationTime = durationTime;
      return this;
    }
    @Override
    public PlayerConfigModel build() {
      // Stays empty when nothing is missing; each missing name is appended with a leading space.
      String missing = "";
      // Only the eleven required properties are checked; the seven optional strings and
      // durationTime may remain null.
      if (focused == null) {
        missing += " focused";
      }
      if (keepWatching == null) {
        missing += " keepWatching";
      }
      if (mvpId == null) {
        missing += " mvpId";
      }
      if (seekTimeInterval == null) {
        missing += " seekTimeInterval";
      }
      if (adsArea == null) {
        missing += " adsArea";
      }
      if (keywords == null) {
        missing += " keywords";
      }
      if (descriptionUrl == null) {
        missing += " descriptionUrl";
      }
      if (appVersion == null) {
        missing += " appVersion";
      }
      if (gemiusPlayerId == null) {
        missing += " gemiusPlayerId";
      }
      if (autoPlay == null) {
        missing += " autoPlay";
      }
      if (thumbUrl == null) {
        missing += " thumbUrl";
      }
      // For example, if only keywords and thumbUrl were never set, the message reads Missing
      // required properties: keywords thumbUrl.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed booleans and seekTimeInterval unbox here, which cannot hit a null because each
      // was checked above.
      return new AutoValue_PlayerConfigModel(
          focused,
          keepWatching,
          mvpId,
          videoType,
          mvpIdSubtitles,
          seekTimeInterval,
          adsArea,
          keywords,
          drmClientId,
          dfpSlot,
          videoTitle,
          seriesTitle,
          seriesNumber,
          descriptionUrl,
          appVersion,
          gemiusPlayerId,
          autoPlay,
          thumbUrl,
          durationTime);
    }
  }

}
