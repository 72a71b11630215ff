/*
 * Maps a uri to an Intent to launch; the router treats null as no match.
 */
package pl.prinolix.module.router.internal;

import android.content.Intent;
import android.net.Uri;

public interface InternalPathInterpreter{

    Intent createIntent(Uri uri);
}
