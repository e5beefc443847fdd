/*
 * Adapts DataModule.providesDataManager to the Factory type. The constructor or create() keeps the
 * module and four providers; get() goes through provideInstance, which fetches one value from each
 * provider, and then through proxyProvidesDataManager, which calls the module method and rejects a
 * null. No result is stored, so each get() builds another DataManager.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.utils.CacheHelper;

public final class DataModule_ProvidesDataManagerFactory implements Factory<DataManager> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<CacheHelper> cacheHelperProvider;

  /**
   * Feeds the fourth argument of the module method, its PodcastDownloadManager.
   */
  private final Provider<PodcastDownloadManager> downloadManagerProvider;

  public DataModule_ProvidesDataManagerFactory(DataModule module,
      Provider<Application> applicationProvider, Provider<ApiClient> apiClientProvider,
      Provider<CacheHelper> cacheHelperProvider,
      Provider<PodcastDownloadManager> downloadManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiClientProvider = apiClientProvider;
    this.cacheHelperProvider = cacheHelperProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(module, applicationProvider, apiClientProvider, cacheHelperProvider, downloadManagerProvider);
  }

  /**
   * Static so the same steps can run with providers passed in directly, without building a factory
   * first.
   */
  public static DataManager provideInstance(DataModule module,
      Provider<Application> applicationProvider, Provider<ApiClient> apiClientProvider,
      Provider<CacheHelper> cacheHelperProvider, Provider<PodcastDownloadManager> downloadManagerProvider) {
    // Fetched in argument order: application, API client, cache helper, then download manager; an
    // exception from any provider stops the build before the module runs.
    return proxyProvidesDataManager(module, applicationProvider.get(), apiClientProvider.get(),
        cacheHelperProvider.get(), downloadManagerProvider.get());
  }

  public static DataModule_ProvidesDataManagerFactory create(DataModule module,
      Provider<Application> applicationProvider, Provider<ApiClient> apiClientProvider,
      Provider<CacheHelper> cacheHelperProvider, Provider<PodcastDownloadManager> downloadManagerProvider) {
    return new DataModule_ProvidesDataManagerFactory(module, applicationProvider, apiClientProvider,
        cacheHelperProvider, downloadManagerProvider);
  }

  public static DataManager proxyProvidesDataManager(DataModule instance, Application application,
      ApiClient apiClient, CacheHelper cacheHelper, PodcastDownloadManager downloadManager) {
    // Throws a NullPointerException with this message if the module returns null, so callers never
    // get a null DataManager.
    return Preconditions.checkNotNull(instance.providesDataManager(application, apiClient, cacheHelper, downloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
