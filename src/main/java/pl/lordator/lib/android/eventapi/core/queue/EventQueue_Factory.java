/*
 * A Dagger factory that builds an EventQueue from two Long providers: the bucket byte limit and
 * the per-event byte limit. Each get call reads both providers again and returns a new queue; the
 * factory caches nothing.
 */
package pl.lordator.lib.android.eventapi.core.queue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventQueue_Factory implements Factory<EventQueue> {
  private final Provider<Long> bytesPerBucketProvider;

  private final Provider<Long> maxEventBytesProvider;

  public EventQueue_Factory(
      Provider<Long> bytesPerBucketProvider, Provider<Long> maxEventBytesProvider) {
    this.bytesPerBucketProvider = bytesPerBucketProvider;
    this.maxEventBytesProvider = maxEventBytesProvider;
  }

  @Override
  public EventQueue get() {
    return provideInstance(bytesPerBucketProvider, maxEventBytesProvider);
  }

  public static EventQueue provideInstance(
      Provider<Long> bytesPerBucketProvider, Provider<Long> maxEventBytesProvider) {
    // Order must match the constructor, bucket limit then event limit; both are Long, so a swap
    // would still compile.
    return new EventQueue(bytesPerBucketProvider.get(), maxEventBytesProvider.get());
  }

  public static EventQueue_Factory create(
      Provider<Long> bytesPerBucketProvider, Provider<Long> maxEventBytesProvider) {
    return new EventQueue_Factory(bytesPerBucketProvider, maxEventBytesProvider);
  }
}
