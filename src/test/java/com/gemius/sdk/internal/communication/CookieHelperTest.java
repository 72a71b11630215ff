/*
 * Checks CookieHelper as a cookie jar. Set-Cookie values parsed from a fake connection come back
 * as a Cookie header only on requests whose host and path match. domainMatches ignores case but
 * rejects a host that merely ends in the domain's letters.
 */
package com.gemius.sdk.internal.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gemius.sdk.audience.internal.GemiusTestSupport;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CookieHelperTest {

    /**
     * The anonymous URLConnection opens no socket: connect does nothing, and getHeaderFields
     * reports only the given Set-Cookie values, so parse sees exactly those.
     */
    private static URLConnection connection(String url, final String... setCookies) throws IOException {
        return new URLConnection(new URL(url)) {
            @Override
            public void connect() {
            }

            @Override
            public Map<String, List<String>> getHeaderFields() {
                return Collections.singletonMap("Set-Cookie", Arrays.asList(setCookies));
            }
        };
    }

    private static String cookieHeaderFor(CookieHelper jar, String url) throws IOException {
        URLConnection request = connection(url);
        // The jar adds its header to a fresh request; getRequestProperty gives null when it added
        // none.
        jar.addCookieHeader2URLConnection(request);
        return request.getRequestProperty("Cookie");
    }

    @Test
    public void cookiesGoBackToTheirDomainAndPath() throws Exception {
        // restart clears the CookieHelper singleton, so getInstance builds a jar that holds no
        // cookies from other tests.
        GemiusTestSupport.restart();
        CookieHelper jar = CookieHelper.getInstance(RuntimeEnvironment.getApplication());
        jar.parse(connection("http://hit.gemius.test/stats/redot.gif",
                "host=1", "dot=2; Domain=.gemius.test; Path=/"));

        // The cookies are compared as sets, so the assertion holds whatever order they are joined
        // in with "; ".
        assertEquals(new HashSet<>(Arrays.asList("host=1", "dot=2")),
                new HashSet<>(Arrays.asList(cookieHeaderFor(jar, "http://hit.gemius.test/stats/redot.gif").split("; "))));
        // host=1 has no Domain or Path, so it is expected only under /stats on the same host;
        // dot=2, with Domain .gemius.test and Path /, is expected on any path and on
        // other.gemius.test as well.
        assertEquals("dot=2", cookieHeaderFor(jar, "http://hit.gemius.test/redot.gif"));
        assertEquals("dot=2", cookieHeaderFor(jar, "http://other.gemius.test/stats/redot.gif"));
        // A host outside gemius.test gets no Cookie header at all.
        assertNull(cookieHeaderFor(jar, "http://gemius.example/stats/redot.gif"));
        assertTrue(CookieHelper.domainMatches("gemius.test", "GEMIUS.test"));
        assertFalse(CookieHelper.domainMatches("gemius.test", "evilgemius.test"));
    }
}
