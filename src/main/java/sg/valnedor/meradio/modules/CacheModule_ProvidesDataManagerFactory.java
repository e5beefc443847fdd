/*
 * Adapts CacheModule.providesDataManager, which returns a CacheHelper, to the Factory type: get()
 * fetches the application and passes it to that method, keeping no result, so each call yields a
 * new CacheHelper.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sg.valnedor.meradio.utils.CacheHelper;

public final class CacheModule_ProvidesDataManagerFactory implements Factory<CacheHelper> {
  private final CacheModule module;

  private final Provider<Application> applicationProvider;

  public CacheModule_ProvidesDataManagerFactory(CacheModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CacheHelper get() {
    return provideInstance(module, applicationProvider);
  }

  public static CacheHelper provideInstance(CacheModule module,
      Provider<Application> applicationProvider) {
    // The application is fetched on each call rather than once at construction.
    return proxyProvidesDataManager(module, applicationProvider.get());
  }

  public static CacheModule_ProvidesDataManagerFactory create(CacheModule module,
      Provider<Application> applicationProvider) {
    return new CacheModule_ProvidesDataManagerFactory(module, applicationProvider);
  }

  public static CacheHelper proxyProvidesDataManager(CacheModule instance,
      Application application) {
    // A null CacheHelper from the module ends here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDataManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
