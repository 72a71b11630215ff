/*
 * Turns a batch of keep-alive samples into one keep-alive Event. It splits the samples into
 * parallel lists of times in seconds, scroll offsets and window sizes, then hands them to
 * EventsBuilderFactory.keepAlive together with the strategy name, the user and the content id. The
 * screen width and content id are fixed at construction and reused on every map call.
 */
package pl.lordator.lib.android.eventapi.appevent.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.lordator.lib.android.eventapi.appevent.AppEventFields;
import pl.lordator.lib.android.eventapi.appevent.EventsBuilderFactory;
import pl.lordator.lib.android.eventapi.appevent.appState.WindowSize;
import pl.lordator.lib.android.eventapi.core.event.Event;

import timber.log.Timber;

public class EventMapper {

    private EventsBuilderFactory eventsBuilderFactory;
    private WindowSize screenWindowSize;
    private String cmsId;

    public EventMapper(WindowSize screenWindowSize, EventsBuilderFactory eventsBuilderFactory, String cmsId) {
        this.eventsBuilderFactory = eventsBuilderFactory;
        this.screenWindowSize = screenWindowSize;
        this.cmsId = cmsId;
    }

    /**
     * An empty list yields three empty lists, which are still passed to keepAlive.
     */
    public Event map(List<KeepAliveEvent> eventsToMap, String touchStrategyName, String userId) {
        List<Integer> times = new ArrayList<>();
        List<Integer> scrolls = new ArrayList<>();
        List applicationWindowSizes = new ArrayList<>();

        for (KeepAliveEvent event : eventsToMap) {
            // Converts milliseconds to whole seconds, dropping the remainder; for example, 1999 ms
            // becomes 1.
            times.add((int) TimeUnit.MILLISECONDS.toSeconds(event.time));
            scrolls.add(event.contentMetaActivityInfo.scrollY());
            // Pairs the fixed screen width with each sample's maximum scroll range, so index i in
            // all three lists describes the same sample.
            applicationWindowSizes.add(AppEventFields.applicationWindowSize(
                    screenWindowSize.width(),
                    event.contentMetaActivityInfo.maximumScrollRange()
            ));
        }

        Timber.d(times + " " + scrolls + " " + applicationWindowSizes + " " + cmsId);

        return eventsBuilderFactory.keepAlive(
                touchStrategyName,
                userId,
                cmsId,
                times,
                scrolls,
                applicationWindowSizes);
    }
}
