/*
 * Supplies the queue's two byte limits: a bucket size of 1 MiB minus 1 KiB, which is 1048576 -
 * 1024 = 1047552 bytes, and a per-event cap of 16 KiB, which is 16384 bytes.
 */
package pl.lordator.lib.android.eventapi.core.queue;

public class QueueModule {

    //@formatter:off
    private static final Long KIBIBYTE      = 1024L;
    private static final Long MEBIBYTE      = KIBIBYTE*KIBIBYTE;
    //@formatter:on

    private static final Long REQUEST_SIZE = MEBIBYTE; // 1MiB
    private static final Long HEADERS_RESERVE = KIBIBYTE; // 1KiB

    Long providesBucketSizeInBytes() {
        return (REQUEST_SIZE - HEADERS_RESERVE);
    }

    Long providesMaxEventSizeInBytes() {
        return 16L * KIBIBYTE;
    }
}
