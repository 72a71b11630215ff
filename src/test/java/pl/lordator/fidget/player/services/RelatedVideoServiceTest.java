/*
 * Checks RelatedVideoService against a local MockWebServer. A pack with an OID leads to one
 * tags_related_search POST built from the pack and the creator's limit, and each result entry is
 * mapped into the returned RelatedVideos. A pack without an OID gets a no-data error and sends
 * nothing. The creator's URL comes from the started server, so service() works only after setUp.
 */
package pl.lordator.fidget.player.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import pl.lordator.fidget.player.container.RelatedVideos;
import pl.lordator.fidget.player.creator.RelatedVideoCreator;
import pl.lordator.fidget.player.model.video.VideoPack;

/**
 * J4 related videos of a pack.
 */
public class RelatedVideoServiceTest {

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
     * Each call builds a new service. The creator stub fixes object class Video, limit 100 and
     * offset 0, and the limit is checked in the request body.
     */
    private RelatedVideoService service() {
        final String url = server.url("/related").toString();
        return new RelatedVideoService(new RelatedVideoCreator() {
            public String getRequestUrl() { return url; }
            public String getObjectClass() { return "Video"; }
            public int getLimit() { return 100; }
            public int getOffset() { return 0; }
        });
    }

    @Test
    public void fetchesTheRelatedVideosOfAPackAndNeedsItsOid() throws Exception {
        // Single quotes are swapped for double quotes to keep the JSON readable. The second entry
        // has no image and still becomes an item.
        server.enqueue(new MockResponse().setBody(("{'result':{'data':[{'pub_id':'p1','title':'One','image':'abc.jpg'},"
                + "{'pub_id':'p2','title':'Two'}]}}").replace('\'', '"')));
        VideoPack pack = new VideoPack();
        pack.setOid("o1");
        pack.setServiceId("vod");
        pack.setTags(Arrays.asList("a", "b"));

        RelatedVideos related = service().getRelatedVideosWithVideoPack(pack);

        String body = server.takeRequest().getBody().readUtf8();
        // The tags a and b are joined with a comma, the OID is sent as pub_id and the service id
        // as service.
        assertTrue(body, body.contains("\"method\":\"tags_related_search\"") && body.contains("\"pub_id\":\"o1\"")
                && body.contains("\"tags\":\"a,b\"") && body.contains("\"limit\":100") && body.contains("\"service\":\"vod\""));
        assertNull(related.getError());
        assertEquals(2, related.size());
        assertEquals("p1", related.get(0).getPublicationId());
        assertEquals("One", related.get(0).getTitle());
        assertEquals("abc.jpg", related.get(0).getImage());
        assertEquals("p2", related.get(1).getPublicationId());

        // Without an OID nothing is asked.
        RelatedVideos none = service().getRelatedVideosWithVideoPack(new VideoPack());
        assertTrue(none.getError().isNoDataError());
        assertEquals(0, none.size());
        // The count is still 1, so the OID-less call reached no server.
        assertEquals(1, server.getRequestCount());
    }
}
