package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.CancelBookingRequest;

import app.auth.ProfileRepository;

/**
 * Builds CancelBookingRequest from a ProfileRepository held under the name userManagerProvider.
 * The repository is fetched on each get(), so each request uses whatever the provider returns at
 * that moment.
 */
public final class RequestModule_CreateCancelBookingRequestFactory implements e_2<CancelBookingRequest> {
  private final RequestModule module;

  private final e_2<ProfileRepository> userManagerProvider;

  public RequestModule_CreateCancelBookingRequestFactory(RequestModule module,
      e_2<ProfileRepository> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public CancelBookingRequest get() {
    return createCancelBookingRequest(module, userManagerProvider.get());
  }

  public static RequestModule_CreateCancelBookingRequestFactory create(RequestModule module,
      a_2<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateCancelBookingRequestFactory(module, f_2.a(userManagerProvider));
  }

  public static RequestModule_CreateCancelBookingRequestFactory create(RequestModule module,
      e_2<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateCancelBookingRequestFactory(module, userManagerProvider);
  }

  /**
   * Static path for callers already holding the repository; it calls the same module method as
   * get().
   */
  public static CancelBookingRequest createCancelBookingRequest(RequestModule module,
      ProfileRepository userManager) {
    return d_2.c(module.createCancelBookingRequest(userManager));
  }
}
