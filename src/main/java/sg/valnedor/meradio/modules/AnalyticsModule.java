/*
 * Supplies one shared analytics object to the injection graph, built as an AnalyticsManager from
 * the application, data manager, API client and cache helper.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.analytics.AnalyticsManager;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.utils.CacheHelper;

@dagger.Module
public class AnalyticsModule {
  /**
   * Declared to return AnalyticsEvents, so code that injects it sees only that type, not
   * AnalyticsManager.
   */
  @Provides
  @Singleton
  public AnalyticsEvents providesAnalyticsManager(Application application, DataManager dataManager, ApiClient apiClient,
                                           CacheHelper cacheHelper) {
    return new AnalyticsManager(application, dataManager, apiClient, cacheHelper);
  }
}
