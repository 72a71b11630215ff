// Stand-in for Google Cast's CastContext: no Play services or Cast device here. It reads the app's
// OptionsProvider from the manifest and offers one device, a simulated receiver running the app's receiver id.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.cast.SimulatedReceiver;

public class CastContext {

  private static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

  private static CastContext shared;

  private final Context applicationContext;
  private final SessionManager sessionManager;

  private CastContext(Context applicationContext, CastOptions options) {
    this.applicationContext = applicationContext;
    sessionManager = new SessionManager(applicationContext,
        new SimulatedReceiver(options.receiverApplicationId));
  }

  /** One per application; call on the main thread. */
  public static synchronized CastContext getSharedInstance(Context context) {
    // Nothing checks the thread here, unlike Cast, which throws off the main thread.
    Context application = context.getApplicationContext();
    if (shared == null || shared.applicationContext != application) {
      // Only the receiver id is used; additional session providers and media options are never
      // read.
      CastOptions options = readOptionsProvider(application).getCastOptions(application);
      shared = new CastContext(application, options);
    }
    return shared;
  }

  public SessionManager getSessionManager() {
    return sessionManager;
  }

  private static OptionsProvider readOptionsProvider(Context context) {
    String className = null;
    try {
      ApplicationInfo info = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      if (info.metaData != null) {
        className = info.metaData.getString(OPTIONS_PROVIDER_KEY);
      }
      if (className == null) {
        throw new IllegalStateException("The manifest has no meta-data " + OPTIONS_PROVIDER_KEY);
      }
      return (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
      throw new IllegalStateException("Could not create the OptionsProvider " + className, e);
    }
  }
}
