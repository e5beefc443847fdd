/*
 * Wraps ApiModule.provideApiManager as a Factory: it holds the module plus the service and
 * scheduler providers, and get() fetches one value from each and passes them to the module method.
 * Nothing is cached here, so each get() produces a fresh ApiClient.
 */
package sg.valnedor.meradio.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.backend.ApiService;
import sg.valnedor.meradio.rx.SchedulersProvider;

public final class ApiModule_ProvideApiManagerFactory implements Factory<ApiClient> {
  private final ApiModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public ApiModule_ProvideApiManagerFactory(ApiModule module, Provider<ApiService> apiServiceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ApiClient get() {
    return provideInstance(module, apiServiceProvider, schedulersProvider);
  }

  public static ApiClient provideInstance(ApiModule module, Provider<ApiService> apiServiceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // The ApiService is fetched before the schedulers; if either provider throws, no ApiClient is
    // built.
    return proxyProvideApiManager(module, apiServiceProvider.get(), schedulersProvider.get());
  }

  public static ApiModule_ProvideApiManagerFactory create(ApiModule module,
      Provider<ApiService> apiServiceProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new ApiModule_ProvideApiManagerFactory(module, apiServiceProvider, schedulersProvider);
  }

  public static ApiClient proxyProvideApiManager(ApiModule instance, ApiService apiService,
      SchedulersProvider schedulers) {
    // A null from provideApiManager is turned into a NullPointerException with this message rather
    // than returned.
    return Preconditions.checkNotNull(instance.provideApiManager(apiService, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
