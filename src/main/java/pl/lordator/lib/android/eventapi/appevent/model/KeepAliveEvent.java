/*
 * Mutable sample pairing a millisecond timestamp with the scroll state recorded at that time.
 */
package pl.lordator.lib.android.eventapi.appevent.model;

public class KeepAliveEvent {
    public long time;
    public ContentMetaActivityInfo contentMetaActivityInfo;

    public KeepAliveEvent(long time, ContentMetaActivityInfo contentMetaActivityInfo) {
        this.time = time;
        this.contentMetaActivityInfo = contentMetaActivityInfo;
    }
}
