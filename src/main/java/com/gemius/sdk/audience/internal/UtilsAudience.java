/*
 * Persistence and URL-building helpers for the tracker. One private preferences store holds the
 * serialized pending queue and the chosen device id. Objects are turned into Base64 text with Java
 * serialization and back again, and read failures yield null. getUri builds the hit URL for an
 * event: a fixed image path on the collector host, fixed and type-dependent query parameters, page
 * and referrer values, and a pipe-joined extra parameter. getDeviceId supplies the user-agent
 * suffix.
 */
package com.gemius.sdk.audience.internal;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;
import com.gemius.sdk.audience.BaseEvent;
import com.gemius.sdk.audience.NetpanelConfig;
import com.gemius.sdk.audience.NetpanelEvent;
import com.gemius.sdk.internal.utils.AppContext;
import com.gemius.sdk.internal.utils.Base64Coder;
import com.gemius.sdk.internal.utils.GoogleAdvertisingIdBuilder;
import com.gemius.sdk.internal.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("CommitPrefEdits")
public class UtilsAudience {
    static SharedPreferences prefs;
    private static String deviceIdKey = "pref_device_id";
    private static String unsentTrackingListKey = "pref_unsent_tracking_list";
    private static String colorDepthKey = "pref_color_depth";

    /**
     * Opens the store lazily on the first call that has a context; while AppContext.get() is null
     * it returns null and caches nothing.
     */
    static synchronized SharedPreferences getPrefs() {

        if (AppContext.get() == null)
            return null;

        if (prefs == null) {
            prefs = AppContext.get().getSharedPreferences("AudienceSDK", 0);
        }

        return prefs;
    }

    /**
     * Reverses serialize: Base64 text is decoded to bytes, then one object is read. Null or empty
     * input, a decode failure or a read failure each return null, and the caller casts the result.
     */
    static Object deserialize(String obj) {
        Object output = null;
        if (obj != null && obj.length() != 0) {
            try {
                byte[] data = Base64Coder.decode(obj);
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
                try {
                    output = ois.readObject();
                } catch (ClassNotFoundException | IOException e) {
                    e.printStackTrace();
                }
                ois.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return output;
    }

    /**
     * Writes the object with Java serialization and Base64-encodes the bytes; null input gives
     * null, which is what saveQueue receives for an empty queue.
     */
    static String serialize(Serializable obj) {
        if (obj == null)
            return null;

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ObjectOutputStream so = new ObjectOutputStream(bo);
            try {
                so.writeObject(obj);
            } catch (IOException e) {
                e.printStackTrace();
            }
            so.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] output = bo.toByteArray();
        return new String(Base64Coder.encode(output));
    }



    /**
     * Cuts s to its first count characters; a negative count or a null s returns s unchanged. For
     * example, truncate("abcdef", 4) gives "abcd".
     */
    private static String truncate(String s, int count) {
        if (count < 0) {
            return s;
        }

        if (s != null && s.length() > count) {
            return s.substring(0, count);
        }

        return s;
    }

    static void saveQueue(TrackingEvents.EventQueueSnapshot queue) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(unsentTrackingListKey, serialize(queue));
        Utils.commitOrApplyPreferences(editor);
    }

    static TrackingEvents.EventQueueSnapshot loadQueue() {
        // A missing key reads as the empty default and yields null, which the tracker's
        // constructor treats as no saved queue.
        String data = getPrefs().getString(unsentTrackingListKey, "");
        if (data.length() == 0) return null;
        return (TrackingEvents.EventQueueSnapshot) deserialize(data);
    }

    private static void saveDeviceId(String deviceId) {

        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(deviceIdKey, deviceId);
        Utils.commitOrApplyPreferences(editor);
    }

    /**
     * Uses form-style UTF-8 encoding, so spaces become '+'; on UnsupportedEncodingException the
     * value is returned unencoded.
     */
    private static String urlEncode(String value) {
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return value;
    }

