/*
 * Exposes a "NativeRouter" module that lets JavaScript pass a path to a set of injected route
 * handlers. goToPath parses the path as a URI and offers it to each handler in turn until one
 * returns true. The success callback then gets the path and direction; if no handler accepts it,
 * the not-found callback gets them instead. A handler that throws ActivityNotFoundException is
 * logged and skipped, and the next handler is tried.
 */
package pl.prinolix.module.router;

import android.content.ActivityNotFoundException;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Set;

import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.prinolix.feature.base.inject.BaseComponentHelper;

import timber.log.Timber;

public class RouterModule extends ReactContextBaseJavaModule {

    /**
     * Filled in by the inject call in the constructor, before goToPath can be called.
     */
    @Inject Set<RouteHandler> handlers;

    public RouterModule(ReactApplicationContext reactContext) {
        super(reactContext);
        BaseComponentHelper.get(reactContext).inject(this);
        Timber.i("Initialized RouterModule");
    }

    @Override
    public String getName() {
        return "NativeRouter";
    }

    @ReactMethod
    public void goToPath(
            String path,
            String direction,
            @Nullable Callback callbackNotFound,
            @Nullable Callback callbackSuccess
    ) {
        boolean routed = false;

        // The set's iteration order decides which handler gets the first try, and the first one
        // that returns true wins.
        for (RouteHandler handler : handlers) {
            try {
                routed = handler.route(Uri.parse(path), direction);
                if (routed) {
                    if (callbackSuccess != null) {
                        callbackSuccess.invoke(path, direction);
                    }
                    break;
                }
            } catch (ActivityNotFoundException ex) {
                // A failed launch counts as not routed, so the loop goes on to the next handler.
                Timber.e(ex, "Failed to route %s / %s", path, direction);
            }
        }

        // Each callback is called at most once per goToPath call, and never both.
        if (!routed && callbackNotFound != null) {
            callbackNotFound.invoke(path, direction);
        }
    }
}
