// Stand-in for Google Cast's Session: no Play services or Cast device here.
package com.google.android.gms.cast.framework;

public abstract class Session {
}
