/*
 * Holds one immutable cast configuration of fourteen values: five required strings, six optional
 * strings, an int and two doubles, all fixed in the constructor and exposed through the accessors
 * that ChromeCastConfigModel declares. The constructor and the Builder setters throw
 * NullPointerException for a null required string, while optional strings may stay null. equals,
 * hashCode and toString all use the same fourteen values, so equal instances also hash alike. The
 * nested Builder gathers values one setter at a time and, in build, checks that every required
 * value has been set before it creates the parcelable subclass.
 */
package pl.prinolix.feature.chromeCast.data;

import javax.annotation.Nullable;

/**
 * Abstract because the subclass it builds adds the Parcelable methods; this class holds only the
 * data and the value semantics.
 */
abstract class $AutoValue_ChromeCastConfigModel extends ChromeCastConfigModel {

  private final String title;

  private final String posterImageUrl;

  private final String alternativeVideo;

  private final String videoType;

  private final String webToken;

  private final String url;

  private final String token;

  private final String licenseUrl;

  private final String subtitles;

  private final String id;

  /**
   * Primitive fields can never be null here, so whether they were supplied is checked only in the
   * Builder.
   */
  private final int savedTime;

  private final String targetArea;

  private final double bitRate;

  private final double price;

  $AutoValue_ChromeCastConfigModel(
      String title,
      String posterImageUrl,
      @Nullable String alternativeVideo,
      @Nullable String videoType,
      @Nullable String webToken,
      String url,
      @Nullable String token,
      @Nullable String licenseUrl,
      @Nullable String subtitles,
      String id,
      int savedTime,
      String targetArea,
      double bitRate,
      double price) {
    // Each required string is checked before it is stored, so a half-built instance never escapes;
    // the first null found decides which message is thrown.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (posterImageUrl == null) {
      throw new NullPointerException("Null posterImageUrl");
    }
    this.posterImageUrl = posterImageUrl;
    // Optional values are stored as given, null included, and the accessors marked @Nullable
    // return them unchanged.
    this.alternativeVideo = alternativeVideo;
    this.videoType = videoType;
    this.webToken = webToken;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.token = token;
    this.licenseUrl = licenseUrl;
    this.subtitles = subtitles;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.savedTime = savedTime;
    if (targetArea == null) {
      throw new NullPointerException("Null targetArea");
    }
    this.targetArea = targetArea;
    this.bitRate = bitRate;
    this.price = price;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String posterImageUrl() {
    return posterImageUrl;
  }

  @Nullable
  @Override
  public String alternativeVideo() {
    return alternativeVideo;
  }

  @Nullable
  @Override
  public String videoType() {
    return videoType;
  }

  @Nullable
  @Override
  public String webToken() {
    return webToken;
  }

  @Override
  public String url() {
    return url;
  }

  @Nullable
  @Override
  public String token() {
    return token;
  }

  @Nullable
  @Override
  public String licenseUrl() {
    return licenseUrl;
  }

  @Nullable
  @Override
  public String subtitles() {
    return subtitles;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public int savedTime() {
    return savedTime;
  }

  @Override
  public String targetArea() {
    return targetArea;
  }

  @Override
  public double bitRate() {
    return bitRate;
  }

  @Override
  public double price() {
    return price;
  }

  /**
   * Null optional values print as the text null, so an empty string and a missing value look
   * different in the output.
   */
  @Override
  public String toString() {
    return "ChromeCastConfigModel{"
        + "title=" + title + ", "
        + "posterImageUrl=" + posterImageUrl + ", "
        + "alternativeVideo=" + alternativeVideo + ", "
        + "videoType=" + videoType + ", "
        + "webToken=" + webToken + ", "
        + "url=" + url + ", "
        + "token=" + token + ", "
        + "licenseUrl=" + licenseUrl + ", "
        + "subtitles=" + subtitles + ", "
        + "id=" + id + ", "
        + "savedTime=" + savedTime + ", "
        + "targetArea=" + targetArea + ", "
        + "bitRate=" + bitRate + ", "
        + "price=" + price
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ChromeCastConfigModel counts as a match candidate, not just this class, because the
    // other side is read through its accessors.
    if (o instanceof ChromeCastConfigModel) {
      ChromeCastConfigModel that = (ChromeCastConfigModel) o;
      // Required strings are compared with equals directly because the constructor ruled out null;
      // an optional pair matches when both are null or both are equal. Doubles are compared by bit
      // pattern, so NaN equals NaN while 0.0 and -0.0 are not equal.
      return this.title.equals(that.title())
          && this.posterImageUrl.equals(that.posterImageUrl())
          && (this.alternativeVideo == null ? that.alternativeVideo() == null : this.alternativeVideo.equals(that.alternativeVideo()))
          && (this.videoType == null ? that.videoType() == null : this.videoType.equals(that.videoType()))
          && (this.webToken == null ? that.webToken() == null : this.webToken.equals(that.webToken()))
          && this.url.equals(that.url())
          && (this.token == null ? that.token() == null : this.token.equals(that.token()))
          && (this.licenseUrl == null ? that.licenseUrl() == null : this.licenseUrl.equals(that.licenseUrl()))
          && (this.subtitles == null ? that.subtitles() == null : this.subtitles.equals(that.subtitles()))
          && this.id.equals(that.id())
          && this.savedTime == that.savedTime()
          && this.targetArea.equals(that.targetArea())
          && Double.doubleToLongBits(this.bitRate) == Double.doubleToLongBits(that.bitRate())
          && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each value is mixed in by multiplying by 1000003 and then XORing in its hash. For example,
    // the first step turns 1 into 1000003 before the title hash is XORed in, so field order
    // changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.posterImageUrl.hashCode();
    h *= 1000003;
    // A null optional value adds 0, which keeps hashCode consistent with equals, where two nulls
    // count as equal.
    h ^= (alternativeVideo == null) ? 0 : this.alternativeVideo.hashCode();
    h *= 1000003;
    h ^= (videoType == null) ? 0 : this.videoType.hashCode();
    h *= 1000003;
    h ^= (webToken == null) ? 0 : this.webToken.hashCode();
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : this.token.hashCode();
    h *= 1000003;
    h ^= (licenseUrl == null) ? 0 : this.licenseUrl.hashCode();
    h *= 1000003;
    h ^= (subtitles == null) ? 0 : this.subtitles.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    // The int is used as its own hash.
    h ^= this.savedTime;
    h *= 1000003;
    h ^= this.targetArea.hashCode();
    h *= 1000003;
    // XORing the high 32 bits of the long into the low 32 bits makes both halves matter; the
    // compound ^= then narrows the long to int. These are the same bits that equals compares.
    h ^= (Double.doubleToLongBits(this.bitRate) >>> 32) ^ Double.doubleToLongBits(this.bitRate);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.price) >>> 32) ^ Double.doubleToLongBits(this.price);
    return h;
  }

