// Stand-in for Google Cast's SessionProvider: no Play services or Cast device here.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
