package sg.valnedor.meradio;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import sg.valnedor.meradio.activities.BaseActivity;
import sg.valnedor.meradio.activities.BaseActivity_MembersInjector;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.backend.ApiService;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.fragments.BaseFragment_MembersInjector;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.modules.AnalyticsModule;
import sg.valnedor.meradio.modules.AnalyticsModule_ProvidesAnalyticsManagerFactory;
import sg.valnedor.meradio.modules.ApiModule;
import sg.valnedor.meradio.modules.ApiModule_ProvideApiManagerFactory;
import sg.valnedor.meradio.modules.ApiModule_ProvideApiServiceFactory;
import sg.valnedor.meradio.modules.ApiModule_ProvideOkHttpClientFactory;
import sg.valnedor.meradio.modules.ApiModule_ProvideRetrofitFactory;
import sg.valnedor.meradio.modules.CacheModule;
import sg.valnedor.meradio.modules.CacheModule_ProvidesDataManagerFactory;
import sg.valnedor.meradio.modules.DataModule;
import sg.valnedor.meradio.modules.DataModule_ProvidesDataManagerFactory;
import sg.valnedor.meradio.modules.NotificationModule;
import sg.valnedor.meradio.modules.NotificationModule_ProvidesDataManagerFactory;
import sg.valnedor.meradio.modules.PlayerModule;
import sg.valnedor.meradio.modules.PlayerModule_ProvidesPlayerManagerFactory;
import sg.valnedor.meradio.modules.PodcastDownloadModule;
import sg.valnedor.meradio.modules.PodcastDownloadModule_ProvidesPodcastDownloadManagerFactory;
import sg.valnedor.meradio.modules.SchedulersProviderModule;
import sg.valnedor.meradio.modules.SchedulersProviderModule_ProvideSchedulersFactory;
import sg.valnedor.meradio.modules.WireAppModule;
import sg.valnedor.meradio.modules.WireAppModule_ProvidesApplicationFactory;
import sg.valnedor.meradio.rx.SchedulersProvider;
import sg.valnedor.meradio.services.player.BaseService;
import sg.valnedor.meradio.services.player.BaseService_MembersInjector;
import sg.valnedor.meradio.utils.CacheHelper;

/**
 * The component, written as Dagger generates it: every binding is @Singleton, so each factory is
 * held once behind DoubleCheck.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> providesApplicationProvider;

  private Provider<ApiClient> provideApiManagerProvider;

  private Provider<CacheHelper> providesCacheHelperProvider;

  private Provider<PodcastDownloadManager> providesPodcastDownloadManagerProvider;

  private Provider<DataManager> providesDataManagerProvider;

  private Provider<AnalyticsEvents> providesAnalyticsManagerProvider;

  private Provider<LocalNotificationManager> providesLocalNotificationManagerProvider;

  private Provider<PlayerManager> providesPlayerManagerProvider;

  private DaggerAppComponent(Builder builder) {
    providesApplicationProvider = DoubleCheck.provider(WireAppModule_ProvidesApplicationFactory.create(builder.wireAppModule));
    Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule));
    Provider<Retrofit> retrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(builder.apiModule, okHttpClientProvider));
    Provider<ApiService> apiServiceProvider = DoubleCheck.provider(ApiModule_ProvideApiServiceFactory.create(builder.apiModule, retrofitProvider));
    Provider<SchedulersProvider> schedulersProvider = DoubleCheck.provider(SchedulersProviderModule_ProvideSchedulersFactory.create(builder.schedulersProviderModule));
    provideApiManagerProvider = DoubleCheck.provider(ApiModule_ProvideApiManagerFactory.create(builder.apiModule, apiServiceProvider, schedulersProvider));
    providesCacheHelperProvider = DoubleCheck.provider(CacheModule_ProvidesDataManagerFactory.create(builder.cacheModule, providesApplicationProvider));
    providesPodcastDownloadManagerProvider = DoubleCheck.provider(PodcastDownloadModule_ProvidesPodcastDownloadManagerFactory.create(
        builder.podcastDownloadModule, providesApplicationProvider, provideApiManagerProvider, providesCacheHelperProvider));
    providesDataManagerProvider = DoubleCheck.provider(DataModule_ProvidesDataManagerFactory.create(builder.dataModule,
        providesApplicationProvider, provideApiManagerProvider, providesCacheHelperProvider, providesPodcastDownloadManagerProvider));
    providesAnalyticsManagerProvider = DoubleCheck.provider(AnalyticsModule_ProvidesAnalyticsManagerFactory.create(builder.analyticsModule,
        providesApplicationProvider, providesDataManagerProvider, provideApiManagerProvider, providesCacheHelperProvider));
    providesLocalNotificationManagerProvider = DoubleCheck.provider(NotificationModule_ProvidesDataManagerFactory.create(
        builder.notificationModule, providesApplicationProvider, providesCacheHelperProvider));
    providesPlayerManagerProvider = DoubleCheck.provider(PlayerModule_ProvidesPlayerManagerFactory.create(builder.playerModule,
        providesApplicationProvider, providesDataManagerProvider, providesCacheHelperProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseService service) {
    BaseService_MembersInjector.injectPlayerManager(service, providesPlayerManagerProvider.get());
    BaseService_MembersInjector.injectDataManager(service, providesDataManagerProvider.get());
    BaseService_MembersInjector.injectCacheHelper(service, providesCacheHelperProvider.get());
    BaseService_MembersInjector.injectAnalyticsManager(service, providesAnalyticsManagerProvider.get());
    BaseService_MembersInjector.injectPodcastDownloadManager(service, providesPodcastDownloadManagerProvider.get());
    BaseService_MembersInjector.injectApiClient(service, provideApiManagerProvider.get());
  }

  @Override
  public void inject(BaseActivity activity) {
    BaseActivity_MembersInjector.injectApiClient(activity, provideApiManagerProvider.get());
    BaseActivity_MembersInjector.injectDataManager(activity, providesDataManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectCacheHelper(activity, providesCacheHelperProvider.get());
    BaseActivity_MembersInjector.injectPlayerManager(activity, providesPlayerManagerProvider.get());
  }

  @Override
  public void inject(BaseFragment fragment) {
    BaseFragment_MembersInjector.injectDataManager(fragment, providesDataManagerProvider.get());
    BaseFragment_MembersInjector.injectApiClient(fragment, provideApiManagerProvider.get());
    BaseFragment_MembersInjector.injectCacheHelper(fragment, providesCacheHelperProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    BaseFragment_MembersInjector.injectLocalNotificationManager(fragment, providesLocalNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectPlayerManager(fragment, providesPlayerManagerProvider.get());
    BaseFragment_MembersInjector.injectPodcastDownloadManager(fragment, providesPodcastDownloadManagerProvider.get());
  }

  public static final class Builder {
    private WireAppModule wireAppModule;

    private ApiModule apiModule = new ApiModule();

    private CacheModule cacheModule = new CacheModule();

    private DataModule dataModule = new DataModule();

    private AnalyticsModule analyticsModule = new AnalyticsModule();

    private NotificationModule notificationModule = new NotificationModule();

    private PlayerModule playerModule = new PlayerModule();

    private PodcastDownloadModule podcastDownloadModule = new PodcastDownloadModule();

    private SchedulersProviderModule schedulersProviderModule = new SchedulersProviderModule();

    private Builder() {}

    public Builder wireAppModule(WireAppModule wireAppModule) {
      this.wireAppModule = Preconditions.checkNotNull(wireAppModule);
      return this;
    }

    public AppComponent build() {
      if (wireAppModule == null) {
        throw new IllegalStateException(WireAppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
