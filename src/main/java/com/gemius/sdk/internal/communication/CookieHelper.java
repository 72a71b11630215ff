/*
 * Keeps an in-memory map of HTTP cookies keyed by name. The map is filled from SharedPreferences
 * when the single instance is created and is written back after each response is parsed. parse
 * reads Set-Cookie and Set-Cookie2 headers from a finished connection, fills in a missing domain
 * or path, replaces or removes entries, then calls saveCookies. addCookieHeader2URLConnection
 * picks the unexpired cookies whose domain and path match an outgoing request and joins them into
 * one Cookie header. Each cookie is stored as the hex text of its Java-serialized
 * SerializableCookie under "cookie_" plus its name, next to a comma-joined "names" list.
 */
package com.gemius.sdk.internal.communication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.gemius.sdk.internal.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpCookie;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CookieHelper {
    /**
     * Created lazily by getInstance; the Context from the first call is kept and used for all
     * later preference access.
     */
    private static CookieHelper instance;
    /**
     * Keyed by cookie name only, so two cookies with the same name but different domains or paths
     * cannot both be held; a newer one replaces the older. Compound reads and writes lock on this
     * map object itself.
     */
    private ConcurrentHashMap<String, HttpCookie> cookies = new ConcurrentHashMap<String, HttpCookie>();
    private Context context;

    private CookieHelper(Context context) {
        this.context = context;
        // Runs before getInstance returns, so the map already holds the stored unexpired cookies
        // when the first request is built.
        loadCookies(this.context, "GemiusSharedPrefs");
    }

    @SuppressLint("DefaultLocale")
    private String toHexString(byte[] bytes) {
        // Each byte becomes two hex digits, hence the doubled capacity. Byte -1 masks to 255 and
        // gives "ff"; byte 5 gives "5" and is padded to "05".
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (byte b : bytes) {
            int value = 0xFF & b;
            if (value < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(value));
        }
        // Output is upper case; hexToBytes accepts either case through Character.digit.
        return sb.toString().toUpperCase();
    }

    /**
     * Reverses serializeCookie: hex text to bytes, then one object read. Any failure, such as a
     * malformed string or an unexpected class, is printed and yields null, which loadCookies
     * skips.
     */
    private HttpCookie deserializeCookie(String sCookie) {
        HttpCookie cookie = null;

        ObjectInputStream in = null;
        try {
            byte[] bytes = hexToBytes(sCookie);

            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            in = new ObjectInputStream(bais);
            Object obj = in.readObject();
            try {
                // Objects written by this package's wrapper are tried first. A ClassCastException
                // falls back to the class of the same simple name in another package; if that cast
                // also fails, the outer catch returns null.
                cookie = ((SerializableCookie) obj).getCookie();
            } catch (ClassCastException e) {
                cookie = ((com.gemius.sdk.SerializableCookie) obj).getCookie();
            }
            in.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return cookie;
    }

    /**
     * Sorts the given list in place, then adds each cookie's toString form in the sorted order. A
     * version entry is placed first only when the first cookie after sorting has a version above
     * zero.
     */
    private List<String> buildCookieHeaders(List<HttpCookie> cookies) {
        Collections.sort(cookies, new CookieComparator());

        List<String> cookieHeaders = new ArrayList<String>();
        for (HttpCookie cookie : cookies) {
            if (cookies.indexOf(cookie) == 0) {

                //the header starts with the version attribute when the first cookie is versioned
                if (cookie.getVersion() > 0) {
                    cookieHeaders.add("$Version=\"1\"");
                }
            }
            // HttpCookie.toString gives plain name=value for version 0 and a quoted form with
            // attributes for version 1, which is the form the $Version entry goes with.
            cookieHeaders.add(cookie.toString());
        }

        return cookieHeaders;
    }

    /**
     * Called from parse while the map lock is already held; Java locks are reentrant, so the block
     * below does not stall. Expired entries are dropped from both the map and preferences, then
     * every remaining cookie is rewritten.
     */
    private void saveCookies() {
        SharedPreferences prefs = context.getSharedPreferences("GemiusSharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();

        synchronized (cookies) {
            // keySet is a live view of the map, so removing through its iterator removes the
            // entry, and the names joined below are only the survivors.
            Set<String> namesSet = cookies.keySet();

            //remove expired cookies
            for (Iterator<String> iter = namesSet.iterator(); iter.hasNext(); ) {
                String name = iter.next();
                HttpCookie cookie = cookies.get(name);
                if (cookie.hasExpired()) {
                    iter.remove();
                    cookies.remove(name);
                    prefsEditor.remove("cookie_" + cookie.getName());
                }
            }

            //save cookies to prefs
            prefsEditor.putString("names", TextUtils.join(",", namesSet));
            for (String name : namesSet) {
                HttpCookie cookie = cookies.get(name);
                String cookieStr = serializeCookie(new SerializableCookie(cookie));
                prefsEditor.putString("cookie_" + name, cookieStr);
            }

            // apply writes in the background and exists from API 9; older devices fall back to the
            // blocking commit.
            if (Build.VERSION.SDK_INT >= 9) {
                prefsEditor.apply();
            } else {
                prefsEditor.commit();
            }
        }
    }

    /**
     * No names list means nothing has been stored yet, and the map stays empty. Entries whose text
     * is absent, fails to deserialize, or has already expired are skipped.
     */
    private void loadCookies(Context context, String sharedPreferencesKey) {
        SharedPreferences prefs = context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE);

        String cookieNames = prefs.getString("names", null);

        if (cookieNames != null) {
            synchronized (cookies) {
                for (String name : TextUtils.split(cookieNames, ",")) {
                    String cookieAsString = prefs.getString("cookie_" + name, null);
                    if (cookieAsString != null) {
                        HttpCookie cookie = deserializeCookie(cookieAsString);
                        if (cookie != null && !cookie.hasExpired()) {
                            cookies.put(name, cookie);
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    static boolean domainMatches(String domain, String host) {
        if ((null == domain) || (null == host)) {
            return false;
        }

        domain = domain.toLowerCase(); // lower case strings
        host = host.toLowerCase();
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }

        if (host.equals(domain)) {
            return true;
        } else if (host.endsWith(domain) && ((host.length() - domain.length()) > 0)) {
            String begin = host.substring(0, host.indexOf(domain));
            return begin.endsWith(".");
        }

        return false;
    }

    /**
     * A plain prefix test: request path "/p/q" matches attribute "/p", and "/" matches every
     * non-null path. Two nulls count as a match; exactly one null does not.
     */
    private boolean pathMatches(String requestPath, String pathAttribute) {
        if (requestPath == pathAttribute) {
            return true;
        }
        if ((requestPath == null) || (pathAttribute == null)) {
            return false;
        }
        return requestPath.startsWith(pathAttribute);
    }

    /**
     * Reads two characters per byte, high digit first. "0A" gives 10, and "FF" gives 255, which
     * the cast narrows to -1. It expects even-length input such as toHexString produces.
     */
    private byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Double-checked creation under the class lock. Only the first caller's context is ever used.
     */
    public static CookieHelper getInstance(Context context) {
        if (CookieHelper.instance == null) {
            synchronized (CookieHelper.class) {
                if (CookieHelper.instance == null) {
                    CookieHelper.instance = new CookieHelper(context);
                }
            }
        }

        return CookieHelper.instance;
    }

    /**
     * Collects every Set-Cookie or Set-Cookie2 value, matching the name in any case. Each value is
     * prefixed with its header name and a colon, which HttpCookie.parse uses to tell the two
     * syntaxes apart. Values under an empty-string key are also collected, with just a leading
     * colon. A null key is skipped by both branches.
     */
    public static List<String> parseHeader(URLConnection urlConnection) {
        List<String> parsedCookies = new ArrayList<String>();
        Map<String, List<String>> headers = urlConnection.getHeaderFields();

        for (String key : headers.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                if (key.equalsIgnoreCase("Set-Cookie") || key.equalsIgnoreCase("Set-Cookie2")) {
                    List<String> cookies = headers.get(key);
                    for (String value : cookies) {
                        parsedCookies.add(key + ":" + value);
                    }
                }
            } else if (key != null && key.equals("")) {
                List<String> cookies = headers.get(key);
                for (String value : cookies) {
                    parsedCookies.add(key + ":" + value);
                }
            }
        }

        return parsedCookies;
    }

    /**
     * Java-serializes the wrapper and hex-encodes the bytes. On any failure the exception is
     * printed and null is returned.
     */
    protected String serializeCookie(SerializableCookie cookie) {
        ObjectOutputStream objectOut = null;
        String resultStr = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            objectOut = new ObjectOutputStream(bos);
            objectOut.writeObject(cookie);

            byte[] bytes = bos.toByteArray();
            resultStr = toHexString(bytes);
            objectOut.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (objectOut != null) {
                try {
                    objectOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return resultStr;
    }

    /**
     * While scanning, expired entries are removed from the map only; preferences lose them at the
     * next save. The URL host is checked against the cookie domain and the URL path against the
     * cookie path. The matches are then sorted and joined. If nothing matches, no Cookie header is
     * set.
     */
    public void addCookieHeader2URLConnection(URLConnection urlConnection) {
        List<HttpCookie> validCookies = new ArrayList<HttpCookie>();

        synchronized (cookies) {
            for (Iterator<Map.Entry<String, HttpCookie>> iter = cookies.entrySet().iterator(); iter
                    .hasNext(); ) {
                Map.Entry<String, HttpCookie> cookieEntry = iter.next();

                HttpCookie cookie = cookieEntry.getValue();
                if (cookie.hasExpired()) {
                    iter.remove();
                    continue;
                }

                // check if cookie is meant for the url in urlConnection
                boolean matchesHost = domainMatches(cookie.getDomain(), urlConnection.getURL().getHost());
                boolean matchesPath = pathMatches(urlConnection.getURL().getPath(), cookie.getPath());
                if (matchesHost && matchesPath) {
                    validCookies.add(cookie);
                }
            }
        }

        List<String> cookieHeaders = buildCookieHeaders(validCookies);
        StringBuilder sbHeader = new StringBuilder();
        for (String header : cookieHeaders) {
            sbHeader.append(header).append("; ");
        }

        if (sbHeader.length() > 0) {
            // Drops the final separator, so "a=1; b=2; " becomes "a=1; b=2".
            urlConnection.setRequestProperty("Cookie", sbHeader.substring(0, sbHeader.length() - "; ".length()));
        }
    }

    @SuppressLint("CommitPrefEdits")
    public void clear() {
        // Empties the map, then clears every key in the preferences file, not only the cookie
        // keys.
        synchronized (cookies) {
            cookies.clear();
        }

        SharedPreferences prefs = context.getSharedPreferences("GemiusSharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.clear();
        Utils.commitOrApplyPreferences(prefsEditor);
    }

    /**
     * Needs a connection whose response headers are available. One raw header can yield several
     * cookies, and each one is applied in order.
     */
    public void parse(URLConnection urlConnection) {
        List<String> rawCookies = parseHeader(urlConnection);
        if (rawCookies == null || rawCookies.isEmpty()) {
            return;
        }

        synchronized (cookies) {
            for (String sCookie : rawCookies) {
                List<HttpCookie> httpCookies = HttpCookie.parse(sCookie);
                if (httpCookies != null) {
                    for (HttpCookie cookie : httpCookies) {
                        if (cookie.hasExpired()) {
                        /*
                        The server can remove a cookie by sending a cookie with that name and 0 max-age
                        */
                            cookies.remove(cookie.getName());
                        } else {
                            // without Domain or Path a cookie belongs to this host and directory
                            if (cookie.getDomain() == null) {
                                // The default domain is the exact request host. domainMatches also
                                // accepts subdomains of that host.
                                cookie.setDomain(urlConnection.getURL().getHost());
                            }
                            if (cookie.getPath() == null) {
                                String path = urlConnection.getURL().getPath();
                                // The default path is the request path up to its last slash:
                                // "/a/b/c" gives "/a/b", while "/c" or an empty path gives "/".
                                cookie.setPath(path.lastIndexOf('/') > 0 ? path.substring(0, path.lastIndexOf('/')) : "/");
                            }
                            // replace existing cookie
                            cookies.remove(cookie.getName());
                            cookies.put(cookie.getName(), cookie);
                        }
                    }
                }
            }

            // Saved while the lock is still held, so the stored state matches the map as it stands
            // after this response.
            saveCookies();
        }
    }

    /**
     * Orders only cookies of the same name. The one whose path starts with the other's path comes
     * first, so paths "/a/b" and "/a" compare as -1. Cookies with different names compare as 0.
     */
    static class CookieComparator implements Comparator {

        // cookies with the same name are ordered by path prefix
        public int compareCookies(HttpCookie lhs, HttpCookie rhs) {
            if (lhs == rhs) {
                return 0;
            }
            // A null cookie sorts before a non-null one.
            if (lhs == null) {
                return -1;
            }
            if (rhs == null) {
                return 1;
            }
            if (!lhs.getName().equals(rhs.getName())) {
                return 0;
            }
            if (lhs.getPath().startsWith(rhs.getPath())) {
                return -1;
            }
            if (rhs.getPath().startsWith(lhs.getPath())) {
                return 1;
            }
            return 0;
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareCookies((HttpCookie) obj1, (HttpCookie) obj2);
        }
    }
}
