/*
 * Turns the AnalyticsModule provider method into a Factory: the constructor or create() stores the
 * module and four providers, and each get() pulls one value from every provider and hands them to
 * the module method. The static provideInstance and proxyProvidesAnalyticsManager run the same
 * steps without an instance. No result is stored, so every get() builds a new AnalyticsManager and
 * any sharing is left to the caller.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.utils.CacheHelper;

public final class AnalyticsModule_ProvidesAnalyticsManagerFactory implements Factory<AnalyticsEvents> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<CacheHelper> cacheHelperProvider;

  public AnalyticsModule_ProvidesAnalyticsManagerFactory(AnalyticsModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<ApiClient> apiClientProvider, Provider<CacheHelper> cacheHelperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.cacheHelperProvider = cacheHelperProvider;
  }

  @Override
  public AnalyticsEvents get() {
    // Providers are resolved on every call, not in the constructor, so each dependency is fetched
    // only when an analytics object is asked for.
    return provideInstance(module, applicationProvider, dataManagerProvider, apiClientProvider, cacheHelperProvider);
  }

  public static AnalyticsEvents provideInstance(AnalyticsModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<ApiClient> apiClientProvider,
      Provider<CacheHelper> cacheHelperProvider) {
    // Arguments are evaluated left to right, so the application is fetched first and the cache
    // helper last; a provider that throws stops the build before the module method runs.
    return proxyProvidesAnalyticsManager(module, applicationProvider.get(), dataManagerProvider.get(),
        apiClientProvider.get(), cacheHelperProvider.get());
  }

  public static AnalyticsModule_ProvidesAnalyticsManagerFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<ApiClient> apiClientProvider, Provider<CacheHelper> cacheHelperProvider) {
    return new AnalyticsModule_ProvidesAnalyticsManagerFactory(module, applicationProvider, dataManagerProvider,
        apiClientProvider, cacheHelperProvider);
  }

  public static AnalyticsEvents proxyProvidesAnalyticsManager(AnalyticsModule instance, Application application,
      DataManager dataManager, ApiClient apiClient, CacheHelper cacheHelper) {
    // A null result from the module method fails here with a NullPointerException carrying this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(instance.providesAnalyticsManager(application, dataManager, apiClient, cacheHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
