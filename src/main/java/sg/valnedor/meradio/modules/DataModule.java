/*
 * Supplies the single shared DataManager, built from the application, API client, cache helper and
 * podcast download manager; the graph must be able to provide each of these four before a
 * DataManager can be made.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.utils.CacheHelper;

@dagger.Module
public class DataModule {
  @Provides
  @Singleton
  public DataManager providesDataManager(Application application, ApiClient apiClient, CacheHelper cacheHelper, PodcastDownloadManager podcastDownloadManager) {
    return new DataManager(application, apiClient, cacheHelper, podcastDownloadManager);
  }
}
