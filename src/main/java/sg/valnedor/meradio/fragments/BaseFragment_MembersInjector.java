package sg.valnedor.meradio.fragments;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.utils.CacheHelper;

public final class BaseFragment_MembersInjector {
  private BaseFragment_MembersInjector() {}

  public static void injectDataManager(BaseFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectApiClient(BaseFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectCacheHelper(BaseFragment instance, CacheHelper cacheHelper) {
    instance.cacheHelper = cacheHelper;
  }

  public static void injectAnalyticsManager(BaseFragment instance, AnalyticsEvents analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectLocalNotificationManager(BaseFragment instance, LocalNotificationManager localNotificationManager) {
    instance.localNotificationManager = localNotificationManager;
  }

  public static void injectPlayerManager(BaseFragment instance, PlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPodcastDownloadManager(BaseFragment instance, PodcastDownloadManager podcastDownloadManager) {
    instance.podcastDownloadManager = podcastDownloadManager;
  }
}
