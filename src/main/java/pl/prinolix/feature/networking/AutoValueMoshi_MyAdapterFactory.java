/*
 * Moshi adapter factory that hands out the per-type adapters of the networking and messaging value
 * types. Generic RpcRequest and RpcResponse are matched by raw type and get their type arguments
 * passed on, while the rest are matched by exact class. Returning null for anything else lets
 * Moshi fall through to its next factory or its built-in adapters.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Set;

import pl.prinolix.feature.messaging.model.NotificationData;
import pl.prinolix.feature.messaging.model.RawNotification;

@SuppressWarnings("unchecked")
public final class AutoValueMoshi_MyAdapterFactory extends MyAdapterFactory {
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // Types requested with a qualifier annotation go to other adapters, since none of these handle
    // qualifiers.
    if (!annotations.isEmpty()) {
      return null;
    }
    if (type instanceof ParameterizedType) {
      ParameterizedType p = (ParameterizedType) type;
      Type rawType = p.getRawType();
      // For example RpcResponse<RegisterTokenResponse> yields an adapter built with the
      // one-element array holding RegisterTokenResponse.
      if (rawType.equals(RpcRequest.class)) {
        return RpcRequest.jsonAdapter(moshi, p.getActualTypeArguments());
      }
      if (rawType.equals(RpcResponse.class)) {
        return RpcResponse.jsonAdapter(moshi, p.getActualTypeArguments());
      }
      return null;
    } else {
      if (type.equals(NotificationData.class)) {
        return NotificationData.jsonAdapter(moshi);
      }
      if (type.equals(RawNotification.class)) {
        return RawNotification.jsonAdapter(moshi);
      }
      if (type.equals(GetTopicsParams.class)) {
        return GetTopicsParams.jsonAdapter(moshi);
      }
      if (type.equals(GetTopicsResponse.class)) {
        return GetTopicsResponse.jsonAdapter(moshi);
      }
      if (type.equals(RegisterTokenParams.class)) {
        return RegisterTokenParams.jsonAdapter(moshi);
      }
      if (type.equals(RegisterTokenResponse.class)) {
        return RegisterTokenResponse.jsonAdapter(moshi);
      }
      if (type.equals(RpcError.class)) {
        return RpcError.jsonAdapter(moshi);
      }
      return null;
    }
  }
}
