/*
 * Adapts PlayerModule.providesPlayerManager to the Factory type: it keeps the module and three
 * providers, and each get() fetches the application, DataManager and cache helper and hands them
 * to the module method. It keeps no instance, so each get() builds another PlayerManager.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.utils.CacheHelper;

public final class PlayerModule_ProvidesPlayerManagerFactory implements Factory<PlayerManager> {
  private final PlayerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CacheHelper> cacheHelperProvider;

  /**
   * Only stores the arguments; no provider is called until get().
   */
  public PlayerModule_ProvidesPlayerManagerFactory(PlayerModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<CacheHelper> cacheHelperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.cacheHelperProvider = cacheHelperProvider;
  }

  @Override
  public PlayerManager get() {
    return provideInstance(module, applicationProvider, dataManagerProvider, cacheHelperProvider);
  }

  /**
   * Static, so the providers can be passed directly without constructing a factory.
   */
  public static PlayerManager provideInstance(PlayerModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<CacheHelper> cacheHelperProvider) {
    // Resolving dataManagerProvider here may itself build a DataManager, with its own
    // dependencies, before the player is made.
    return proxyProvidesPlayerManager(module, applicationProvider.get(), dataManagerProvider.get(),
        cacheHelperProvider.get());
  }

  public static PlayerModule_ProvidesPlayerManagerFactory create(PlayerModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<CacheHelper> cacheHelperProvider) {
    return new PlayerModule_ProvidesPlayerManagerFactory(module, applicationProvider,
        dataManagerProvider, cacheHelperProvider);
  }

  public static PlayerManager proxyProvidesPlayerManager(PlayerModule instance,
      Application application, DataManager dataManager, CacheHelper cacheHelper) {
    // Rejects a null module result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesPlayerManager(application, dataManager, cacheHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
