/*
 * Fills the analyticsManager field of an ImageHelper instance from a Provider of AnalyticsEvents.
 * create wraps the provider, and each injectMembers call asks it for a value and passes that value
 * to injectAnalyticsManager, which assigns the field directly.
 */
package sg.valnedor.meradio.utils.image;

import dagger.MembersInjector;

import javax.inject.Provider;

import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;

public final class ImageHelper_MembersInjector implements MembersInjector<ImageHelper> {
  private final Provider<AnalyticsEvents> analyticsManagerProvider;

  public ImageHelper_MembersInjector(Provider<AnalyticsEvents> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static  MembersInjector<ImageHelper> create(
      Provider<AnalyticsEvents> analyticsManagerProvider) {
    return new ImageHelper_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ImageHelper instance) {
    // The provider is queried on every call, so whether several ImageHelper instances share one
    // AnalyticsEvents depends on that provider.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(ImageHelper instance,
      AnalyticsEvents analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
