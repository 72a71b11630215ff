package pl.prinolix.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.prinolix.module.buildType.BuildTypePackage;
import pl.prinolix.module.crasher.CrasherPackage;
import pl.prinolix.module.deviceInfo.DeviceInfoPackage;

/** The native modules as JavaScript calls them through the React Native host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeModulesTest {
    private ReactInstanceManager bridge;

    @Before
    public void setUp() {
        bridge = new ReactNativeHost(RuntimeEnvironment.getApplication()) {
            @Override
            protected List<ReactPackage> getPackages() {
                return Arrays.asList(new BuildTypePackage(), new CrasherPackage(), new DeviceInfoPackage());
            }

            @Override
            public boolean getUseDeveloperSupport() {
                return false;
            }
        }.getReactInstanceManager();
    }

    @Test
    public void buildConfigConstantsNameTheReleaseBuild() {
        Map<?, ?> constants = (Map<?, ?>) bridge.invoke("BuildConfig", "getConstants", "[]");

        assertEquals("release", constants.get("buildType"));
        assertEquals("4.1.4", constants.get("versionName"));
        assertEquals(false, constants.get("debug"));
    }

    @Test
    public void crasherCrashThrowsWithTheMessage() {
        try {
            bridge.invoke("CrasherModule", "crash", "[\"from JS\"]");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Crasher crash app with message: from JS", e.getMessage());
        }
    }

    @Test
    public void deviceInfoResolvesTheUserAgent() {
        bridge.invoke("DeviceInfoManager", "getUserAgent", "[]");

        List<String> messages = bridge.getCurrentReactContext().getMessagesToJs();
        assertEquals(1, messages.size());
        assertTrue(messages.get(0), messages.get(0).startsWith("DeviceInfoManager.getUserAgent resolve [\"pl.prinolix/"));
        assertTrue(messages.get(0), messages.get(0).contains("(Android "));
    }
}
