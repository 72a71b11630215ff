package pl.lordator.player.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Streams, overlays and the related video, driven as a host drives the player view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerFeaturesTest extends PlayerTestSupport {

    @Test
    public void anMpdFormatIsPreparedAsADashManifestTaggedWithTheSession() throws Exception {
        apiResponse = apiResponse.replace("\"mp4\"", "\"mp3\"").replace("\"ism\"", "\"mpd\"");
        streamBody = "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT3S\">"
                + "<Period><AdaptationSet mimeType=\"audio/mp4\" codecs=\"mp4a.40.2\">"
                + "<Representation id=\"1\" bandwidth=\"128000\"><BaseURL>segment.mp4</BaseURL>"
                + "<SegmentBase indexRange=\"0-99\"/></Representation></AdaptationSet></Period></MPD>";
        PlayerConfig config = config("1").build();

        view.initialize(config, listener);
        waitFor(() -> listener.heard("started movie"));

        assertEquals("/movie.ism?sessionId=" + config.getSessionId() + "&type=android", streamRequest(0).getPath());
        assertTrue(listener.messages.isEmpty());
    }
}
