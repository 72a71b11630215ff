// Stand-in for Google Play services' Task: the Play services app is not here; its calls complete on this device.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The result of a call to Play services; completion listeners run on the main thread. */
public class Task<TResult> {

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
  private boolean complete;
  private TResult result;
  private Exception exception;

  /** Called by the stand-in's service side when the call has its answer. */
  public void setResult(TResult result) {
    this.result = result;
    finish();
  }

  /** Called by the stand-in's service side when the call failed. */
  public void setException(Exception exception) {
    this.exception = exception;
    finish();
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    synchronized (listeners) {
      if (!complete) {
        listeners.add(listener);
        return this;
      }
    }
    mainHandler.post(() -> listener.onComplete(this));
    return this;
  }

  public TResult getResult() {
    if (!complete) {
      throw new IllegalStateException("Task is not yet complete");
    }
    if (exception != null) {
      throw new IllegalStateException(exception);
    }
    return result;
  }

  private void finish() {
    List<OnCompleteListener<TResult>> waiting;
    synchronized (listeners) {
      complete = true;
      waiting = new ArrayList<>(listeners);
      listeners.clear();
    }
    for (OnCompleteListener<TResult> listener : waiting) {
      mainHandler.post(() -> listener.onComplete(this));
    }
  }
}
