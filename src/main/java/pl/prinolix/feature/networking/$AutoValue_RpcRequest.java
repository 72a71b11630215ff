/*
 * Immutable generic request envelope with a version under the key "jsonrpc", a method name,
 * optional params of type T and an optional id. Its accessors are package-private, so only code in
 * this package can read them. Equality and hashing cover all four fields.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.Json;

import javax.annotation.Nullable;

abstract class $AutoValue_RpcRequest<T> extends RpcRequest<T> {
  private final String version;
  private final T params;
  private final String method;
  private final String id;

  $AutoValue_RpcRequest(
      String version,
      @Nullable T params,
      String method,
      @Nullable String id
  ) {
    // version and method are required; params and id may be null.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
    this.params = params;
    if (method == null) {
      throw new NullPointerException("Null method");
    }
    this.method = method;
    this.id = id;
  }

  @Override
  @Json(name = "jsonrpc")
  String version() {
    return version;
  }

  @Nullable
  @Override
  @Json(name = "params")
  T params() {
    return params;
  }

  @Override
  @Json(name = "method")
  String method() {
    return method;
  }

  @Nullable
  @Override
  @Json(name = "id")
  String id() {
    return id;
  }

  @Override
  public String toString() {
    return "RpcRequest{"
        + "version=" + version + ", "
        + "params=" + params + ", "
        + "method=" + method + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RpcRequest) {
      // The wildcard cast means requests with different type arguments are still equal when their
      // field values are equal, since generics are erased at runtime.
      RpcRequest<?> that = (RpcRequest<?>) o;
      return (this.version.equals(that.version()))
           && ((this.params == null) ? (that.params() == null) : this.params.equals(that.params()))
           && (this.method.equals(that.method()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.version.hashCode();
    h *= 1000003;
    // Null params or a null id each contribute 0 before the next multiply by 1000003.
    h ^= (params == null) ? 0 : this.params.hashCode();
    h *= 1000003;
    h ^= this.method.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    return h;
  }
}
