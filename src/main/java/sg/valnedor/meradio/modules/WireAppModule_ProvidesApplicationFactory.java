/*
 * Dagger factory for the Application held by WireAppModule. get() returns providesApplication()
 * and fails with a NullPointerException if that is null, so an injected Application is never null.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WireAppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final WireAppModule module;

  public WireAppModule_ProvidesApplicationFactory(WireAppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(module.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WireAppModule_ProvidesApplicationFactory create(WireAppModule module) {
    return new WireAppModule_ProvidesApplicationFactory(module);
  }
}
