package pl.prinolix.feature.base.inject;

import android.content.Context;

import pl.prinolix.feature.base.ComponentProvider;

/**
 * Hands out the application's single BaseComponent from any Context, so activities, services and
 * React Native modules share the same singletons.
 */
public class BaseComponentHelper {

    @SuppressWarnings("unchecked")
    public static BaseComponent get(Context context) {
        return ((ComponentProvider<BaseComponent>) context.getApplicationContext()).component();
    }
}
