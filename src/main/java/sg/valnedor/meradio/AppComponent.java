package sg.valnedor.meradio;

import dagger.Component;

import javax.inject.Singleton;

import sg.valnedor.meradio.activities.BaseActivity;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.modules.AnalyticsModule;
import sg.valnedor.meradio.modules.ApiModule;
import sg.valnedor.meradio.modules.CacheModule;
import sg.valnedor.meradio.modules.DataModule;
import sg.valnedor.meradio.modules.NotificationModule;
import sg.valnedor.meradio.modules.PlayerModule;
import sg.valnedor.meradio.modules.PodcastDownloadModule;
import sg.valnedor.meradio.modules.SchedulersProviderModule;
import sg.valnedor.meradio.modules.WireAppModule;
import sg.valnedor.meradio.services.player.BaseService;

@Singleton
@Component(modules = {WireAppModule.class, ApiModule.class, CacheModule.class, DataModule.class, AnalyticsModule.class,
        NotificationModule.class, PlayerModule.class, PodcastDownloadModule.class, SchedulersProviderModule.class})
public interface AppComponent {
    void inject(BaseService service);

    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);
}
