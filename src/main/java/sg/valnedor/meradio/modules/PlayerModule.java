/*
 * Supplies the single shared PlayerManager, built from the application, the DataManager and the
 * cache helper, so a DataManager must be providable before any PlayerManager.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.utils.CacheHelper;

@dagger.Module
public class PlayerModule {
  @Provides
  @Singleton
  public PlayerManager providesPlayerManager(Application application, DataManager dataManager, CacheHelper cacheHelper) {
    return new PlayerManager(application, dataManager, cacheHelper);
  }
}