  /**
   * Mutable and not thread-safe; each setter returns this so that calls can be chained before
   * build.
   */
  static final class Builder extends ChromeCastConfigModel.Builder {
    private String title;
    private String posterImageUrl;
    private String alternativeVideo;
    private String videoType;
    private String webToken;
    private String url;
    private String token;
    private String licenseUrl;
    private String subtitles;
    private String id;
    /**
     * Boxed types let build tell an unset int or double (null) from a real zero.
     */
    private Integer savedTime;
    private String targetArea;
    private Double bitRate;
    private Double price;
    Builder() {
    }
    @Override
    public ChromeCastConfigModel.Builder title(String title) {
      // A null required value fails at once in the setter, before build is reached.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder posterImageUrl(String posterImageUrl) {
      if (posterImageUrl == null) {
        throw new NullPointerException("Null posterImageUrl");
      }
      this.posterImageUrl = posterImageUrl;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder alternativeVideo(@Nullable String alternativeVideo) {
      // Optional setters accept null, which also clears a value set earlier.
      this.alternativeVideo = alternativeVideo;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder videoType(@Nullable String videoType) {
      this.videoType = videoType;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder webToken(@Nullable String webToken) {
      this.webToken = webToken;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder url(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder token(@Nullable String token) {
      this.token = token;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder licenseUrl(@Nullable String licenseUrl) {
      this.licenseUrl = licenseUrl;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder subtitles(@Nullable String subtitles) {
      this.subtitles = subtitles;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder savedTime(int savedTime) {
      // The int is boxed here, so any call, even with 0, marks savedTime as supplied.
      this.savedTime = savedTime;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder targetArea(String targetArea) {
      if (targetArea == null) {
        throw new NullPointerException("Null targetArea");
      }
      this.targetArea = targetArea;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder bitRate(double bitRate) {
      this.bitRate = bitRate;
      return this;
    }
    @Override
    public ChromeCastConfigModel.Builder price(double price) {
      this.price = price;
      return this;
    }
    @Override
    public ChromeCastConfigModel build() {
      // Every unset required value is added with a leading space. For example, with title and
      // price unset the exception message becomes "Missing required properties: title price".
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (this.posterImageUrl == null) {
        missing += " posterImageUrl";
      }
      if (this.url == null) {
        missing += " url";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.savedTime == null) {
        missing += " savedTime";
      }
      if (this.targetArea == null) {
        missing += " targetArea";
      }
      if (this.bitRate == null) {
        missing += " bitRate";
      }
      if (this.price == null) {
        missing += " price";
      }
      // An empty string means nothing was missing; otherwise build throws IllegalStateException
      // and creates no instance.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values unbox safely here because the checks above proved none of them is null.
      return new AutoValue_ChromeCastConfigModel(
          this.title,
          this.posterImageUrl,
          this.alternativeVideo,
          this.videoType,
          this.webToken,
          this.url,
          this.token,
          this.licenseUrl,
          this.subtitles,
          this.id,
          this.savedTime,
          this.targetArea,
          this.bitRate,
          this.price);
    }
  }

}
