/*
 * Dagger module that binds SchedulersProvider to a new DefaultSchedulersProvider, scoped
 * @Singleton so the component shares one instance.
 */
package sg.valnedor.meradio.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import sg.valnedor.meradio.rx.DefaultSchedulersProvider;
import sg.valnedor.meradio.rx.SchedulersProvider;

@Module
public class SchedulersProviderModule {

    @Provides
    @Singleton
    public SchedulersProvider provideSchedulers() {
        return new DefaultSchedulersProvider();
    }
}
