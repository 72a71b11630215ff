/*
 * Turns a batch of events into the JSON array string sent as the events request body. Each event
 * whose account is not blocked becomes one JSON object. Each of its fields with a non-null value
 * is stored under a wire key and given a UTF-8 URL-encoded value. The wire key comes from a static
 * table keyed by field enum constants, or else from the field's own key. Objects left with no
 * entries are not added to the array.
 */
package pl.lordator.fidget.player.events.communication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.lordator.fidget.common.json.objectmodel.JsonArray;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.common.utils.FidgetUtils;
import pl.lordator.fidget.player.events.container.Events;
import pl.lordator.fidget.player.events.model.Event;
import pl.lordator.fidget.player.events.model.EventField;
import pl.lordator.fidget.player.events.model.kropka.AdKropkaEvent;
import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;
import pl.lordator.fidget.player.events.model.media_stats.ErrorEvent;
import pl.lordator.fidget.player.events.model.media_stats.InitEvent;
import pl.lordator.fidget.player.events.model.media_stats.MediaStatsEvent;
import pl.lordator.fidget.player.events.model.media_stats.MessageAdEvent;
import pl.lordator.fidget.player.events.model.media_stats.MessageEvent;
import pl.lordator.fidget.player.events.model.media_stats.PlaybackEvent;
import pl.lordator.fidget.player.events.model.media_stats.PlaybackStartEvent;
import pl.lordator.fidget.player.events.model.media_stats.UnloadEvent;

public class EventsRequestMapper {
    /**
     * Keys are the enum constants themselves, so constants from different Field enums stay
     * separate entries even when they share a wire key such as "time", "retry", "count" or "tpr".
     * The LinkedHashMap keeps insertion order, which is the order getKey scans.
     */
    private static Map<Enum, String> map = new LinkedHashMap<>();

    static {
        // Wire keys for the three fields every Event creates in its constructor.
        map.put(Event.Field.ACCOUNT_NAME, "_ac");
        map.put(Event.Field.EVENT_NAME, "_et");
        map.put(Event.Field.UUID, "_gu");

        map.put(ErrorEvent.Field.ERROR_MESSAGE, "errorMessage");
        map.put(ErrorEvent.Field.ERROR_NUMBER, "errorNumber");
        map.put(ErrorEvent.Field.INIT_AFFECTED, "initaffected");
        map.put(ErrorEvent.Field.START_AFFECTED, "startaffected");
        map.put(ErrorEvent.Field.PLAYBACK_AFFECTED, "playbackaffected");
        map.put(ErrorEvent.Field.TERMINAL_ERROR, "terminalError");
        map.put(ErrorEvent.Field.RETRY, "retry");
        map.put(ErrorEvent.Field.REQUEST_TIME, "time");
        map.put(ErrorEvent.Field.STEP, "step");
        map.put(InitEvent.Field.TPR, "tpr");
        map.put(MediaStatsEvent.Field.EVENT_TYPE, "eventType");
        map.put(MediaStatsEvent.Field.PUBLICATION_ID, "mvp");
        map.put(MediaStatsEvent.Field.PAGE_URL, "pageUrl");
        map.put(MediaStatsEvent.Field.SESSION_ID, "sessionId");
        map.put(MediaStatsEvent.Field.INTERFACE, "interface");
        map.put(MediaStatsEvent.Field.VERSION, "version");
        map.put(MediaStatsEvent.Field.TYPE, "type");
        map.put(MediaStatsEvent.Field.TIMESTAMP, "timestamp");
        map.put(MessageEvent.Field.COUNT, "count");
        map.put(MessageEvent.Field.RETRY, "retry");
        map.put(MessageEvent.Field.REQUEST_TIME, "time");
        map.put(MessageAdEvent.Field.COUNT, "count");
        map.put(MessageAdEvent.Field.STEP, "step");
        map.put(MessageAdEvent.Field.REQUEST_TIME, "time");
        map.put(MessageAdEvent.Field.AD_BLOCK_NUMBER, "adBlockNumber");
        map.put(MessageAdEvent.Field.AD_COUNT, "adCount");
        map.put(MessageAdEvent.Field.AD_NUMBER, "adNumber");
        map.put(MessageAdEvent.Field.AD_TYPE, "adType");
        map.put(PlaybackEvent.Field.CONTENT_TYPE, "contentType");
        map.put(PlaybackEvent.Field.BUFFERING, "buffering");
        map.put(PlaybackEvent.Field.ERROR, "error");
        map.put(PlaybackEvent.Field.FULL_SCREEN, "fullscreen");
        map.put(PlaybackEvent.Field.PAUSED, "paused");
        map.put(PlaybackEvent.Field.PLAYING, "playing");
        map.put(PlaybackEvent.Field.WAITING, "waiting");
        map.put(PlaybackEvent.Field.URI, "uri");
        map.put(PlaybackEvent.Field.CALLBACK, "callback");
        map.put(PlaybackEvent.Field.BITRATE, "bitrate");
        map.put(PlaybackEvent.Field.AD_NUMBER, "adNumber");
        map.put(PlaybackEvent.Field.AD_BLOCK_NUMBER, "adBlockNumber");
        map.put(PlaybackEvent.Field.AD_TYPE, "adType");
        map.put(PlaybackStartEvent.Field.TPPR, "tppr");
        map.put(UnloadEvent.Field.TPR, "tpr");

        // Kropka fields use short upper-case wire codes instead of readable names.
        map.put(KropkaEvent.Field.SCREEN_RESOLUTION, "CW");
        map.put(KropkaEvent.Field.SCREEN_RESOLUTION_COLOR, "CS");
        map.put(KropkaEvent.Field.REQUEST_URL, "DU");
        map.put(KropkaEvent.Field.SITE_AREA, "DA");
        map.put(KropkaEvent.Field.DOC_VIRTUAL_ADDRESS, "DV");
        map.put(KropkaEvent.Field.TIMESTAMP_RR, "RR");
        map.put(KropkaEvent.Field.DETAIL_DATA, "VC");
        map.put(KropkaEvent.Field.EVENT, "VE");
        map.put(KropkaEvent.Field.EVENT_NAME, "RT");
        map.put(KropkaEvent.Field.DOCUMENT_REFERRER, "DR");
        map.put(KropkaEvent.Field.UNIQUE_REQUEST_ID, "RI");
        map.put(KropkaEvent.Field.TENANT_ID, "TID");
        map.put(KropkaEvent.Field.VIDEO_LENGTH, "VT");
        map.put(KropkaEvent.Field.CURRENT_PLAYER_POSITION, "VP");
        map.put(KropkaEvent.Field.DOC_OWNER, "DO");
        map.put(KropkaEvent.Field.PLAYER_TYPE, "VS");
        map.put(KropkaEvent.Field.PLAYER_VERSION, "XI");
        map.put(KropkaEvent.Field.TPR, "TPR");
        map.put(KropkaEvent.Field.TPPR, "TPPR");
        map.put(KropkaEvent.Field.GENERATED_IP, "IP");
        map.put(KropkaEvent.Field.GENERATED_IV, "IV");
        map.put(KropkaEvent.Field.TIMESTAMP, "C1");
        map.put(KropkaEvent.Field.EVENT_COUNT, "VEN");
        map.put(AdKropkaEvent.Field.AD_COUNT, "PAC");
    }

