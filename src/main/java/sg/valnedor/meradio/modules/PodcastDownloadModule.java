/*
 * Dagger module that supplies one PodcastDownloadManager, built from the Application, ApiClient
 * and CacheHelper the graph injects, with @Singleton scoping it to the component.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.utils.CacheHelper;

@Module
public class PodcastDownloadModule {
    @Provides
    @Singleton
    public PodcastDownloadManager providesPodcastDownloadManager(Application application,
                                                                 ApiClient apiClient,
                                                                 CacheHelper cacheHelper) {
        // The result must not be null, because the matching factory rejects a null return with a
        // NullPointerException.
        return new PodcastDownloadManager(application, apiClient, cacheHelper);
    }
}
