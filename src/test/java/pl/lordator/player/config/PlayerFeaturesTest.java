/*
 * Drives the player view as a host would and checks stream preparation, subtitles, logotype
 * overlays and the related-video countdown. Each test edits apiResponse, streamBody or answers
 * from the support class before initialize. It then runs the UI thread with waitFor until a
 * condition holds, and reads the requests the local server recorded.
 */
package pl.lordator.player.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import pl.lordator.player.R;
import pl.lordator.player.track.model.ScreenSize;
import pl.lordator.player.view.related.RelatedButton;

/**
 * Streams, overlays and the related video, driven as a host drives the player view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerFeaturesTest extends PlayerTestSupport {

    @Test
    public void anMpdFormatIsPreparedAsADashManifestTaggedWithTheSession() throws Exception {
        // Renaming the keys turns the mp4 list into mp3 and the ism entry into mpd; the entry
        // requested below is the mpd one, whose url still ends in movie.ism.
        apiResponse = apiResponse.replace("\"mp4\"", "\"mp3\"").replace("\"ism\"", "\"mpd\"");
        // A static 3-second DASH manifest with one audio representation; the dispatcher serves
        // this body for every request that is neither in answers nor an API call.
        streamBody = "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT3S\">"
                + "<Period><AdaptationSet mimeType=\"audio/mp4\" codecs=\"mp4a.40.2\">"
                + "<Representation id=\"1\" bandwidth=\"128000\"><BaseURL>segment.mp4</BaseURL>"
                + "<SegmentBase indexRange=\"0-99\"/></Representation></AdaptationSet></Period></MPD>";
        PlayerConfig config = config("1").build();

        view.initialize(config, listener);
        waitFor(() -> listener.heard("started movie"));

        // The manifest URL carries the config's session id and type=android as query parameters.
        assertEquals("/movie.ism?sessionId=" + config.getSessionId() + "&type=android", streamRequest(0).getPath());
        // Nothing reached the listener's showMessage.
        assertTrue(listener.messages.isEmpty());
    }

    @Test
    public void subtitlesShowTheCueOfThePositionAndNothingBetweenCues() throws Exception {
        // Inserts a subtitles list at the start of meta, pointing at the local server.
        apiResponse = apiResponse.replace("\"meta\":{", "\"meta\":{\"subtitles\":[{\"url\":\"" + server.url("/subs.srt") + "\"}],");
        // Two cues: "Hello\nthere" from 0.8 s to 1.6 s and "Bye" from 2.8 s to 4.0 s, with a gap
        // between them where the text must go empty.
        answers.put("/subs.srt", new MockResponse().setBody("1\n00:00:00,800 --> 00:00:01,600\nHello\nthere\n\n"
                + "2\n00:00:02,800 --> 00:00:04,000\nBye\n\n"));
        List<String> shown = new ArrayList<>();
        ((TextView) view.findViewById(R.id.subtitle)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });

        view.initialize(config("1").build(), listener);
        waitFor(() -> shown.size() >= 2);

        assertEquals(1, requests("/subs.srt").size());
        // The first change shows the two-line cue and the second clears it at 1.6 s, before "Bye";
        // the file was fetched only once.
        assertEquals(Arrays.asList("Hello\nthere", ""), shown.subList(0, 2));
    }

    /**
     * Finds the license_view child whose tag contains the image name; String.valueOf turns a null
     * tag into "null", so untagged children are skipped, and no match fails the test.
     */
    private ImageView logotype(String image) {
        ViewGroup licenseView = view.findViewById(R.id.license_view);
        for (int i = 0; i < licenseView.getChildCount(); i++) {
            if (String.valueOf(licenseView.getChildAt(i).getTag()).contains(image)) {
                return (ImageView) licenseView.getChildAt(i);
            }
        }
        throw new AssertionError("no logotype " + image);
    }

    @Test
    public void logotypesAppearScaledOverTheMovieAtTheirTimes() throws Exception {
        // Gives the provider logo an image URL and a position, changes the rating, and adds
        // productPlacement 1 and productPlacementFinal 2 to meta.
        apiResponse = apiResponse.replace("\"imageUrl\":\"\"", "\"imageUrl\":\"logo.png\",\"position\":{\"top\":0,\"left\":1}")
                .replace("rating_all", "rating_12")
                .replace("\"meta\":{", "\"meta\":{\"productPlacement\":1,\"productPlacementFinal\":2,");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(75, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // A blank 75 by 30 PNG answers every request whose request line names img.example.
        answers.put("img.example", new MockResponse().setBody(new Buffer().write(png.toByteArray())));

        view.initialize(config("1").build(), listener);
        waitFor(() -> view.getMainStreamTime() >= 1);
        assertEquals(View.VISIBLE, logotype("logo").getVisibility());
        assertEquals(View.VISIBLE, logotype("a3b537e8330fc244c87397b092cec4b9").getVisibility());
        // The remaining logotypes are found by their fixed tags; this one is still hidden at
        // second 1 and appears later.
        ImageView productPlacementFinal = logotype("c73efd9b8df9d1cb99c721b65ba6ab19");
        assertEquals(View.GONE, productPlacementFinal.getVisibility());
        waitFor(() -> productPlacementFinal.getVisibility() == View.VISIBLE);
        // The seek bar reads 2 when it appears, the productPlacementFinal value put in meta.
        assertEquals(2, ((SeekBar) view.findViewById(R.id.seek_bar)).getProgress());
        assertEquals(View.VISIBLE, logotype("2f79a67ec66ec304fbe0a22ae437a76d").getVisibility());

        ImageView provider = logotype("logo");
        waitFor(() -> provider.getDrawable() != null);
        int screenWidth = new ScreenSize(activity).getWidth();
        // The logo is scaled by the screen width over 750: on a 1500-pixel screen the 75-pixel
        // image becomes 150 wide.
        assertEquals((int) (75 * (screenWidth / 750f)), ((BitmapDrawable) provider.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Waits for at least index + 1 API calls and returns that call's body; clone leaves the
     * recorded buffer readable, as readUtf8 consumes what it reads.
     */
    private String videoApiRequest(int index) throws Exception {
        waitFor(() -> requests("/api").size() > index);
        return requests("/api").get(index).getBody().clone().readUtf8();
    }

    @Test
    public void atTheEndTheRelatedVideoCountsDownAndStartsAndTheNextOneIsAnother() throws Exception {
        answers.put("related.api.example", new MockResponse().setBody(
                "{\"result\":{\"data\":[{\"pub_id\":\"p1\",\"title\":\"One\"},{\"pub_id\":\"p2\",\"title\":\"Two\"}]}}"));
        // Frames follow the clock, so the countdown runs while the test looks.
        ShadowChoreographer.setPaused(true);
        View relatedView = view.findViewById(R.id.related_view);
        RelatedButton next = view.findViewById(R.id.related_next);

        view.initialize(config("1").withRelated(true).build(), listener);
        // Each pass waits for the overlay with its countdown begun and checks the title. It then
        // moves the clock 10 s so the countdown ends and the related video becomes the next API
        // call.
        for (String related : Arrays.asList("p1", "p2")) {
            waitFor(() -> relatedView.getVisibility() == View.VISIBLE && next.getProgress() > 0);
            assertEquals(related.equals("p1") ? "One" : "Two",
                    ((TextView) view.findViewById(R.id.related_title_text_view)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(View.GONE, relatedView.getVisibility());
            assertTrue(videoApiRequest(related.equals("p1") ? 1 : 2).contains("\"ID_Publikacji\":\"" + related + "\""));
        }
        // The first API call was for the configured video "1".
        assertTrue(videoApiRequest(0).contains("\"ID_Publikacji\":\"1\""));
        String relatedRequest = requests("related.api.example").get(0).getBody().readUtf8();
        // The related list was requested with pub_id o1, the OID in the pack's meta.
        assertTrue(relatedRequest, relatedRequest.contains("\"pub_id\":\"o1\""));
    }
}
