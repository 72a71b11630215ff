/*
 * Immutable parameter set for token registration: token, host, a list of GetTopicsResponse topics
 * and a platform string, all required and mapped to JSON keys of the same names.
 * ApiManager.registerToken builds one through RegisterTokenParams.create and hands it to the
 * service. Equality and hashing cover all four fields.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.Json;

import java.util.List;

abstract class $AutoValue_RegisterTokenParams extends RegisterTokenParams {
  private final String token;
  private final String host;
  private final List<GetTopicsResponse> topics;
  private final String platform;

  $AutoValue_RegisterTokenParams(
      String token,
      String host,
      List<GetTopicsResponse> topics,
      String platform
  ) {
    if (token == null) {
      throw new NullPointerException("Null token");
    }
    this.token = token;
    if (host == null) {
      throw new NullPointerException("Null host");
    }
    this.host = host;
    if (topics == null) {
      throw new NullPointerException("Null topics");
    }
    // The list reference is stored as given, so later changes the caller makes to that list show
    // through topics() and alter equals and hashCode results.
    this.topics = topics;
    if (platform == null) {
      throw new NullPointerException("Null platform");
    }
    this.platform = platform;
  }

  @Override
  @Json(name = "token")
  public String token() {
    return token;
  }

  @Override
  @Json(name = "host")
  public String host() {
    return host;
  }

  @Override
  @Json(name = "topics")
  public List<GetTopicsResponse> topics() {
    return topics;
  }

  @Override
  @Json(name = "platform")
  public String platform() {
    return platform;
  }

  @Override
  public String toString() {
    return "RegisterTokenParams{"
        + "token=" + token + ", "
        + "host=" + host + ", "
        + "topics=" + topics + ", "
        + "platform=" + platform
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RegisterTokenParams) {
      RegisterTokenParams that = (RegisterTokenParams) o;
      return (this.token.equals(that.token()))
           && (this.host.equals(that.host()))
           && (this.topics.equals(that.topics()))
           && (this.platform.equals(that.platform()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Four rounds of multiplying by 1000003 and XORing in each field's hash, in declaration order.
    int h = 1;
    h *= 1000003;
    h ^= this.token.hashCode();
    h *= 1000003;
    h ^= this.host.hashCode();
    h *= 1000003;
    h ^= this.topics.hashCode();
    h *= 1000003;
    h ^= this.platform.hashCode();
    return h;
  }
}
