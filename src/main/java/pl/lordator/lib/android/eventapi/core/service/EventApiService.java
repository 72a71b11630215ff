/*
 * An IntentService that passes each intent, on its worker thread, to a delegate injected in
 * onCreate. An intent that carries a packed event enqueues it and starts a send attempt. An intent
 * without one only starts a send attempt for what is already queued.
 */
package pl.lordator.lib.android.eventapi.core.service;

import android.app.IntentService;
import android.content.Intent;

import javax.annotation.Nullable;

import pl.lordator.lib.android.eventapi.core.event.PackedEvent;
import pl.lordator.lib.android.eventapi.core.inject.SingletonComponentHolder;

import timber.log.Timber;

public class EventApiService extends IntentService {

    EventApiServiceDelegate delegate;

    public EventApiService() {
        super(EventApiService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any onHandleIntent call, because the delegate field stays null until it
        // is injected.
        SingletonComponentHolder.get(this).inject(this);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            PackedEvent payload = intent.getParcelableExtra("packed_event");
            if (payload == null) {
                delegate.advance();
            } else {
                delegate.onNewEvent(payload);
            }
        } else {
            Timber.e("%s received null intent!", EventApiService.class.getSimpleName());
        }
    }
}
