package pl.prinolix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;

import java.net.ProxySelector;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import pl.lordator.player.config.PlayerTestSupport;

import pl.prinolix.main.MainActivity;

/**
 * The JavaScript side for app tests: the main screen is open from a link, calls go through the
 * modules and view managers of the app's own React Native host, and what goes back to JavaScript is
 * read in order. The hosts the code names (*.example) can be served by a local server, as a run
 * points those names at this machine.
 */
@RunWith(AppTestRunner.class)
public abstract class JavaScriptSide {
    private final ProxySelector systemProxies = ProxySelector.getDefault();
    protected MainApplication app;
    protected ActivityController<MainActivity> mainScreen;
    protected ReactInstanceManager host;

    @Before
    public void openMainScreen() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        mainScreen = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vod://app"))).setup();
        host = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the start opened are not the calls' doing
        }
    }

    @After
    public void restoreProxies() {
        ProxySelector.setDefault(systemProxies);
    }

    /** Calls the module's method as JavaScript does, then runs the main thread. */
    protected Object call(String module, String method, String jsonArgs) {
        Object result = host.invoke(module, method, jsonArgs);
        idle();
        return result;
    }

    protected List<String> toJs() {
        return host.getCurrentReactContext().getMessagesToJs();
    }

    protected String lastToJs() {
        List<String> messages = toJs();
        return messages.get(messages.size() - 1);
    }

    protected Intent nextStartedScreen() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests to hosts named *.example go to the server, as to a proxy. */
    protected void serveNamedHosts(MockWebServer server) {
        PlayerTestSupport.serveNamedHosts(server.getPort());
    }
}
