/*
 * Two-step user-agent binding: provideVersionName derives a header string from the Context through
 * UserAgentInfo, and bindsUserAgentInterceptor wraps a string in a UserAgentInterceptor.
 */
package pl.lordator.lib.android.eventapi.core.network;

import android.content.Context;

import okhttp3.Interceptor;

import pl.lordator.android.lib.module.UserAgentInfo;
import pl.lordator.android.lib.module.UserAgentInterceptor;

public class UserAgentModule {
  String provideVersionName(Context context) {
    return UserAgentInfo.getInterceptorHeader(context);
  }

  /**
   * Builds a new interceptor on each call, holding the given user-agent string.
   */
  Interceptor bindsUserAgentInterceptor(String userAgent) {
    return new UserAgentInterceptor(userAgent);
  }
}
