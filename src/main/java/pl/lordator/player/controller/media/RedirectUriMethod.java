/*
 * Looks up one redirect for a Uri: it opens an HTTP connection without following redirects and
 * returns the Location header's Uri, or the input Uri when there is none.
 */
package pl.lordator.player.controller.media;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.lordator.player.communication.method.Method;

public class RedirectUriMethod extends Method<Uri, Uri> {

    @Override
    protected Uri execute(Uri uri) throws IOException {
        URL url = new URL(uri.toString());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        // Reading the header sends the request. Only one hop is taken, so a chain of redirects is
        // not followed.
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return TextUtils.isEmpty(location) ? uri : Uri.parse(location);
    }
}
