/*
 * Exercises RequestSender against a local server that is started for each test and shut down after
 * it. The first test shows that one performRequest makes at most three attempts, keeps the body of
 * the first success and reports IO_EXCEPTION when all three fail. The second uses a subclass whose
 * early attempts throw a socket timeout before any request is sent. It checks that a later attempt
 * can still succeed and that TIME_OUT is reported when none does. Both tests also check how
 * VideoPackResponseInterpreter classifies the failed response.
 */
package pl.lordator.fidget.common.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import pl.lordator.fidget.player.interpreters.VideoPackResponseInterpreter;

/**
 * Attempt count, failure and timeout handling of the requests every job sends.
 */
public class RequestSenderTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void makesAtMostThreeAttemptsAndKeepsTheBodyOfALateSuccess() {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setBody("late"));

        // The 500 and the 204 count as failed attempts, and the third attempt's body is kept.
        ByteResponse late = RequestSenderFactory.createRequestSender(server.url("/").toString()).performRequest();

        assertEquals("late", new String(late.getBytes()));
        assertNull(late.getError());
        assertEquals(3, server.getRequestCount());

        // Four 404s are queued, but only three are taken, so the request count goes from 3 to 6.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
        ByteResponse failed = RequestSenderFactory.createRequestSender(server.url("/").toString()).performRequest();

        assertEquals(6, server.getRequestCount());
        assertNull(failed.getBytes());
        assertEquals(RequestSender.RequestError.IO_EXCEPTION, failed.getError());
        // An IO_EXCEPTION response becomes a connection error once interpreted.
        assertTrue(new VideoPackResponseInterpreter().interpretedResponse(failed).getError().isConnectionError());
    }

    /**
     * A sender whose first attempts time out, as a socket read past its timeout does.
     */
    private RequestSender timingOut(final int timeouts) {
        RequestSender sender = new RequestSender() {
            // Counter kept per sender object, so each call to timingOut starts again from zero.
            private int attempts;

            @Override
            protected void setupRequest(HttpRequest request) throws IOException {
                // Attempts below timeouts throw before the request is set up and never reach the
                // server; with timingOut(2), attempts 0 and 1 throw and attempt 2 goes through.
                if (attempts++ < timeouts) {
                    throw new SocketTimeoutException("Read timed out");
                }
                super.setupRequest(request);
            }
        };
        sender.setRequestUrl(server.url("/").toString());
        // Three attempts, the same number the factory-built sender makes in the other test.
        sender.setRepeatRequestNumber(3);
        return sender;
    }

    @Test
    public void retriesATimeoutAndReportsItWhenNoAttemptSucceeds() {
        server.enqueue(new MockResponse().setBody("{\"result\":{}}"));

        ByteResponse recovered = timingOut(2).performRequest();

        assertEquals("{\"result\":{}}", new String(recovered.getBytes()));
        assertNull(recovered.getError());

        ByteResponse timedOut = timingOut(3).performRequest();

        assertEquals(RequestSender.RequestError.TIME_OUT, timedOut.getError());
        assertTrue(new VideoPackResponseInterpreter().interpretedResponse(timedOut).getError().isConnectionTimeOut());
        // Only the recovered sender's third attempt reached the server; all three attempts of
        // timingOut(3) threw first.
        assertEquals(1, server.getRequestCount());
    }
}
