/*
 * Builds the intent that starts EventApiService with one packed event. The intent carries an
 * action and a category read from string resources, and the event sits under the same extra key
 * the service reads.
 */
package pl.lordator.lib.android.eventapi.core.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import pl.lordator.lib.android.eventapi.core.R;
import pl.lordator.lib.android.eventapi.core.event.PackedEvent;

public class EventApiServiceIntentFactory {

    private final Context context;
    private Resources resources;

    public EventApiServiceIntentFactory(Context context, Resources resources) {
        this.context = context;
        this.resources = resources;
    }

    public Intent get(PackedEvent payload) throws IllegalArgumentException {
        if (payload == null)
            throw new IllegalArgumentException("payload cannot be null");
        Intent intent = new Intent(context, EventApiService.class);
        intent.setAction(resources.getString(R.string.ea_action));
        intent.addCategory(resources.getString(R.string.ea_category));
        intent.putExtra("packed_event", payload);
        return intent;
    }
}
