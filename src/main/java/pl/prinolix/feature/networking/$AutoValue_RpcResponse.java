/*
 * Immutable generic response envelope with a required version under "jsonrpc" and optional result,
 * error and id. result() and error() are public so code outside the package can read them, while
 * version() and id() stay package-private.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.Json;

import javax.annotation.Nullable;

abstract class $AutoValue_RpcResponse<T> extends RpcResponse<T> {
  private final String version;
  private final T result;
  private final RpcError error;
  private final String id;

  $AutoValue_RpcResponse(
      String version,
      @Nullable T result,
      @Nullable RpcError error,
      @Nullable String id
  ) {
    // Only version is checked. Nothing here requires exactly one of result and error, so a
    // response may carry both or neither, and readers have to test each one.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
    this.result = result;
    this.error = error;
    this.id = id;
  }

  @Override
  @Json(name = "jsonrpc")
  String version() {
    return version;
  }

  @Nullable
  @Override
  @Json(name = "result")
  public T result() {
    return result;
  }

  @Nullable
  @Override
  @Json(name = "error")
  public RpcError error() {
    return error;
  }

  @Nullable
  @Override
  @Json(name = "id")
  String id() {
    return id;
  }

  @Override
  public String toString() {
    return "RpcResponse{"
        + "version=" + version + ", "
        + "result=" + result + ", "
        + "error=" + error + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RpcResponse) {
      RpcResponse<?> that = (RpcResponse<?>) o;
      // result and error use null-aware comparison, and error compares through RpcError's equals,
      // which covers code, message and data.
      return (this.version.equals(that.version()))
           && ((this.result == null) ? (that.result() == null) : this.result.equals(that.result()))
           && ((this.error == null) ? (that.error() == null) : this.error.equals(that.error()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme as the request, with each null optional field
    // adding 0.
    int h = 1;
    h *= 1000003;
    h ^= this.version.hashCode();
    h *= 1000003;
    h ^= (result == null) ? 0 : this.result.hashCode();
    h *= 1000003;
    h ^= (error == null) ? 0 : this.error.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    return h;
  }
}
