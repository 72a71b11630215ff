/*
 * Runs the library's app-event jobs through EventApiHost. Each test calls init, queues answers for
 * the requests it expects, triggers activity focus or content views, delivers the started service
 * intents and then reads the requests in order. In every test the first request is the identify
 * call to v3/me. The event sends to v3 follow it and carry the sid that call returned.
 */
package pl.lordator.lib.android.eventapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import pl.lordator.lib.android.eventapi.appevent.AppEvent;

/** The library's jobs, each through the calls the app makes, delivered to the event API. */
public class EventApiJobsTest extends EventApiHost {

    @Test
    public void focusEventsAreBuiltAndDeliveredAfterIdentify() throws Exception {
        // Device facts for got_focus: the SIM operator name becomes TOP, and a Wi-Fi connection
        // with network id 3 is reported as TWIFI 1.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("TestNet");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setNetworkId(3);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The fine location permission and a last known GPS fix at 52.25, 21.0 feed the VG object
        // of the later has_focus event.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.25);
        fix.setLongitude(21.0);
        fix.setTime(1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        init();
        // Three answers: identify, the got_focus send and the has_focus send; the last minute
        // produces no request.
        answer(IDENTIFIED, SENT, SENT);

        // setup creates, starts and resumes the activity, and got_focus follows from that.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        deliver();
        assertEquals("consent-1", next("v3/me").getJSONObject("user").getString("pubConsent"));
        JSONObject sent = next("v3");
        JSONObject event = sent.getJSONArray("events").getJSONObject(0);
        assertEquals("app_event", event.getString("et"));
        assertEquals("vod_android", event.getString("ac"));
        assertEquals("s-1", sent.getJSONObject("ids").getString("sid"));
        JSONObject gotFocus = event.getJSONObject("data");
        assertEquals("got_focus", gotFocus.getString("VE"));
        assertEquals("tenant", gotFocus.getString("tid"));
        assertEquals("vod/home", gotFocus.getString("DV"));
        assertEquals("TestNet", gotFocus.getString("TOP"));
        assertEquals("1", gotFocus.getString("TWIFI"));
        // CW is width x height, and CS adds a depth of 24.
        assertTrue(gotFocus.getString("CW").matches("\\d+x\\d+"));
        assertTrue(gotFocus.getString("CS").matches("\\d+x\\d+x24"));

        // After 60 virtual seconds the focus timer fires, and has_focus carries VR and the
        // location.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        deliver();
        JSONObject hasFocus = data(next("v3"), 0);
        assertEquals("has_focus", hasFocus.getString("VE"));
        assertTrue(hasFocus.has("VR"));
        assertEquals(52.25, hasFocus.getJSONObject("VG").getDouble("lat"), 0);

        // After pause and stop, another 60 seconds produce no request, so the total stays at
        // three.
        activity.pause().stop();
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        deliver();
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void contentViewCarriesTheChangedArea() throws Exception {
        init();
        answer(IDENTIFIED, SENT);

        // The area changes before any view, so a view with a null area reports vod/news.
        AppEvent.getReporter().changeArea("news");
        view("uuid-1", "pub-1", null);
        // A repeat view with the same uuid and publication adds no event, so the send holds one.
        view("uuid-1", "pub-1", null);
        deliver();
        next("v3/me");
        JSONObject sent = next("v3");
        assertEquals(1, sent.getJSONArray("events").length());
        JSONObject data = data(sent, 0);
        assertEquals("content_view", data.getString("VE"));
        assertEquals("vod/news", data.getString("DV"));
        assertEquals("uuid-1", data.getString("PU"));
        // DX joins PV, the cms, the publication id, the portal and the content type.
        assertEquals("PV,cms1,pub-1,2,video", data.getString("DX"));
    }

    @Test
    public void keepAliveIsSentOnItsTimerAndFlushedWhenTheContentChanges() throws Exception {
        init();
        answer(IDENTIFIED, SENT, SENT, SENT, SENT);
        view("uuid-1", "pub-1", "news");
        deliver();
        next("v3/me");
        next("v3");

        // Five virtual seconds trigger keep_alive. Its KTS holds the scroll position 120, and its
        // KDS entry ends with the 900 range.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        deliver();
        JSONObject timed = data(next("v3"), 0);
        assertEquals("keep_alive", timed.getString("VE"));
        assertEquals(120, timed.getJSONArray("KTS").getInt(0));
        assertTrue(timed.getJSONArray("KDS").getString(0).endsWith("x900"));

        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        // Viewing another publication sends its content_view first, then flushes the pending
        // keep_alive of the previous one, which still carries uuid-1 and its DX.
        view("uuid-2", "pub-2", "news");
        deliver();
        assertEquals("uuid-2", data(next("v3"), 0).getString("PU"));
        JSONObject flushed = data(next("v3"), 0);
        assertEquals("keep_alive", flushed.getString("VE"));
        assertEquals("uuid-1", flushed.getString("PU"));
        assertEquals("PV,cms1,pub-1,2,video", flushed.getString("DX"));
    }

    @Test
    public void identityCarriesLocalIdsAndStoresRemoteIdsWithTheirLifetime() throws Exception {
        // ANDROID_ID is set before init so the identify request sends it as deviceId.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        init();
        answer(IDENTIFIED, SENT);
        view("uuid-1", "pub-1", null);
        deliver();

        JSONObject user = next("v3/me").getJSONObject("user");
        SharedPreferences ea = app.getSharedPreferences("ea", Context.MODE_PRIVATE);
        // aId equals the uId that the library keeps in its ea preferences.
        assertEquals(ea.getString("uId", null), user.getString("aId"));
        assertEquals("android-1", user.getString("deviceId"));
        // AdvertisingIdClient must not be called on the main thread, so the expected value is read
        // on another thread.
        assertEquals(CompletableFuture.supplyAsync(
                () -> AdvertisingIdClient.getAdvertisingIdInfo(app).getId()).get(), user.getString("advId"));
        assertEquals("consent-1", user.getString("pubConsent"));
        // The remote ids from the identify answer are stored as a JSON array under remotes, each
        // with name, value and lifetime.
        JSONObject stored = new JSONArray(ea.getString("remotes", "[]")).getJSONObject(0);
        assertEquals("sid", stored.getString("name"));
        assertEquals("s-1", stored.getString("value"));
        assertEquals(3600000, stored.getLong("lifetime"));
        assertEquals("s-1", next("v3").getJSONObject("ids").getString("sid"));
    }
}
