/*
 * A router handler tries one URI and returns true only when it acted on it.
 */
package pl.prinolix.module.router;

import android.content.ActivityNotFoundException;
import android.net.Uri;

public interface RouteHandler {
    boolean route(Uri uri, String direction) throws ActivityNotFoundException;
}
