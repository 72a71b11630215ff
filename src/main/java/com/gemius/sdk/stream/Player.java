/*
 * Tracks a media player's programs and ads, turns each playback call into an audience event and
 * sends it with AudienceEvent. Callers register content with newProgram and newAd, then report
 * actions through programEvent and adEvent. Those two reject unknown IDs and route each action to
 * a play, change or other-event handler. Each handler builds extra parameters, updates per-content
 * state in the programs and ads maps, and passes everything to sendEvent. A play first pauses
 * everything else that is playing and starts a repeating ContinueTask on the handler. setContext
 * must be called before events are sent, including after deserialization.
 */
package com.gemius.sdk.stream;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;
import com.gemius.sdk.internal.utils.SDKLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class Player implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Interval between continue heartbeats. Twice this value (600 seconds by default) is also the
     * largest gap elapsedSeconds accepts.
     */
    private static int continueIntervalSeconds = 300;
    /**
     * Not serialized, so setContext has to supply it again after the object is restored.
     */
    private transient Context context;
    /**
     * Created on the constructing thread, so that thread needs a Looper. Being transient, it is
     * recreated in readObject.
     */
    private transient Handler handler = new Handler();

    private String hitCollectorHost;
    private String playerName;
    private String scriptIdentifier;
    private PlayerData playerData;
    /**
     * Registered programs and ads, keyed by caller-supplied IDs. Entries are never removed, and
     * registering an ID again replaces its state.
     */
    private Map<String, ProgramContent> programs = new HashMap<String, ProgramContent>();
    private Map<String, AdContent> ads = new HashMap<String, AdContent>();
    /**
     * Creation time in milliseconds as a decimal string. It is sent as _SPI with every event and
     * survives serialization.
     */
    private String playerId = new Long(new Date().getTime()).toString();

    public Player(String playerName, String hitCollectorHost, String scriptID, PlayerData data) {
        this.playerName = playerName;
        this.hitCollectorHost = hitCollectorHost;
        this.scriptIdentifier = scriptID;
        // Copies the player data so later changes by the caller do not leak in. Null gives an
        // empty PlayerData, and if cloning fails the caller's object is shared.
        try {
            if (data == null) {
                playerData = new PlayerData();
            } else {
                playerData = (PlayerData) data.clone();
            }
        } catch (CloneNotSupportedException e) {
            playerData = data;
        }
    }

    /**
     * Classifies a position against the program's duration. Durations up to 100 use exact ends and
     * longer ones a margin of 5. With duration 600, pos 3 is PRE, 597 is POST (above 595) and 300
     * is MID. With duration 60, pos 0 is PRE and 60 is POST. A missing pos counts as 0. A missing
     * duration counts as 0, so pos 0 or less is PRE and anything else is MID. The program must
     * already be registered.
     */
    private BreakType resolveBreakType(String programID, Integer pos) {
        ProgramContent program = programs.get(programID);
        int duration = 0;
        if (program.data.getDuration() != null) {
            duration = program.data.getDuration();
        }
        if (pos == null) {
            pos = 0;
        }
        if ((duration <= 100 && pos <= 0) || (duration > 100 && pos < 5)) {
            return BreakType.PRE;
        } else if (duration > 0 &&
                ((duration <= 100 && pos >= duration) || (duration > 100 && pos > (duration - 5)))) {
            return BreakType.POST;
        } else {
            return BreakType.MID;
        }
    }

    /**
     * Returns whole seconds since the content's last action, but only while it is in PLAY,
     * otherwise 0. It always restamps lastActionTime, so each call starts a new interval: a
     * playing ad last stamped 42.7 s ago yields 42. Negative gaps, or gaps over twice
     * continueIntervalSeconds, give 0.
     */
    private Integer elapsedSeconds(Content content) {
        Integer time = 0;
        if (content.state == Content.State.PLAY && content.lastActionTime != null) {
            time = new Long((new Date().getTime() - content.lastActionTime) / 1000).intValue();
            if (time < 0 || time > continueIntervalSeconds * 2) {
                //sanity check
                time = 0;
            }
        }
        content.lastActionTime = new Date().getTime();
        return time;
    }

    /**
     * Maps the action to the _EC value. BUFFER becomes "buffering" and anything else its lowercase
     * name, e.g. PROGRAMSTART gives "programstart".
     */
    private String toEventName(ActionType t) {
        if (t == ActionType.BUFFER) {
            return "buffering";
        } else {
            return t.toString().toLowerCase();
        }
    }

    private Map<String, String> listParameters(EventData data) {
        Map<String, String> params = new HashMap<String, String>();
        if (data.getListID() != null) {
            params.put("_SL", data.getListID());
        }
        return params;
    }

    /**
     * Describes a registered program; an unknown ID yields an empty map. Custom parameters go in
     * before the fixed keys, so a set fixed field overwrites a custom entry with the same key.
     */
    private Map<String, String> programParameters(String programID) {
        Map<String, String> params = new HashMap<String, String>();
        ProgramContent program = programs.get(programID);
        if (program != null) {
            params.put("_SC", programID);
            params.putAll(program.data.getCustomParameters());
            if (program.data.getProgramType() != null) {
                params.put("_SCTE", program.data.getProgramType().toString().toLowerCase());
            }
            if (program.data.getDuration() != null) {
                params.put("_SCD", program.data.getDuration().toString());
            }
            if (program.data.getName() != null) {
                params.put("_SCT", program.data.getName());
            }
            if (program.data.getSeries() != null) {
                params.put("_SCS", program.data.getSeries());
            }
            if (program.data.getTypology() != null) {
                params.put("_SCTY", program.data.getTypology());
            }
            if (program.data.getPremiereDate() != null) {
                params.put("_SCPD", program.data.getPremiereDate());
            }
            if (program.data.getExternalPremiereDate() != null) {
                params.put("_SCEPD", program.data.getExternalPremiereDate());
            }
            if (program.data.getQuality() != null) {
                params.put("_SCQ", program.data.getQuality());
            }
            if (program.data.getResolution() != null) {
                params.put("_SCR", program.data.getResolution());
            }
            if (program.data.getVolume() != null) {
                params.put("_SCV", program.data.getVolume().toString());
            }
            // partID comes from the last program play call, not from ProgramData.
            if (program.partID != null) {
                params.put("_SCP", program.partID.toString());
            }
        }

        return params;
    }

    private void sendProgramPlay(String programID, Integer pos, EventProgramData data) {
        // Runs first so that PAUSE is sent for whatever is playing, including this program, before
        // the new event is built.
        pauseAll();
        Map<String, String> params = new HashMap<String, String>();
        ProgramContent program = programs.get(programID);
        ActionType actionType = ActionType.START;

        // Chooses PROGRAMSTART if the program has not begun and PLAY if it was already started (a
        // resume). Otherwise it chooses START, e.g. when a pre-roll or mid-roll ad has already
        // marked the program started.
        if (!program.programStarted) {
            actionType = ActionType.PROGRAMSTART;
        } else if (program.started) {
            actionType = ActionType.PLAY;
        } else {
            actionType = ActionType.START;
        }

        if (pos != null) {
            params.put("_SCO", pos.toString());
        }
        // pauseAll has already moved a playing entry to EVENT, so this normally reads 0 and mainly
        // restamps lastActionTime.
        params.put("_SED", elapsedSeconds(program).toString());
        if (data.getAutoPlay() != null) {
            params.put("_ECA", data.getAutoPlay() ? "1" : "0");
        }
        if (data.getVolume() != null) {
            params.put("_SPVN", data.getVolume().toString());
        }
        if (data.getResolution() != null) {
            params.put("_SPRN", data.getResolution().toString());
        }
        program.partID = data.getPartID();
        program.state = Content.State.PLAY;
        program.started = true;
        program.programStarted = true;

        // Sent before playerData is updated, so the player parameters still carry the old volume
        // and resolution while the new ones travel as _SPVN and _SPRN.
        sendEvent(programID, null, BaseEvent.EventType.STREAM, actionType, params);

        if (data.getVolume() != null) {
            playerData.setVolume(data.getVolume());
        }
        if (data.getResolution() != null) {
            playerData.setResolution(data.getResolution());
        }
        // After a program plays, every ad and every other program counts as not started, so its
        // next play is reported as a start.
        for (Map.Entry<String, AdContent> entry : ads.entrySet()) {
            entry.getValue().started = false;
        }

        for (Map.Entry<String, ProgramContent> entry : programs.entrySet()) {
            if (!entry.getKey().equals(programID)) {
                entry.getValue().started = false;
                entry.getValue().programStarted = false;
            }
        }

        // Heartbeat every continueIntervalSeconds. It stops once the program leaves PLAY, and
        // sendContentEvent also removes it explicitly.
        program.continueEvent = new ContinueTask(this, programID, null, program);
        handler.postDelayed(program.continueEvent, continueIntervalSeconds * 1000);
    }

    /**
     * Restores the fields and recreates the transient handler. The context and continue tasks are
     * not restored, so setContext is needed and heartbeats resume only on the next play.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        handler = new Handler();
    }

    /**
     * Builds the parameters in a fixed order: _EC, player, program (if programID), ad (if adID),
     * then extra. Later maps overwrite earlier keys, so extra wins. AudienceEvent then sends them
     * with this player's host and script identifier.
     */
    private void sendEvent(String programID, String adID, BaseEvent.EventType t, ActionType actionType, Map<String, String> extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("_EC", toEventName(actionType));
        params.putAll(playerParameters());
        if (programID != null) {
            params.putAll(programParameters(programID));
        }
        if (adID != null) {
            params.putAll(adParameters(adID));
        }
        if (extra != null) {
            params.putAll(extra);
        }

        AudienceEvent audienceEvent = new AudienceEvent(context);
        audienceEvent.setHitCollectorHost(hitCollectorHost);
        audienceEvent.setScriptIdentifier(scriptIdentifier);
        audienceEvent.setEventType(t);
        audienceEvent.setExtraParameters(params);
        audienceEvent.sendEvent();
    }

    /**
     * Ad counterpart of sendProgramPlay. Both the program and the ad must be registered, which
     * adEvent checks before calling.
     */
    private void sendAdPlay(String programID, String adID, Integer pos, EventAdData data) {
        pauseAll();
        Map<String, String> params = new HashMap<String, String>();
        ProgramContent program = programs.get(programID);
        AdContent ad = ads.get(adID);

        //position of ad in break differs from the previous one
        Boolean positionChangedAndMore = (ad.currentAdPosition != null && data.getAdPosition() != null) && !ad.currentAdPosition.equals(data.getAdPosition());
        // An ad play is new if the ad is not started, or last played in another program, or both
        // stored and new break positions are set and differ. Example: an ad that played at
        // position 1 in program "p" is new when it plays at position 2 in "p".
        Boolean isNew = !ad.started || !ad.currentProgramID.equals(programID) || positionChangedAndMore;
        BreakType breakType = resolveBreakType(programID, pos);
        ActionType actionType = ActionType.PLAY;

        //gdy nowa reklama, nie jest post roll i nie rozpoczął się program
        if (isNew && breakType != BreakType.POST && !program.programStarted) {
            // A new pre-roll or mid-roll ad also marks the program started below, so a later
            // program play reports START rather than PROGRAMSTART.
            actionType = ActionType.PROGRAMSTART;
        } else if (isNew) {
            actionType = ActionType.START;
        } else {
            actionType = ActionType.PLAY;
        }

        if (pos != null) {
            params.put("_SCO", pos.toString());
        }
        params.put("_SED", elapsedSeconds(ad).toString());
        if (data.getAutoPlay() != null) {
            params.put("_ECA", data.getAutoPlay() ? "1" : "0");
        }
        if (data.getVolume() != null) {
            params.put("_SPVN", data.getVolume().toString());
        }
        if (data.getResolution() != null) {
            params.put("_SPRN", data.getResolution().toString());
        }
        ad.adPosition = data.getAdPosition();
        ad.breakSize = data.getBreakSize();
        ad.breakType = breakType;
        ad.state = Content.State.PLAY;
        ad.started = true;
        ad.currentProgramID = programID;
        ad.currentAdPosition = data.getAdPosition();
        // A post-roll does not mark the program started.
        if (breakType != BreakType.POST) {
            program.programStarted = true;
        }

        sendEvent(programID, adID, BaseEvent.EventType.STREAM, actionType, params);

        if (data.getVolume() != null) {
            playerData.setVolume(data.getVolume());
        }
        if (data.getResolution() != null) {
            playerData.setResolution(data.getResolution());
        }

        // Each ad play gets its own heartbeat, which stops the same way as a program's.
        ad.continueEvent = new ContinueTask(this, programID, adID, ad);
        handler.postDelayed(ad.continueEvent, continueIntervalSeconds * 1000);
    }

    /**
     * Handles every event other than play and the three changes, on the ad if adID is set, else on
     * the program. The event converts to an ActionType by name, which works because every
     * EventType routed here has a same-named ActionType.
     */
    private void sendContentEvent(String programID, String adID, Integer pos, EventType eventType, EventData data) {
        Map<String, String> params = new HashMap<String, String>();
        Content content = adID != null ? ads.get(adID) : programs.get(programID);

        if (pos != null) {
            params.put("_SCO", pos.toString());
        }
        params.put("_SED", elapsedSeconds(content).toString());
        params.putAll(listParameters(data));
        // STOP, COMPLETE and CLOSE end the content, so its next play counts as a start. For a
        // program, programStarted resets too, so its next play is PROGRAMSTART.
        if (eventType == EventType.STOP || eventType == EventType.COMPLETE || eventType == EventType.CLOSE) {
            content.started = false;
            if (adID == null) {
                programs.get(programID).programStarted = false;
            }

        }

        // Leaving PLAY and dropping the heartbeat keeps ContinueTask from sending more continues.
        content.state = Content.State.EVENT;
        sendEvent(programID, adID, BaseEvent.EventType.STREAM, ActionType.valueOf(eventType.toString()), params);
        handler.removeCallbacks(content.continueEvent);
        content.continueEvent = null;
    }

    /**
     * Sends PAUSE through the public entry points for every program and ad in PLAY. An ad is
     * paused under the program it last played in.
     */
    private void pauseAll() {
        for (Map.Entry<String, ProgramContent> entry : programs.entrySet()) {
            if (entry.getValue().state == Content.State.PLAY) {
                programEvent(entry.getKey(), null, EventType.PAUSE, null);
            }
        }
        for (Map.Entry<String, AdContent> entry : ads.entrySet()) {
            if (entry.getValue().state == Content.State.PLAY) {
                adEvent(entry.getValue().currentProgramID, entry.getKey(), null, EventType.PAUSE, null);
            }
        }
    }

    /**
     * Volume, resolution and quality changes are all sent as CONTINUE, with the new values as
     * extras; state and heartbeat stay as they are. Stored values update only after sending, so
     * the descriptive parameters still show the old ones. Quality is stored on the ad's data if
     * adID is set, else on the program's.
     */
    private void sendChangeEvent(String programID, String adID, Integer pos, EventType eventType, EventData data) {
        Map<String, String> params = new HashMap<String, String>();
        Content content = adID != null ? ads.get(adID) : programs.get(programID);

        if (pos != null) {
            params.put("_SCO", pos.toString());
        }
        params.put("_SED", elapsedSeconds(content).toString());
        if (data.getVolume() != null) {
            params.put("_SPVN", data.getVolume().toString());
        }
        if (data.getResolution() != null) {
            params.put("_SPRN", data.getResolution());
        }
        if (data.getQuality() != null) {
            params.put(adID != null ? "_SAQN" : "_SCQN", data.getQuality());
        }

        sendEvent(programID, adID, BaseEvent.EventType.STREAM, ActionType.CONTINUE, params);

        if (data.getResolution() != null) {
            playerData.setResolution(data.getResolution());
        }
        if (data.getVolume() != null) {
            playerData.setVolume(data.getVolume());
        }
        if (data.getQuality() != null) {
            if (adID != null) {
                ads.get(adID).data.setQuality(data.getQuality());
            } else {
                programs.get(programID).data.setQuality(data.getQuality());
            }
        }
    }

    /**
     * Describes a registered ad like programParameters. Position, break size and break type come
     * from its last play, so they are absent before the first play.
     */
    private Map<String, String> adParameters(String adID) {
        Map<String, String> params = new HashMap<String, String>();
        AdContent ad = ads.get(adID);

        if (ad != null) {
            params.put("_SA", adID);
            params.putAll(ad.data.getCustomParameters());
            if (ad.data.getAdType() != null) {
                params.put("_SAT", ad.data.getAdType().toString().toLowerCase());
            }
            if (ad.data.getDuration() != null) {
                params.put("_SAD", ad.data.getDuration().toString());
            }
            if (ad.data.getName() != null) {
                params.put("_SAN", ad.data.getName());
            }
            if (ad.data.getCampaignClassification() != null) {
                params.put("_SAC", ad.data.getCampaignClassification());
            }
            if (ad.data.getQuality() != null) {
                params.put("_SAQ", ad.data.getQuality());
            }
            if (ad.data.getResolution() != null) {
                params.put("_SAR", ad.data.getResolution());
            }
            if (ad.data.getVolume() != null) {
                params.put("_SAV", ad.data.getVolume().toString());
            }
            if (ad.adPosition != null) {
                params.put("_SAP", ad.adPosition.toString());
            }
            if (ad.breakSize != null) {
                params.put("_SBS", ad.breakSize.toString());
            }
            if (ad.breakType != null) {
                params.put("_SBT", ad.breakType.toString().toLowerCase());
            }
        }

        return params;
    }

    /**
     * Always includes _SPI and _SP; domain, resolution and volume are included only when set.
     */
    private Map<String, String> playerParameters() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("_SPI", playerId);
        params.put("_SP", playerName);

        if (playerData.getCurrentDomain() != null) {
            params.put("_SPD", playerData.getCurrentDomain());
        }
        if (playerData.getResolution() != null) {
            params.put("_SPR", playerData.getResolution());
        }
        if (playerData.getVolume() != null) {
            params.put("_SPV", playerData.getVolume().toString());
        }
        return params;
    }

    /**
     * Must be set before any event, since every AudienceEvent is created with this context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Null data is replaced with an empty EventProgramData so the handlers can call its getters.
     * Events for an unregistered program are logged and dropped.
     */
    public void programEvent(String programID, Integer pos, EventType eventType, EventProgramData data) {
        EventProgramData trueData = data;
        if (trueData == null) {
            trueData = new EventProgramData();
        }

        if (programs.get(programID) == null) {
            SDKLog.e("Program doesn't exist. newProgram method should be invoked first.");
            return;
        }

        if (eventType == EventType.PLAY) {
            sendProgramPlay(programID, pos, trueData);
        } else if (eventType == EventType.CHANGE_QUAL || eventType == EventType.CHANGE_RES || eventType == EventType.CHANGE_VOL) {
            sendChangeEvent(programID, null, pos, eventType, trueData);
        } else {
            sendContentEvent(programID, null, pos, eventType, trueData);
        }
    }

    /**
     * Same routing as programEvent. Both IDs must be registered, and programID is recorded as the
     * program the ad plays in.
     */
    public void adEvent(String programID, String adID, Integer pos, EventType eventType, EventAdData data) {
        EventAdData trueData = data;
        if (trueData == null) {
            trueData = new EventAdData();
        }

        if (programs.get(programID) == null || ads.get(adID) == null) {
            SDKLog.e("Program or ad doesn't exist. newProgram and newAd method should be invoked first.");
            return;
        }

        if (eventType == EventType.PLAY) {
            sendAdPlay(programID, adID, pos, trueData);
        } else if (eventType == EventType.CHANGE_QUAL || eventType == EventType.CHANGE_RES || eventType == EventType.CHANGE_VOL) {
            sendChangeEvent(programID, adID, pos, eventType, trueData);
        } else {
            sendContentEvent(programID, adID, pos, eventType, trueData);
        }
    }

    /**
     * Registers or replaces a program in state NEW with a copy of its data (or the caller's object
     * if cloning fails). It then sends a DATA event describing the program.
     */
    public void newProgram(String programID, ProgramData data) {
        ProgramContent program = new ProgramContent();

        program.state = Content.State.NEW;
        program.started = false;
        program.programStarted = false;
        try {
            if (data == null) {
                program.data = new ProgramData();
            } else {
                program.data = (ProgramData) data.clone();
            }
        } catch (CloneNotSupportedException e) {
            program.data = data;
        }
        programs.put(programID, program);

        sendEvent(programID, null, BaseEvent.EventType.DATA, ActionType.STREAMCONTENT, null);
    }

    /**
     * Like newProgram, for ads. The event carries no program ID, so only player and ad parameters
     * are sent.
     */
    public void newAd(String adID, AdData data) {
        AdContent ad = new AdContent();

        ad.state = Content.State.NEW;
        ad.started = false;
        try {
            if (data == null) {
                ad.data = new AdData();
            } else {
                ad.data = (AdData) data.clone();
            }
        } catch (CloneNotSupportedException e) {
            ad.data = data;
        }
        ads.put(adID, ad);

        sendEvent(null, adID, BaseEvent.EventType.DATA, ActionType.STREAMSPOT, null);
    }

    /**
     * Values sent as _EC. Every EventType handled by sendContentEvent has a constant here with the
     * same name.
     */
    private static enum ActionType {
        STREAMCONTENT, STREAMSPOT, PROGRAMSTART,
        START, PLAY, CONTINUE, PAUSE, STOP,
        CLOSE, BUFFER, BREAK, SEEK, COMPLETE,
        SKIP, NEXT, PREV
    }

    private static enum BreakType {
        PRE, MID, POST
    }

    /**
     * Playback state shared by programs and ads. started separates a first play from a resume,
     * state moves between NEW, PLAY and EVENT, and lastActionTime holds epoch milliseconds for
     * elapsedSeconds.
     */
    private abstract static class Content implements Serializable {
        private static final long serialVersionUID = 1L;

        public static enum State {
            NEW, PLAY, EVENT
        }

        public Boolean started;
        public State state;
        public Long lastActionTime;
        public transient ContinueTask continueEvent;
    }

    private static class ProgramContent extends Content {
        private static final long serialVersionUID = 1L;

        public ProgramData data;
        /**
         * Whether the program has begun at all, set by its own play or by a pre-roll or mid-roll
         * ad.
         */
        public Boolean programStarted;
        public Integer partID;
    }

    private static class AdContent extends Content {
        private static final long serialVersionUID = 1L;

        public AdData data;
        public Integer adPosition;
        public Integer breakSize;
        public BreakType breakType;
        /**
         * currentProgramID and currentAdPosition keep the last play's program and break position,
         * used to detect a new ad play.
         */
        public String currentProgramID;
        public Integer currentAdPosition;
    }

    /**
     * Periodic continue reporter for one program or ad. It reads the live content state on each
     * run.
     */
    private class ContinueTask implements Runnable {
        private String programID;
        private String adID;
        private Player player;
        private Content content;

        public ContinueTask(Player player, String programID, String adID, Content program) {
            this.player = player;
            this.programID = programID;
            this.adID = adID;
            this.content = program;
        }

        @Override
        public void run() {
            // Reposts itself only while the content is in PLAY, so any other state ends the chain
            // even without removeCallbacks.
            if (content.state == Content.State.PLAY) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("_SED", player.elapsedSeconds(content).toString());

                player.sendEvent(programID, adID, BaseEvent.EventType.STREAM, ActionType.CONTINUE, params);
                player.handler.postDelayed(this, continueIntervalSeconds * 1000);
            }
        }
    }

    /**
     * Public event kinds. PLAY and the CHANGE_ kinds are handled specially; the rest map to
     * ActionType by name.
     */
    public static enum EventType {
        PLAY, PAUSE, STOP, CLOSE, BUFFER, BREAK, SEEK, COMPLETE,
        SKIP, NEXT, PREV, CHANGE_VOL, CHANGE_QUAL, CHANGE_RES
    }
}
