/*
 * Tests VideoService against a local MockWebServer along three paths. A JSON-RPC POST for an asset
 * id has its answer mapped into a VideoPack (license, meta, playlist, formats, logotypes). An
 * error answer becomes a FidgetError. A GET of a pack's SRT subtitles is parsed into cues. The
 * PulsVideoCreator stub supplies the URL, path header, app header, service and device, and
 * service() builds the same setup for every test. Each test queues its answers before calling,
 * because the server replies in queue order.
 */
package pl.lordator.fidget.player.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import pl.lordator.fidget.common.helperClasses.FidgetError;
import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.fidget.player.creator.PulsVideoCreator;
import pl.lordator.fidget.player.creator.SubtitlesCreator;
import pl.lordator.fidget.player.enums.VideoClipType;
import pl.lordator.fidget.player.enums.VideoLogotypePosition;
import pl.lordator.fidget.player.enums.VideoLogotypeType;
import pl.lordator.fidget.player.enums.VideoRating;
import pl.lordator.fidget.player.events.enums.FidgetPlayerType;
import pl.lordator.fidget.player.model.video.VideoClip;
import pl.lordator.fidget.player.model.video.VideoFormat;
import pl.lordator.fidget.player.model.video.VideoPack;

/**
 * J1 video pack for an id, J2 subtitles of a pack.
 */
public class VideoServiceTest {

    /**
     * A sample asset answer with a bumper and a wideo clip, where only wideo has formats. The mp4
     * bitrate arrives as the string "1500", constant mode stands for non-adaptive, and the mpd
     * carries adaptive mode and a drm_key. The cue point time is 30000, and the provider logo sits
     * at top 0, left 0. Allowed device mobile_DRM, geoIP 1 and adult 0 map to the booleans
     * asserted below.
     */
    private static final String PACK = ("{'result':{'0':{"
            + "'playlist':[{'format':'bumper','length':5},{'format':'wideo','length':600}],"
            + "'formats':{'wideo':{'mp4':[{'url':'http://v/1.mp4','video_bitrate':'1500','video_bitrate_mode':'constant'}],"
            + "'mpd':[{'url':'http://v/1.mpd','video_bitrate_mode':'adaptive','drm_key':'k'}]}},"
            + "'license':{'allowedDevices':['mobile_DRM'],'rating':'rating_12','geoIP':1,'adult':0,"
            + "'source':{'name':'Src','providerLogo':{'imageUrl':'logo.png','position':{'top':0,'left':0}}}},"
            + "'meta':{'title':'Title','OID':'o1','tags':['a','b'],'licenseurl':'/lic',"
            + "'subtitles':[{'url':'http://s/1.srt'}],'cuePoints':[{'time':'30000','type':'mid'}]},"
            + "'config':{'namespaceMeta':{'docOwner':'owner'}}}}}").replace('\'', '"');

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * getPath is not the request path: the assertions find it in a Path header, and getCOnetApp in
     * X-Onet-App.
     */
    private VideoService service() {
        final String url = server.url("/puls").toString();
        return new VideoService(new PulsVideoCreator() {
            public String getRequestUrl() { return url; }
            public String getPath() { return "/api"; }
            public String getCOnetApp() { return "app"; }
            public String getService() { return "vod"; }
            public String getDevice() { return "mobile"; }
            public FidgetPlayerType getFidgetPlayerType() { return FidgetPlayerType.ANDROID; }
        }, new SubtitlesCreator());
    }

