/*
 * Dagger module that exposes the Application passed to its constructor so other modules can inject
 * it, returning that same object on every call.
 */
package sg.valnedor.meradio.modules;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class WireAppModule {
    Application application;
    public WireAppModule(Application application){
        this.application = application;
    }

    @Provides
    @Singleton
    public Application providesApplication(){
        return application;
    }
}