    /**
     * Returns " DeviceUID: <id>" to append to the user agent, or an empty string when cookies are
     * disabled or no id is found. Without a stored id, the advertising id is fetched, with the
     * platform ANDROID_ID as the fallback, and the result is saved.
     */
    public static String getDeviceId() {
        if(!Config.cookiesEnabled()){
            return "";
        }

        String Uid =  GoogleAdvertisingIdBuilder.getAdvertisingIdFromSharedPref();
        String deviceId = getSavedDeviceId();

        if (deviceId.length() > 0) // has stored deviceId
        {
            // With a stored id but no cached advertising id, the stored id is used as is.
            if (Uid.length() > 0) // has Valid Google Advertising Id
            {
                // invoke google api to get the current GAId
                String newUid = GoogleAdvertisingIdBuilder.getAdvId();
                if (newUid != null && newUid.length() > 0) // google api background refresh
                {
                    deviceId = newUid;
                    saveDeviceId(deviceId);
                }
                else
                {
                    // If the live lookup returns nothing, the cached advertising id is used
                    // without being saved.
                    deviceId = Uid;
                }
            }
        }
        else  // current device id does not exist, query it
        {
            deviceId = GoogleAdvertisingIdBuilder.getAdvId();
            if (deviceId == null || deviceId.length() <= 0) //api failed
            {
                deviceId = Settings.Secure.getString(AppContext.get().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }

            saveDeviceId(deviceId);
        }

        if (!TextUtils.isEmpty(deviceId))
            deviceId = " DeviceUID: " + deviceId;
        else
            deviceId = "";

        return deviceId;
    }

    public static String getSavedDeviceId(){
        return getPrefs().getString(deviceIdKey, "");
    }

    public static String getUri(BaseEvent e){
        String hostPath = e.getHitCollectorHost();

        String GIF_VERSION = "redot.gif";
        // Makes the host path end in redot.gif, with or without a trailing slash, adding a slash
        // only when one is missing: "host/x" becomes "host/x/redot.gif".
        if(!hostPath.endsWith(GIF_VERSION + "/") && !hostPath.endsWith(GIF_VERSION)){
            hostPath = hostPath.endsWith("/") ? hostPath + GIF_VERSION : hostPath + "/" + GIF_VERSION;
        }

        Uri hostUri = Uri.parse(hostPath);
        Uri.Builder hostBuilder = hostUri.buildUpon();
        hostBuilder.appendQueryParameter("l", "60");
        hostBuilder.appendQueryParameter("lsdata", "-NOTSUP");
        // Screen size is reported as height x width.
        hostBuilder.appendQueryParameter("screen", Utils.getScreenHeightPx() + "x" + Utils.getScreenWidthPx());
        if (e.getScriptIdentifier() != null)
            hostBuilder.appendQueryParameter("id", e.getScriptIdentifier());
        String et = "view";
        String hsrc = "1";
        // Maps the event type to et and hsrc; a type not listed keeps the full-pageview values,
        // view and 1.
        BaseEvent.EventType type = e.getEventType();
        if (type == BaseEvent.EventType.FULL_PAGEVIEW) {
            et = "view";
            hsrc = "1";
        }else if (type == BaseEvent.EventType.PARTIAL_PAGEVIEW) {
            et = "view";
            hsrc = "2";
        }else if (type == BaseEvent.EventType.SONAR) {
            et = "sonar";
            hsrc = "2";
        }else if (type == BaseEvent.EventType.ACTION) {
            et = "action";
            hsrc = "3";
        }else if (type == BaseEvent.EventType.DATA) {
            et = "data";
            hsrc = "3";
        }
        else if (type == BaseEvent.EventType.STREAM) {
            et = "stream";
            hsrc = "2";
        }
        hostBuilder.appendQueryParameter("et", et);
        hostBuilder.appendQueryParameter("hsrc", hsrc);

        // Extra parameters are merged in order, with later keys overriding earlier ones: the
        // tracker config's map for a NetpanelEvent or the audience config's map otherwise, then
        // the event's own map. Because this is a HashMap, the order of the joined pairs is not
        // fixed.
        Map<String, String> paramsMap  = new HashMap<String, String>();

        if (e instanceof NetpanelEvent) {
            NetpanelEvent netEvnt = (NetpanelEvent) e;
            if (netEvnt.getPageUrl() != null) {
                // Page URL and referrer are cut to 499 characters before the builder encodes them.
                hostBuilder.appendQueryParameter("href", UtilsAudience.truncate(netEvnt.getPageUrl(), 499));
            }
            if (netEvnt.getReferrer() != null) {
                hostBuilder.appendQueryParameter("ref", UtilsAudience.truncate(netEvnt.getReferrer(), 499));
            }
            // add configured extra parameters, if any
            if(NetpanelConfig.getSingleton().getExtraParameters()!=null
                    && NetpanelConfig.getSingleton().getExtraParameters().size()>0){
                paramsMap.putAll(NetpanelConfig.getSingleton().getExtraParameters());
            }
        }else if(AudienceConfig.getSingleton().getExtraParameters()!=null
                && AudienceConfig.getSingleton().getExtraParameters().size()>0){
            paramsMap.putAll(AudienceConfig.getSingleton().getExtraParameters());
        }

        if (e.getExtraParameters() != null && e.getExtraParameters().size() > 0)
            paramsMap.putAll(e.getExtraParameters());
        StringBuilder baseUrl = new StringBuilder(hostBuilder.build().toString());
        int i = -1;

        // Build extra
        StringBuilder extra = new StringBuilder();
        // Joins the pairs as key=value separated by '|': {a=1, b=2} gives a=1|b=2 in iteration
        // order. The joined string is then cut to 2000 characters and URL-encoded once.
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            i++;
            if (i > 0) {
                extra.append("|");
            }
            extra.append(entry.getKey() + "=" + entry.getValue());
        }
        // Appended by hand after the builder output, so extra always comes last and is present
        // even when empty, as "&extra=".
        String fullUrl = baseUrl.append("&extra=" + urlEncode(truncate(extra.toString(), 2000))).toString();

        return fullUrl;
    }
}
