/*
 * Links queueing to sending: new events go into the EventQueue, and advance tries to send the head
 * bucket. advance pairs the local identity with the remote identity status. It then builds a
 * request from the remote ids, the head bucket's events and the local identity, and removes the
 * head bucket after a response arrives. Errors, including an invalid identity, are only logged,
 * and the bucket stays queued for a later advance.
 */
package pl.lordator.lib.android.eventapi.core.service;

import android.util.Pair;

import io.reactivex.Observable;

import pl.lordator.lib.android.eventapi.core.condition.window.WindowClosedException;
import pl.lordator.lib.android.eventapi.core.event.PackedEvent;
import pl.lordator.lib.android.eventapi.core.event.SimpleSendEventFacade;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentity;
import pl.lordator.lib.android.eventapi.core.identity.local.SimpleLocalIdentityFacade;
import pl.lordator.lib.android.eventapi.core.identity.remote.RemoteIdentityStatus;
import pl.lordator.lib.android.eventapi.core.identity.remote.SimpleRemoteIdentityFacade;
import pl.lordator.lib.android.eventapi.core.network.model.send.SendRequest;
import pl.lordator.lib.android.eventapi.core.network.model.send.SendResponse;
import pl.lordator.lib.android.eventapi.core.queue.EventQueue;

import timber.log.Timber;

public class EventApiServiceDelegate {

    private final EventQueue queue;
    private final SimpleRemoteIdentityFacade identityFacade;
    private final SimpleLocalIdentityFacade localIdentityFacade;
    private final SimpleSendEventFacade sendEventFacade;

    public EventApiServiceDelegate(
            EventQueue queue,
            SimpleRemoteIdentityFacade identityFacade,
            SimpleLocalIdentityFacade localIdentityFacade,
            SimpleSendEventFacade sendEventFacade) {
        this.queue = queue;
        this.identityFacade = identityFacade;
        this.localIdentityFacade = localIdentityFacade;
        this.sendEventFacade = sendEventFacade;
    }

    void onNewEvent(PackedEvent event) {
        // The boolean from add is ignored, so a null or oversized event is dropped after the queue
        // logs it.
        queue.add(event);
        Timber.i("%s", queue);
        advance();
    }

    void advance() {
        // With an empty queue nothing is subscribed, so neither identity source is queried.
        if (queue.size() > 0) {
            // zip emits a pair only once both sources have emitted, matching their items in order;
            // if either source fails, the chain goes to the error callback.
            Observable.zip(
                    localIdentityFacade.obtain(), identityFacade.check(),
                    (x, y) -> new Pair<>(x, y))
                    .flatMap(this::continueWith)
                    .subscribe(response -> {
                        Timber.i("Finalizing by removing bucket.");
                        // Runs for each response the send emits and removes the current head
                        // bucket, the one continueWith read to build the request.
                        queue.pop();
                        Timber.i("AFTER POST -> %s", queue);
                    }, throwable -> {
                        if (throwable instanceof WindowClosedException) {
                            Timber.i("Window closed! Message: %s", throwable.getMessage());
                        } else {
                            Timber.w("Finished with error: %s", throwable.getMessage());
                        }
                    }, () -> Timber.d("Finished without errors")
                );
        } else {
            Timber.w("There was nothing to send.");
        }
    }

    final Observable<SendResponse> continueWith(Pair<LocalIdentity, RemoteIdentityStatus> pairIdnStatus) {
        final RemoteIdentityStatus identityStatus = pairIdnStatus.second;
        // An invalid status or missing ids end the chain with an error, so nothing is sent and the
        // bucket stays queued.
        if (!identityStatus.valid() || identityStatus.ids() == null)
            return Observable.error(
                    new RuntimeException("Identity is not valid!"));
        final LocalIdentity identity = pairIdnStatus.first;
        SendRequest sendRequest = SendRequest.builder()
                .addIds(identityStatus.ids())
                .addEvents(queue.peek().events())
                .setIdentity(identity).build();
        Timber.d("Attempting to send request: %s", sendRequest);
        return sendEventFacade.send(sendRequest);
    }
}
