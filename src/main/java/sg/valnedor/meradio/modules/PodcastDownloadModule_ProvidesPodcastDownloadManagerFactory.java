/*
 * Factory that hands PodcastDownloadManager instances to Dagger by pulling the application, API
 * client and cache helper from their providers and passing them to
 * PodcastDownloadModule.providesPodcastDownloadManager. A call runs from get() to provideInstance
 * to proxyProvidesPodcastDownloadManager, and the static entry points let callers do the same work
 * without a factory instance. The factory caches nothing itself, so each get() builds a new
 * manager; any single-instance behaviour has to come from whatever holds this factory.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.utils.CacheHelper;

public final class PodcastDownloadModule_ProvidesPodcastDownloadManagerFactory implements Factory<PodcastDownloadManager> {
  private final PodcastDownloadModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<CacheHelper> cacheHelperProvider;

  /**
   * Only stores the providers without calling them, so dependencies are resolved when get() runs,
   * not when the factory is built.
   */
  public PodcastDownloadModule_ProvidesPodcastDownloadManagerFactory(PodcastDownloadModule module,
      Provider<Application> applicationProvider, Provider<ApiClient> apiClientProvider,
      Provider<CacheHelper> cacheHelperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiClientProvider = apiClientProvider;
    this.cacheHelperProvider = cacheHelperProvider;
  }

  @Override
  public PodcastDownloadManager get() {
    return provideInstance(module, applicationProvider, apiClientProvider, cacheHelperProvider);
  }

  /**
   * Calls each provider once per invocation, in the order application, API client, cache helper,
   * then delegates to the module.
   */
  public static PodcastDownloadManager provideInstance(PodcastDownloadModule module,
      Provider<Application> applicationProvider, Provider<ApiClient> apiClientProvider,
      Provider<CacheHelper> cacheHelperProvider) {
    return proxyProvidesPodcastDownloadManager(module, applicationProvider.get(), apiClientProvider.get(), cacheHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments.
   */
  public static PodcastDownloadModule_ProvidesPodcastDownloadManagerFactory create(PodcastDownloadModule module,
      Provider<Application> applicationProvider, Provider<ApiClient> apiClientProvider,
      Provider<CacheHelper> cacheHelperProvider) {
    return new PodcastDownloadModule_ProvidesPodcastDownloadManagerFactory(module, applicationProvider, apiClientProvider, cacheHelperProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the given message if the module
   * method ever returns null, so a null never enters the graph.
   */
  public static PodcastDownloadManager proxyProvidesPodcastDownloadManager(
      PodcastDownloadModule instance, Application application, ApiClient apiClient,
      CacheHelper cacheHelper) {
    return Preconditions.checkNotNull(instance.providesPodcastDownloadManager(application, apiClient, cacheHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
