/*
 * Opens GET connections with the SDK's headers and timeouts and runs them, following redirects by
 * hand. makeRequest builds a connection and, when cookies are enabled, attaches the stored
 * cookies. doRequest first removes the default cookie store's entries for the URL, then connects
 * and loops. On 200 it parses the cookies and hands the connection to the response parser. On 300
 * to 307 it parses the cookies and uses followRedirect to get a new connection from makeRequest.
 * Any other status throws RequestException. The finally block closes whichever connection is
 * current.
 */
package com.gemius.sdk.internal.communication;

import android.text.TextUtils;

import com.gemius.sdk.Config;
import com.gemius.sdk.internal.utils.AppContext;
import com.gemius.sdk.internal.utils.SDKLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

public class HTTPUtils {

    /**
     * Location is resolved against the current URL, so a relative target such as "/next" keeps the
     * scheme and host. Because doRequest parses cookies before calling this, the new request
     * already carries cookies set by the redirect response.
     */
    private static HttpURLConnection followRedirect(HttpURLConnection request, String userAgent, String netpanelId, String encodingHeader) throws RequestException, IOException {
        String location = request.getHeaderField("Location");

        if (location == null) {
            throw new RequestException("Missing Location in redirect response");
        }

        closeBody(request);
        URL base = request.getURL();
        URL redirect = new URL(base, location);
        HttpURLConnection redirectRequest = makeRequest(redirect, userAgent, netpanelId, encodingHeader);
        redirectRequest.connect();
        return redirectRequest;
    }

    /**
     * On an error response getInputStream throws IOException; that case is logged and disconnect
     * still runs.
     */
    private static void closeBody(HttpURLConnection request) {
        if (null != request) {
            try {
                InputStream listener = request.getInputStream();
                if (null != listener) {
                    try {
                        listener.close();
                    } catch (IOException e) {
                        SDKLog.e("HTTPUtils.closeBody - inputStream.close() exception",e);
                    }
                }
            } catch (IOException e) {
                SDKLog.e("HTTPUtils.closeBody - getInputStream() exception");
            }
            request.disconnect();
        }
    }

    public static <T> T doRequest(HttpURLConnection request, String userAgent, String netpanelId, String encodingHeader,
                                               IResponseParser<T> responseParser) throws RequestException, IOException {
           /*
           Remove the cookies stored for this URI in the default CookieHandler's store;
           the SDK sends its own cookies.
            */

        CookieHandler cookieHandler = CookieHandler.getDefault();
        // Only a CookieManager exposes a store; any other handler is left as it is.
        if (cookieHandler != null && cookieHandler instanceof CookieManager) {
            CookieManager cookieManager = (CookieManager) cookieHandler;
            CookieStore cookieStore = cookieManager.getCookieStore();

            if (cookieStore != null) {
                try {
                    URI uri = request.getURL().toURI();
                    List<HttpCookie> transferredCookies = cookieStore.get(uri);

                    for (HttpCookie cookie : transferredCookies) {
                        cookieStore.remove(uri, cookie);
                    }

                } catch (URISyntaxException e) {
                    SDKLog.e(e.getMessage());
                }
            }
        }

        HttpURLConnection requestToUse = request;

        try {
            //connect
            requestToUse.connect();
            // The counter rises before the check, so nine responses are read. After a ninth
            // redirect the tenth connection is opened and connected, but the loop throws before
            // reading its status.
            int numRedirects = 0;
            while (numRedirects < 10) {
                ++numRedirects;
                if (numRedirects >= 10) {
                    throw new RequestException("Too many redirections");
                }
                //check status
                int status = requestToUse.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) { //200
                    //Success
                    if (Config.cookiesEnabled()) {
                        CookieHelper.getInstance(AppContext.get()).parse(requestToUse);
                    }
                    if (responseParser != null) {
                        T ret = responseParser.parse(requestToUse);
                        // The parser has to read everything it needs before this disconnect.
                        requestToUse.disconnect();
                        return ret;
                    }
                    closeBody(requestToUse);
                    return null;
                }
                // Every code from 300 to 307 is treated as a redirect, so a response without
                // Location throws in followRedirect.
                if (status >= HttpURLConnection.HTTP_MULT_CHOICE && status <= 307) { //300-307
                    //Handle redirect
                    if (Config.cookiesEnabled()) {
                        CookieHelper.getInstance(AppContext.get()).parse(requestToUse);
                    }

                    requestToUse = followRedirect(requestToUse, userAgent, netpanelId, encodingHeader);
                    continue;
                }
                //Any other error
                throw new RequestException("Server Error. Response code:" + status);
            }
            return null;
        } catch (IOException ioe) {
            // The caller gets a new IOException whose cause is the original one.
            throw new IOException(ioe);
        } finally {
            // Runs on every exit, including after the parser returned, and closes the connection
            // current at that point.
            closeBody(requestToUse);
        }
    }

    public static HttpURLConnection makeRequest(URL url, String userAgent,
                                                String netpanelId, String encodingHeader) throws IOException {

        // The connection is not yet connected, so the cookie header and the properties below can
        // still be set.
        HttpURLConnection requestToUse = (HttpURLConnection) url.openConnection();

        if (Config.cookiesEnabled()) {
            CookieHelper.getInstance(AppContext.get()).addCookieHeader2URLConnection(requestToUse);
        }

        requestToUse.setDoInput(true);
        requestToUse.setRequestMethod("GET");
        // Milliseconds: 4 seconds to read, 8 seconds to connect.
        requestToUse.setReadTimeout(4000);
        requestToUse.setConnectTimeout(8000);

        //handle redirections manually
        requestToUse.setInstanceFollowRedirects(false);

        //headers
        if (!TextUtils.isEmpty(userAgent)) {
            requestToUse.setRequestProperty("User-Agent", userAgent);
        }

        if (!TextUtils.isEmpty(netpanelId)) {
            requestToUse.setRequestProperty("X-Gemius-Netpanel", netpanelId);
        }

        if (!TextUtils.isEmpty(encodingHeader)) {
            requestToUse.setRequestProperty("Accept-Encoding", encodingHeader);
        }
        return requestToUse;
    }
}
