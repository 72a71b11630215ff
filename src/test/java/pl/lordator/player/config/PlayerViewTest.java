/*
 * Drives a PlayerView as a host does, through initialize, pause, resume, stop, release, the
 * quality dialog, the media controls and fullscreen, and checks three things: the listener's
 * recorded calls, the requests the local server received, and the view's own state. The view,
 * listener, activity, server, config builder, waitFor and streamRequest come from
 * PlayerTestSupport. Fields such as streamDelayMs, apiResponse and streamBody are set before
 * initialize, because initialize is what starts the API request and the stream. Dialogs never open
 * by themselves: each MessageItem the listener collects is shown on the activity, and the latest
 * shadow dialog is then read or clicked.
 */
package pl.lordator.player.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;
import pl.lordator.player.PlayerReleasedException;
import pl.lordator.player.PlayerRootView;
import pl.lordator.player.PlayerView;
import pl.lordator.player.R;
import pl.lordator.player.playlist.item.MessageItem;

/**
 * The player view driven as a host drives it, against the video API and streams on a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerViewTest extends PlayerTestSupport {

    /**
     * Blocks until the listener has recorded "started movie", then returns the same config so that
     * callers can build expected paths from its session id.
     */
    private PlayerConfig startPlaying(PlayerConfig config) throws Exception {
        view.initialize(config, listener);
        waitFor(() -> listener.heard("started movie"));
        return config;
    }

    /**
     * Assumes that showing the message opens exactly one dialog, so the latest dialog Robolectric
     * recorded is that one.
     */
    private Dialog show(MessageItem message) {
        message.show(activity);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * AlertDialog puts its message text in the platform view android.R.id.message.
     */
    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void autoplayFetchesThePackAndOpensTheStreamTaggedWithTheSession() throws Exception {
        // The thumbnail is checked right after initialize, before playback has started; after the
        // start it must be gone.
        PlayerConfig config = config("123").build();
        view.initialize(config, listener);
        View thumb = ((ViewGroup) view.findViewById(R.id.thumb_container)).getChildAt(0);
        assertEquals(View.VISIBLE, thumb.getVisibility());
        waitFor(() -> listener.heard("started movie"));

        // The first recorded request is the API call, whose JSON body carries the publication id;
        // the stream request is read separately through streamRequest(0).
        RecordedRequest api = server.takeRequest();
        assertTrue(api.getBody().readUtf8().contains("\"ID_Publikacji\":\"123\""));
        assertEquals("/movie.mp3?sessionId=" + config.getSessionId() + "&type=android", streamRequest(0).getPath());
        // Exact equality means nothing else, such as a message, was reported before the start.
        assertEquals(Arrays.asList("created", "prepared movie", "started movie"), listener.calls);
        assertTrue(view.isPlaying());
        assertEquals(View.GONE, thumb.getVisibility());
    }

    @Test
    public void pausesResumesReportsTheMovieTimeAndStops() throws Exception {
        startPlaying(config("1").build());
        // Waiting for at least 1 makes the paused time non-zero, so an unchanged reading proves
        // the clock stopped and did not merely stay at zero.
        waitFor(() -> view.getMainStreamTime() >= 1);

        view.pause();
        int pausedAt = view.getMainStreamTime();
        assertFalse(view.isPlaying());
        // The view stays paused for 1.5 s of wall time; the movie time must not advance meanwhile.
        long pausedUntil = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > pausedUntil);
        assertEquals(pausedAt, view.getMainStreamTime());

        view.resume();
        assertTrue(view.isPlaying());
        view.stop();
        assertFalse(view.isPrepared());
        // The first three entries are created, prepared movie and started movie, so entries 3 to 5
        // are the calls this test caused.
        assertEquals(Arrays.asList("paused", "resumed", "stopped"), listener.calls.subList(3, 6));
    }

    @Test
    public void pauseWhileTheStreamStillLoadsEndsTheSession() throws Exception {
        // The stream answer is held back 2000 ms, so the pause lands after prepare but before the
        // movie starts.
        streamDelayMs = 2000;
        view.initialize(config("1").build(), listener);
        waitFor(() -> listener.heard("prepared movie"));

        view.pause();

        // A pause before the start ends the session instead of pausing it: the view is inactive
        // and the listener heard "destroyed".
        assertFalse(view.isActive());
        assertTrue(listener.heard("destroyed"));
    }

    @Test
    public void theEndOfTheLastVideoEndsThePlaylistAndClosesThePlayer() throws Exception {
        startPlaying(config("1").build());

        // Nothing is called: the movie plays to its end, and the test waits for the close that
        // follows.
        waitFor(() -> listener.heard("close"));

        // After the end, the order is close, then stop, then destroy.
        assertEquals(Arrays.asList("ended movie", "close", "stopped", "destroyed"), listener.calls.subList(3, 7));
        assertFalse(view.isActive());
    }

    @Test
    public void aReleasedViewCannotStartAgain() throws Exception {
        startPlaying(config("1").build());
        // Release reports "destroyed"; any later initialize must throw PlayerReleasedException.
        view.release();
        assertTrue(listener.heard("destroyed"));
        try {
            view.initialize(config("1").build(), listener);
            throw new AssertionError("initialized after release");
        } catch (PlayerReleasedException expected) {
            // The field is given a new view, so it no longer holds the released one.
            view = new PlayerView(activity);
        }
    }

    @Test
    public void qualityDialogListsThePacksFormatsAndReopensAtTheSameTime() throws Exception {
        PlayerConfig config = startPlaying(config("1").build());
        waitFor(() -> view.getMainStreamTime() >= 1);
        // The quality dialog reaches the listener as a MessageItem instead of being shown
        // directly; it is the first message of this run.
        view.showQualityDialog();
        AlertDialog dialog = (AlertDialog) show(listener.messages.get(0));
        // Two formats, High and then Low, in the order the list shows them.
        assertEquals(2, dialog.getListView().getCount());
        assertEquals("High", dialog.getListView().getItemAtPosition(0));
        assertEquals("Low", dialog.getListView().getItemAtPosition(1));
        // The time is read before the switch, so the reopened player can be checked to resume at
        // that point.
        int time = view.getMainStreamTime();

        // Position 1 picks Low, which the second stream request must show as low.mp3 with the same
        // session id.
        dialog.getListView().performItemClick(null, 1, 1);

        RecordedRequest stream = streamRequest(1);
        assertEquals("/low.mp3?sessionId=" + config.getSessionId() + "&type=android", stream.getPath());
        // The first start was recorded at index 2, so an index above 4 can only be the start of
        // the reopened player.
        waitFor(() -> listener.calls.lastIndexOf("started movie") > 4);
        assertTrue(view.getMainStreamTime() >= time);
        // The second config the listener received is the reopened player's: it keeps the app
        // version and seeks to the time read before the switch.
        assertEquals("7.1", listener.configs.get(1).getAppVersion());
        assertEquals(time, listener.configs.get(1).getSeek());
    }

    @Test
    public void mediaControlsFollowPlaybackAndDriveIt() throws Exception {
        startPlaying(config("1").build());
        SeekBar seekBar = view.findViewById(R.id.seek_bar);
        TextView start = view.findViewById(R.id.position_start_text_view);
        TextView end = view.findViewById(R.id.position_end_text_view);
        // Elapsed text, end text and seek bar share one scale: at 0:01 of 0:03 the progress is 1
        // and the maximum 3.
        waitFor(() -> "0:01".contentEquals(start.getText()));
        assertEquals("0:03", end.getText().toString());
        assertEquals(3, seekBar.getMax());
        assertEquals(1, seekBar.getProgress());

        View playPause = view.findViewById(R.id.play_image_button);
        // The play button toggles between pause and play.
        playPause.performClick();
        assertFalse(view.isPlaying());
        playPause.performClick();
        assertTrue(view.isPlaying());

        TextView mute = view.findViewById(R.id.mute_button);
        // Mute is reported to the listener, switches the button's label to Unmute and sets the
        // mute flag of the first config.
        mute.performClick();
        assertTrue(listener.heard("muted true"));
        assertEquals("Unmute", mute.getText().toString());
        assertTrue(listener.configs.get(0).isMute());

        // Once the movie has ended and the player closed, the play button starts a new session, so
        // "created" is the last call.
        waitFor(() -> listener.heard("close"));
        playPause.performClick();
        assertEquals("created", listener.calls.get(listener.calls.size() - 1));
    }

    @Test
    public void fullscreenMovesThePlayerIntoTheRootViewAndBack() throws Exception {
        // A root view is added in the player's own content parent and handed to the view through
        // PlayerRootView.findView(activity).
        PlayerRootView root = new PlayerRootView(activity, null);
        root.setId(R.id.player_root_view);
        ViewGroup content = (ViewGroup) view.getParent();
        content.addView(root);
        view.setPlayerRootView(PlayerRootView.findView(activity));
        // Autoplay is off, so the fullscreen changes are the only calls recorded.
        view.initialize(config("1").withAutoplay(false).build(), listener);
        View container = view.findViewById(R.id.player_container);

        // Fullscreen moves player_container into the root view and asks the activity for sensor
        // landscape.
        view.setFullscreen(true);
        assertEquals(root, container.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        // Leaving fullscreen puts the container back inside the player view.
        view.setFullscreen(false);
        assertEquals(view, container.getParent());
        assertEquals(Arrays.asList("fullscreen true", "fullscreen false"), listener.calls);
    }

    @Test
    public void startingAPlayerStopsTheOtherOne() throws Exception {
        startPlaying(config("1").build());
        PlayerView other = new PlayerView(activity);
        Recorder otherListener = new Recorder();

        // Initializing a second player destroys the first one, leaving only the new one active.
        other.initialize(config("2").build(), otherListener);

        assertTrue(listener.heard("destroyed"));
        assertFalse(view.isActive());
        assertTrue(other.isActive());
        // The second player is released here because it is not the fixture's view.
        other.release();
    }

    @Test
    public void aGeoBlockedPackShowsItsMessageAndClosesOnOk() throws Exception {
        // The pack set up by pack(0, 0) leads to the geo-IP message instead of playback.
        pack(0, 0);
        view.initialize(config("1").build(), listener);
        waitFor(() -> !listener.messages.isEmpty());
        Dialog dialog = show(listener.messages.get(0));
        assertEquals(activity.getString(R.string.player_message_geo_ip), text(dialog));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming with OK closes the player, which ends in "destroyed".
        waitFor(() -> listener.heard("destroyed"));

        // Neither prepared nor started appears: playback never began.
        assertEquals(Arrays.asList("created", "message GeoIpMessage", "close", "destroyed"), listener.calls);
    }

    @Test
    public void onAMobileNetworkAnAdultVideoPlaysAfterBothQuestions() throws Exception {
        // On a mobile network the pack from pack(1, 1) asks two questions in turn, the second only
        // after the first is confirmed.
        network(ConnectivityManager.TYPE_MOBILE);
        pack(1, 1);
        view.initialize(config("1").build(), listener);
        waitFor(() -> listener.messages.size() == 1);
        ((AlertDialog) show(listener.messages.get(0))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> listener.messages.size() == 2);
        ((AlertDialog) show(listener.messages.get(1))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> listener.heard("started movie"));
        // The mobile-network question comes before the adult one.
        assertEquals(Arrays.asList("message MobileNetworkMessage", "message AdultMessage"), listener.calls.subList(1, 3));
    }

    @Test
    public void aLicenceErrorOfTheVideoApiEndsInTheLicenceMessage() throws Exception {
        // The API answers with an error object instead of a pack; the licence message follows, and
        // the session is destroyed without a close.
        apiResponse = "{\"error\":{\"code\":-31998,\"message\":\"licence\"}}";
        view.initialize(config("1").build(), listener);
        waitFor(() -> !listener.messages.isEmpty());

        assertEquals(activity.getString(R.string.player_error_license), text(show(listener.messages.get(0))));
        assertEquals(Arrays.asList("created", "message ErrorMessage", "destroyed"), listener.calls);
    }

    @Test
    public void aStreamThatCannotBePlayedEndsInThePlaybackErrorMessage() throws Exception {
        // The stream body is not media, so the playback error message is shown and the movie never
        // starts.
        streamBody = "not a stream";
        view.initialize(config("1").build(), listener);
        waitFor(() -> !listener.messages.isEmpty());

        assertEquals(activity.getString(R.string.player_error_playback), text(show(listener.messages.get(0))));
        assertFalse(listener.heard("started movie"));
    }
}
