// Stand-in for Instabug (a bug reporting service, not here): build() starts it once per process with the app's token.
package com.instabug.library;

import android.app.Application;

public class Instabug {

  private static Instabug instance;

  private final Application application;
  private final String token;

  private Instabug(Application application, String token) {
    this.application = application;
    this.token = token;
  }

  public static class Builder {
    private final Application application;
    private final String token;

    public Builder(Application application, String token) {
      this.application = application;
      this.token = token;
    }

    /** The first build starts Instabug; later builds return the running one. */
    public Instabug build() {
      synchronized (Instabug.class) {
        if (instance == null) {
          instance = new Instabug(application, token);
        }
        return instance;
      }
    }
  }
}
