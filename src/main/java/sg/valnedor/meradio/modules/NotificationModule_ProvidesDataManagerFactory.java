/*
 * Adapts NotificationModule.providesDataManager to the Factory type for a
 * LocalNotificationManager: it stores the module with an application provider and a cache helper
 * provider, and each get() fetches both and calls the module method. Nothing is cached, so every
 * get() returns a newly built manager.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.utils.CacheHelper;

public final class NotificationModule_ProvidesDataManagerFactory implements Factory<LocalNotificationManager> {
  private final NotificationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CacheHelper> cacheHelperProvider;

  public NotificationModule_ProvidesDataManagerFactory(NotificationModule module,
      Provider<Application> applicationProvider, Provider<CacheHelper> cacheHelperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheHelperProvider = cacheHelperProvider;
  }

  @Override
  public LocalNotificationManager get() {
    return provideInstance(module, applicationProvider, cacheHelperProvider);
  }

  public static LocalNotificationManager provideInstance(NotificationModule module,
      Provider<Application> applicationProvider, Provider<CacheHelper> cacheHelperProvider) {
    // The application is fetched before the cache helper, each on every call.
    return proxyProvidesDataManager(module, applicationProvider.get(), cacheHelperProvider.get());
  }

  /**
   * Same as calling the constructor; it only gives a static entry point.
   */
  public static NotificationModule_ProvidesDataManagerFactory create(NotificationModule module,
      Provider<Application> applicationProvider, Provider<CacheHelper> cacheHelperProvider) {
    return new NotificationModule_ProvidesDataManagerFactory(module, applicationProvider,
        cacheHelperProvider);
  }

  public static LocalNotificationManager proxyProvidesDataManager(NotificationModule instance,
      Application application, CacheHelper cacheHelper) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDataManager(application, cacheHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
