/*
 * Factory that obtains a SchedulersProvider by calling SchedulersProviderModule.provideSchedulers
 * through get(), provideInstance and proxyProvideSchedulers in turn. It holds no dependency
 * besides the module and caches nothing, so each get() asks the module again.
 */
package sg.valnedor.meradio.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sg.valnedor.meradio.rx.SchedulersProvider;

public final class SchedulersProviderModule_ProvideSchedulersFactory implements Factory<SchedulersProvider> {
  private final SchedulersProviderModule module;

  public SchedulersProviderModule_ProvideSchedulersFactory(SchedulersProviderModule module) {
    this.module = module;
  }

  @Override
  public SchedulersProvider get() {
    return provideInstance(module);
  }

  public static SchedulersProvider provideInstance(SchedulersProviderModule module) {
    return proxyProvideSchedulers(module);
  }

  public static SchedulersProviderModule_ProvideSchedulersFactory create(
      SchedulersProviderModule module) {
    return new SchedulersProviderModule_ProvideSchedulersFactory(module);
  }

  /**
   * A null result from provideSchedulers raises a NullPointerException with this message instead
   * of reaching the graph.
   */
  public static SchedulersProvider proxyProvideSchedulers(SchedulersProviderModule instance) {
    return Preconditions.checkNotNull(instance.provideSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
