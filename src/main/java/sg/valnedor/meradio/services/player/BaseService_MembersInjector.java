/*
 * Dagger member injector for BaseService that holds one Provider per @Inject field. injectMembers
 * calls get on each provider and assigns the result straight to the matching package-private
 * field. The static inject methods let component code set a single field without an injector
 * instance, and they need those fields to be non-private.
 */
package sg.valnedor.meradio.services.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.utils.CacheHelper;

public final class BaseService_MembersInjector implements MembersInjector<BaseService> {
  /**
   * Providers are stored instead of values, so each injectMembers call asks them again; whether
   * that returns a new or a shared object depends on their bindings.
   */
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CacheHelper> cacheHelperProvider;

  private final Provider<AnalyticsEvents> analyticsManagerProvider;

  private final Provider<PodcastDownloadManager> podcastDownloadManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  public BaseService_MembersInjector(
      Provider<PlayerManager> playerManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CacheHelper> cacheHelperProvider,
      Provider<AnalyticsEvents> analyticsManagerProvider,
      Provider<PodcastDownloadManager> podcastDownloadManagerProvider,
      Provider<ApiClient> apiClientProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.cacheHelperProvider = cacheHelperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.podcastDownloadManagerProvider = podcastDownloadManagerProvider;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Factory used by the component; it only forwards the six providers to the constructor in the
   * same order.
   */
  public static MembersInjector<BaseService> create(
      Provider<PlayerManager> playerManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CacheHelper> cacheHelperProvider,
      Provider<AnalyticsEvents> analyticsManagerProvider,
      Provider<PodcastDownloadManager> podcastDownloadManagerProvider,
      Provider<ApiClient> apiClientProvider) {
    return new BaseService_MembersInjector(
        playerManagerProvider,
        dataManagerProvider,
        cacheHelperProvider,
        analyticsManagerProvider,
        podcastDownloadManagerProvider,
        apiClientProvider);
  }

  /**
   * Fields are set in declaration order with one get per provider; if a get throws, later fields
   * stay unset while earlier ones keep their new values.
   */
  @Override
  public void injectMembers(BaseService instance) {
    injectPlayerManager(instance, playerManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectCacheHelper(instance, cacheHelperProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPodcastDownloadManager(instance, podcastDownloadManagerProvider.get());
    injectApiClient(instance, apiClientProvider.get());
  }

  /**
   * A plain field write with no null check, so passing null clears the field.
   */
  public static void injectPlayerManager(BaseService instance, PlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectDataManager(BaseService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectCacheHelper(BaseService instance, CacheHelper cacheHelper) {
    instance.cacheHelper = cacheHelper;
  }

  public static void injectAnalyticsManager(BaseService instance, AnalyticsEvents analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPodcastDownloadManager(BaseService instance,
      PodcastDownloadManager podcastDownloadManager) {
    instance.podcastDownloadManager = podcastDownloadManager;
  }

  public static void injectApiClient(BaseService instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }
}
