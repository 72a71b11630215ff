/*
 * Immutable error object with a required Integer code, a required message and an optional untyped
 * data value, under the JSON keys code, message and data. Equality and hashing include data, with
 * null-aware handling for it.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.Json;

import javax.annotation.Nullable;

abstract class $AutoValue_RpcError extends RpcError {
  /**
   * code is a boxed Integer so it can be null-checked; equals compares codes by value through
   * Integer.equals.
   */
  private final Integer code;
  private final String message;
  private final Object data;

  $AutoValue_RpcError(
      Integer code,
      String message,
      @Nullable Object data
  ) {
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    // Because data is a plain Object, its equality and hash come from whatever class the stored
    // value has.
    this.data = data;
  }

  @Override
  @Json(name = "code")
  public Integer code() {
    return code;
  }

  @Override
  @Json(name = "message")
  public String message() {
    return message;
  }

  @Nullable
  @Override
  @Json(name = "data")
  public Object data() {
    return data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RpcError) {
      RpcError that = (RpcError) o;
      return (this.code.equals(that.code()))
           && (this.message.equals(that.message()))
           && ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.code.hashCode();
    h *= 1000003;
    h ^= this.message.hashCode();
    h *= 1000003;
    h ^= (data == null) ? 0 : this.data.hashCode();
    return h;
  }
}
