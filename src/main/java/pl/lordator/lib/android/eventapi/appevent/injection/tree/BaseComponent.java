/*
 * Contract for filling an AppEventReporter's members from the component's object graph.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import pl.lordator.lib.android.eventapi.appevent.AppEventReporter;

public interface BaseComponent {
    void inject(AppEventReporter reporter);
}
