/*
 * Immutable notification record with four optional strings (text, two photo values, deeplink), a
 * required uuid and a required nested NotificationData. The constructor enforces the two required
 * fields. equals, hashCode and toString cover all six fields, and two nulls in the same optional
 * field count as equal.
 */
package pl.prinolix.feature.messaging.model;

import com.squareup.moshi.Json;

import javax.annotation.Nullable;

abstract class $AutoValue_RawNotification extends RawNotification {
  private final String text;
  private final String bigPhoto;
  private final String bigIconPhoto;
  private final String uuid;
  private final String deeplink;
  private final NotificationData data;

  $AutoValue_RawNotification(
      @Nullable String text,
      @Nullable String bigPhoto,
      @Nullable String bigIconPhoto,
      String uuid,
      @Nullable String deeplink,
      NotificationData data
  ) {
    this.text = text;
    this.bigPhoto = bigPhoto;
    this.bigIconPhoto = bigIconPhoto;
    // Only uuid and data are null-checked; the four @Nullable strings pass through as given.
    if (uuid == null) {
      throw new NullPointerException("Null uuid");
    }
    this.uuid = uuid;
    this.deeplink = deeplink;
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  /**
   * The JSON key for text is "title", and the photo fields below use the short keys "b" and "ci".
   */
  @Nullable
  @Override
  @Json(name = "title")
  public String text() {
    return text;
  }

  @Nullable
  @Override
  @Json(name = "b")
  public String bigPhoto() {
    return bigPhoto;
  }

  @Nullable
  @Override
  @Json(name = "ci")
  public String bigIconPhoto() {
    return bigIconPhoto;
  }

  @Override
  @Json(name = "uuid")
  public String uuid() {
    return uuid;
  }

  @Nullable
  @Override
  @Json(name = "deeplink")
  public String deeplink() {
    return deeplink;
  }

  @Override
  @Json(name = "data")
  public NotificationData data() {
    return data;
  }

  @Override
  public String toString() {
    return "RawNotification{"
        + "text=" + text + ", "
        + "bigPhoto=" + bigPhoto + ", "
        + "bigIconPhoto=" + bigIconPhoto + ", "
        + "uuid=" + uuid + ", "
        + "deeplink=" + deeplink + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RawNotification) {
      RawNotification that = (RawNotification) o;
      // Optional fields use a null-aware test, so a null matches only null. uuid and data call
      // equals directly because the constructor guaranteed they are non-null. The other object may
      // be any RawNotification and is read through its accessors.
      return ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
          && ((this.bigPhoto == null) ? (that.bigPhoto() == null) : this.bigPhoto.equals(that.bigPhoto()))
          && ((this.bigIconPhoto == null) ? (that.bigIconPhoto() == null) : this.bigIconPhoto.equals(that.bigIconPhoto()))
          && (this.uuid.equals(that.uuid()))
          && ((this.deeplink == null) ? (that.deeplink() == null) : this.deeplink.equals(that.deeplink()))
          && (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, with null counting
    // as 0 and int overflow wrapping around. Because of this, field order matters: swapping the
    // text and bigPhoto values usually changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= (text == null) ? 0 : this.text.hashCode();
    h *= 1000003;
    h ^= (bigPhoto == null) ? 0 : this.bigPhoto.hashCode();
    h *= 1000003;
    h ^= (bigIconPhoto == null) ? 0 : this.bigIconPhoto.hashCode();
    h *= 1000003;
    h ^= this.uuid.hashCode();
    h *= 1000003;
    h ^= (deeplink == null) ? 0 : this.deeplink.hashCode();
    h *= 1000003;
    h ^= this.data.hashCode();
    return h;
  }
}
