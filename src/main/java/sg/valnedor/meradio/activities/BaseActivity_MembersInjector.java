package sg.valnedor.meradio.activities;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.utils.CacheHelper;

public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {}

  public static void injectApiClient(BaseActivity instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectDataManager(BaseActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectAnalyticsManager(BaseActivity instance, AnalyticsEvents analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectCacheHelper(BaseActivity instance, CacheHelper cacheHelper) {
    instance.cacheHelper = cacheHelper;
  }

  public static void injectPlayerManager(BaseActivity instance, PlayerManager playerManager) {
    instance.playerManager = playerManager;
  }
}
