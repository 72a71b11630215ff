package pl.prinolix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric, its host, doing only the host's part. MainApplication
 * comes from the manifest; the launcher activity starts, its splash runs, and what the screen shows
 * is printed. With -Dapp.link=URI the link then opens in the app, as a link from outside does, and
 * that screen is printed. -Dapp.calls=FILE then performs the JavaScript side's calls in FILE on the
 * modules and view managers of the app's own React Native host, one a line: a module, a method and
 * its JSON arguments, or a view manager (RNPlayer), a prop and its JSON value; # starts a comment.
 * After each call the app runs for -Dapp.wait milliseconds (2000) and the screens it started are
 * printed; callbacks, promise results and events go to JavaScript as printed lines "[RN] to JS:".
 * Not a test (its name matches no test pattern); run it with
 * mvn -B -q test -Dtest=AppLauncher [-Dapp.link=vod://app [-Dapp.calls=FILE]]
 */
@RunWith(AppTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        System.out.println("application: " + application.getClass().getName());

        Activity splash = open(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        show(splash);
        runFor(application.getResources().getInteger(R.integer.splash_duration_ms) + 1000);
        show(splash);

        String link = System.getProperty("app.link", "");
        if (!link.isEmpty()) {
            Activity linked = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(application.getPackageName()));
            runFor(0);
            show(linked);
            String calls = System.getProperty("app.calls", "");
            if (!calls.isEmpty()) {
                perform(linked, Files.readAllLines(Paths.get(calls)),
                        application.getReactNativeHost().getReactInstanceManager());
            }
        }
    }

    private static void perform(Activity screen, List<String> lines, ReactInstanceManager host) throws Exception {
        Map<String, View> views = new HashMap<>();
        for (String line : lines) {
            String[] call = line.trim().split("\\s+", 3);
            if (call.length < 3 || call[0].startsWith("#")) {
                continue;
            }
            System.out.println("call: " + line.trim());
            try {
                if (host.getNativeModule(call[0]) != null) {
                    host.invoke(call[0], call[1], call[2]);
                } else {
                    host.setProp(views.computeIfAbsent(call[0], host::createView), call[1], call[2]);
                }
            } catch (RuntimeException e) {
                System.out.println("  threw: " + e);
            }
            runFor(Long.getLong("app.wait", 2000));
            show(screen);
        }
    }

    /** Starts the activity the intent resolves to, as Android does. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        String name = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName();
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Lets the app's own threads and its main thread, its clock keeping pace, run for about the given time. */
    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the activity in front, the text of its visible views and the screens it started. */
    private static void show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView());
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  started: " + (started.getComponent() != null ? started.getComponent().getClassName()
                    : started.getAction() + " " + started.getData()) + " " + started.getExtras());
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
