/*
 * Supplies the single shared CacheHelper, built from the application, to the injection graph.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

import sg.valnedor.meradio.utils.CacheHelper;

@dagger.Module
public class CacheModule {
  @Provides
  @Singleton
  public CacheHelper providesDataManager(Application application) {
    return new CacheHelper(application);
  }
}
