/*
 * Routes a uri to an activity. Only uris whose scheme is vod are offered to the injected
 * interpreters, in the set's iteration order. The first Intent returned gets the extras string
 * under the key data and is started on the stored context.
 */
package pl.prinolix.module.router.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Set;

import pl.prinolix.module.router.RouteHandler;

public class InternalRouteHandler implements RouteHandler{

    private final Context context;
    private final Set<InternalPathInterpreter> internalPathInterpreters;

    public InternalRouteHandler(Context context, Set<InternalPathInterpreter> internalPathInterpreters) {
        this.context = context;
        this.internalPathInterpreters = internalPathInterpreters;
    }

    @Override
    public boolean route(Uri uri, String extras) throws ActivityNotFoundException {
        Intent intent = null;

        // Any other scheme, including a null one, skips the loop, so nothing starts and the result
        // is false.
        if("vod".equals(uri.getScheme())){
            // the first interpreter that recognises the uri wins
            for(InternalPathInterpreter interpreter: internalPathInterpreters){
                intent = interpreter.createIntent(uri);
                if(intent!=null) {
                    intent.putExtra("data", extras);
                    break;
                }
            }
        }

        if(intent!=null){
            context.startActivity(intent);
        }

        // True means startActivity was called; if no activity matches the Intent, that call throws
        // ActivityNotFoundException instead of returning.
        return intent!=null;
    }
}
