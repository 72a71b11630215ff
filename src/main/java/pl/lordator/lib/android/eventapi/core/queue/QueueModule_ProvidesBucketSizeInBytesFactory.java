/*
 * A Dagger factory that exposes QueueModule's bucket size as a Long. get, provideInstance and the
 * proxy method all end in the same module call. The result is null-checked, so a null return fails
 * here with the quoted message instead of reaching the queue.
 */
package pl.lordator.lib.android.eventapi.core.queue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QueueModule_ProvidesBucketSizeInBytesFactory implements Factory<Long> {
  private final QueueModule module;

  public QueueModule_ProvidesBucketSizeInBytesFactory(QueueModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideInstance(module);
  }

  public static Long provideInstance(QueueModule module) {
    return proxyProvidesBucketSizeInBytes(module);
  }

  public static QueueModule_ProvidesBucketSizeInBytesFactory create(QueueModule module) {
    return new QueueModule_ProvidesBucketSizeInBytesFactory(module);
  }

  public static Long proxyProvidesBucketSizeInBytes(QueueModule instance) {
    return Preconditions.checkNotNull(instance.providesBucketSizeInBytes(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