    @Test
    public void fetchesAndMapsTheVideoPackForAnId() throws Exception {
        server.enqueue(new MockResponse().setBody(PACK));

        // One call makes one POST, whose body is a JSON-RPC 2.0 get_asset_detail with the id under
        // ID_Publikacji and the creator's service under Service.
        VideoPack pack = service().getVideoPackForVideoId("123");

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api", request.getHeader("Path"));
        assertEquals("app", request.getHeader("X-Onet-App"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.startsWith("{\"jsonrpc\":\"2.0\",") && body.contains("\"method\":\"get_asset_detail\"")
                && body.contains("\"ID_Publikacji\":\"123\"") && body.contains("\"Service\":\"vod\""));

        assertNull(pack.getError());
        assertEquals("Title", pack.getTitle());
        assertTrue(pack.isGeoIP());
        assertFalse(pack.isAdult());
        assertTrue(pack.getAllowedOnMobileDevices());
        assertEquals(VideoRating.RATING_12, pack.getRating());
        // The relative licenseurl /lic comes back with a host in front of it.
        assertEquals("http://drm.example/lic", pack.getLicenseUrl());
        assertEquals("http://s/1.srt", pack.getSubtitlesUrl());
        // The cue time 30000 is held scaled down by 1000: 30000 / 1000 = 30.0.
        assertEquals(30.0, pack.getCuePoints().get(0).getTime(), 0);
        assertEquals(Arrays.asList("a", "b"), pack.getTags());
        assertEquals("owner", pack.getNamespaceDocOwner());

        Map<VideoClipType, VideoClip> clips = pack.getVideoPlayList().getVideoClips();
        // The map keeps the playlist's order, bumper before wideo.
        assertEquals(Arrays.asList(VideoClipType.BUMPER, VideoClipType.WIDEO), new ArrayList<>(clips.keySet()));
        VideoClip wideo = clips.get(VideoClipType.WIDEO);
        assertEquals(600, wideo.getLength());
        List<VideoFormat> formats = wideo.getVideoFormats();
        assertEquals(2, formats.size());
        assertEquals("mp4", formats.get(0).getType());
        // The string bitrate "1500" is parsed into the double 1500.0.
        assertEquals(1500.0, formats.get(0).getVideoBitrate(), 0);
        assertFalse(formats.get(0).isVideoBitrateModeIsAdaptive());
        assertEquals("mpd", formats.get(1).getType());
        assertTrue(formats.get(1).isVideoBitrateModeIsAdaptive());
        assertEquals("k", formats.get(1).getDrmKey());
        // The bumper has no entry under formats, so its list is empty rather than null.
        assertTrue(clips.get(VideoClipType.BUMPER).getVideoFormats().isEmpty());
        // The provider logo takes the top left corner, so the rating icon moves to the right.
        assertEquals("logo.png", wideo.getLogotypes().get(VideoLogotypeType.PROVIDER_LOGO).getImageName());
        assertEquals(VideoLogotypePosition.TOP_LEFT, wideo.getLogotypes().get(VideoLogotypeType.PROVIDER_LOGO).getPosition());
        assertEquals(VideoLogotypePosition.TOP_RIGHT, wideo.getLogotypes().get(VideoLogotypeType.RATING_ICON).getPosition());
    }

    @Test
    public void mapsTheServersErrorAnswerIntoAFidgetError() {
        // The error wins over a result in the same answer.
        server.enqueue(new MockResponse().setBody("{\"error\":{\"code\":-31998,\"message\":\"licence\"},\"result\":{}}"));

        // Only the mapped error is read; the answer's error code and message are what this
        // FidgetError carries.
        FidgetError error = service().getVideoPackForVideoId("123").getError();

        assertTrue(error.isLicenseViolation());
        assertEquals("licence", error.getMessage());
    }

    @Test
    public void fetchesTheSubtitlesOfAPack() throws Exception {
        // The second cue ends at 00:01:04,500, which is 60000 + 4000 + 500 = 64500 ms.
        server.enqueue(new MockResponse().setBody("1\n00:00:01,000 --> 00:00:02,000\nHi\n\n2\n00:00:03,000 --> 00:01:04,500\nBye\n"));
        VideoPack pack = new VideoPack();
        // The subtitles URL points at the same server, so the GET is recorded there.
        pack.setSubtitlesUrl(server.url("/s.srt").toString());

        Subtitles subtitles = service().getVideoSubtitlesForVideoPack(pack);

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/s.srt", request.getPath());
        assertNull(subtitles.getError());
        assertEquals(2, subtitles.size());
        assertEquals(64500, subtitles.get(1).getEndTime());
        // getText is a list with one string per text line of the cue.
        assertEquals("Bye", subtitles.get(1).getText().get(0));
    }
}
