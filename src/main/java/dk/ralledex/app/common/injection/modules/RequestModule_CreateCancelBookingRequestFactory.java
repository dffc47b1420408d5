/*
 * Builds a CancelBookingRequest by calling createCancelBookingRequest on the RequestModule fixed
 * at construction. It passes along the ProfileRepository its provider hands out at the moment of
 * the call. Nothing is cached, so each get() yields a new module call with a freshly fetched
 * repository.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.CancelBookingRequest;

import app.auth.ProfileRepository;

public final class RequestModule_CreateCancelBookingRequestFactory implements Factory<CancelBookingRequest> {
  private final RequestModule module;

  /**
   * Named userManagerProvider but supplies a ProfileRepository; it is read only inside get().
   */
  private final Provider<ProfileRepository> userManagerProvider;

  public RequestModule_CreateCancelBookingRequestFactory(RequestModule module,
      Provider<ProfileRepository> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public CancelBookingRequest get() {
    return createCancelBookingRequest(module, userManagerProvider.get());
  }

  public static RequestModule_CreateCancelBookingRequestFactory create(RequestModule module,
      javax.inject.Provider<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateCancelBookingRequestFactory(module, Providers.asDaggerProvider(userManagerProvider));
  }

  /**
   * For callers already holding a dagger.internal.Provider; no wrapping is applied.
   */
  public static RequestModule_CreateCancelBookingRequestFactory create(RequestModule module,
      Provider<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateCancelBookingRequestFactory(module, userManagerProvider);
  }

  public static CancelBookingRequest createCancelBookingRequest(RequestModule module,
      ProfileRepository userManager) {
    // A null request from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createCancelBookingRequest(userManager));
  }
}
