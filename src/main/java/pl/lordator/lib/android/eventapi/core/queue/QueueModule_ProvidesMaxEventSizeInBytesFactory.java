/*
 * A Dagger factory that hands out QueueModule's per-event byte cap as a Long, asking the module
 * again on every get call. The proxy wraps the module call in a null check, so a null value would
 * fail here with the quoted message, not later inside the queue.
 */
package pl.lordator.lib.android.eventapi.core.queue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QueueModule_ProvidesMaxEventSizeInBytesFactory implements Factory<Long> {
  private final QueueModule module;

  public QueueModule_ProvidesMaxEventSizeInBytesFactory(QueueModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideInstance(module);
  }

  public static Long provideInstance(QueueModule module) {
    return proxyProvidesMaxEventSizeInBytes(module);
  }

  public static QueueModule_ProvidesMaxEventSizeInBytesFactory create(QueueModule module) {
    return new QueueModule_ProvidesMaxEventSizeInBytesFactory(module);
  }

  public static Long proxyProvidesMaxEventSizeInBytes(QueueModule instance) {
    return Preconditions.checkNotNull(instance.providesMaxEventSizeInBytes(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
