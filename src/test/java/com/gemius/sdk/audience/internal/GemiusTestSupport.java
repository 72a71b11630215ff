/*
 * Gives the Gemius tests three helpers: a collector on the loopback address, a way to mimic a
 * process restart by clearing the SDK's static singletons, and a parser that turns a recorded hit
 * into one map per event. A test calls restart before building SDK objects and then starts the
 * collector. It points the SDK at host(server), pulls hits with next and splits them with events.
 * The state these helpers touch is static: the singletons and preferences cleared in restart and
 * the Config settings applied after them.
 */
package com.gemius.sdk.audience.internal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gemius.sdk.Config;
import com.gemius.sdk.internal.communication.CookieHelper;
import com.gemius.sdk.internal.communication.UserAgentBuilder;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Shared by the Gemius tests: a hit collector on 127.0.0.1, fresh SDK singletons, hit parsing. */
public class GemiusTestSupport {

    public static MockWebServer startCollector() throws Exception {
        // MockWebServer logs each request at INFO; raising its logger to WARNING keeps test output
        // down to warnings and errors.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        MockWebServer server = new MockWebServer();
        // Port 0 lets the system pick a free port, which host reads back through getPort.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return server;
    }

    public static String host(MockWebServer server) {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** A new process: the singletons are rebuilt from the (new) application's preferences. */
    public static void restart() throws Exception {
        // Nulling these statics makes the next use rebuild them, so they read the current
        // application's preferences rather than those of an earlier test.
        AudienceEventManager.instance = null;
        UtilsAudience.prefs = null;
        // These statics are private to their classes, so they are cleared through reflection; if a
        // field is missing, getDeclaredField throws and the restart fails.
        field(CookieHelper.class, "instance").set(null, null);
        field(UserAgentBuilder.class, "userAgent").set(null, null);
        // Cookies and app info are applied again after the reset, so every test starts with "VoD"
        // and "1.0" as the app's name and version.
        Config.enableCookies();
        Config.setAppInfo("VoD", "1.0");
    }

    public static Object get(Object target, String name) throws Exception {
        // Reads a declared field of AudienceEventManager by name from target; target may be null
        // only when the field is static.
        return field(AudienceEventManager.class, name).get(target);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The next hit; the main looper runs meanwhile, as the User-Agent is built there. */
    public static RecordedRequest next(MockWebServer server) throws Exception {
        // Up to 500 polls of 20 ms each, so a missing hit fails the test after roughly ten
        // seconds; the looper is idled before every poll.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest r = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (r != null) return r;
        }
        throw new AssertionError("no hit");
    }

    /** One map per event of a (batched) hit: id, et, hsrc and each pair of its extra. */
    public static List<Map<String, String>> events(RecordedRequest hit) throws Exception {
        List<Map<String, String>> events = new ArrayList<>();
        // Each event starts at an "&id=" parameter, and parts[0] (the path plus any parameters
        // before the first id) is dropped; "/h?a=1&id=A&et=view&id=B&et=data" splits into
        // "/h?a=1", "A&et=view" and "B&et=data", giving two maps.
        String[] parts = hit.getPath().split("&id=");
        for (int i = 1; i < parts.length; i++) {
            Map<String, String> event = new HashMap<>();
            for (String pair : ("id=" + parts[i]).split("&")) {
                // Limit 2 keeps any later '=' inside the value; a pair with no '=' leaves kv with
                // one element, and kv[1] then throws.
                String[] kv = pair.split("=", 2);
                String value = URLDecoder.decode(kv[1], "UTF-8");
                event.put(kv[0], value);
                // The decoded extra is split on '|' and each piece is cut at its first '=' into
                // the same map, beside id, et and hsrc and possibly over them; "_SP=vod|_EC=play"
                // adds _SP=vod and _EC=play.
                if (kv[0].equals("extra") && !value.isEmpty()) {
                    for (String p : value.split("\\|")) {
                        event.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
                    }
                }
            }
            events.add(event);
        }
        return events;
    }
}