    /**
     * Events are read in container order and fields in the order they were first added to each
     * event, so the JSON objects keep that order.
     */
    public static String createJsonParams(Events events, List<String> blockedAccounts) {
        JsonArray jsonArray = new JsonArray();

        for (Event event : events) {
            // A null blockedAccounts list blocks nothing, and a null account never matches any
            // entry because equals is called on the list entry.
            if (!isAccountBlocked(event.getAccount(), blockedAccounts)) {
                JsonObject jsonObject = new JsonObject();

                for (EventField field : event) {
                    addField(jsonObject, field);
                }

                // An event whose fields all have null values yields an empty object, which is
                // skipped rather than sent as {}.
                if (jsonObject.size() > 0) {
                    jsonArray.add(jsonObject);
                }
            }
        }

        return jsonArray.toString();
    }

    /**
     * Linear, case-sensitive comparison; for example, with ["acc1"] the account "ACC1" is not
     * blocked.
     */
    private static boolean isAccountBlocked(String account, List<String> blockedAccounts) {
        if (blockedAccounts != null) {
            for (String blockedAccount : blockedAccounts) {
                if (blockedAccount.equals(account))
                    return true;
            }
        }

        return false;
    }

    /**
     * A field with a null value is left out entirely rather than written as an empty or null JSON
     * value.
     */
    private static void addField(JsonObject jsonObject, EventField field) {
        String value = field.getValue();

        if (value != null) {
            try {
                // URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c". If the charset name
                // is rejected, the stack trace is printed and only this field is dropped.
                jsonObject.add(getKey(field), URLEncoder.encode(value, FidgetUtils.UTF_8.name()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans the whole table for each field, matching by enum class plus constant name. A field
     * built from a string never matches, so it falls back to its own key; for example, a field
     * added as "custom" is sent as "custom".
     */
    private static String getKey(EventField field) {
        for (Map.Entry<Enum, String> entry : map.entrySet()) {
            if (field.is(entry.getKey())) return entry.getValue();
        }

        return field.getKey();
    }
}
