/*
 * Supplies the single shared LocalNotificationManager to the injection graph, built from the
 * application and the cache helper; the method is named providesDataManager but returns the
 * notification manager.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.utils.CacheHelper;

@dagger.Module
public class NotificationModule {
  @Provides
  @Singleton
  public LocalNotificationManager providesDataManager(Application application, CacheHelper cacheHelper) {
    return new LocalNotificationManager(application, cacheHelper);
  }
}
