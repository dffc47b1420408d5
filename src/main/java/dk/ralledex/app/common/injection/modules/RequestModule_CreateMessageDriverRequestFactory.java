package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.MessageDriverRequest;

import app.auth.ProfileRepository;

/**
 * Builds MessageDriverRequest from a ProfileRepository held under the name userManagerProvider.
 * The repository is fetched per get(), so each request uses whatever the provider returns at that
 * moment.
 */
public final class RequestModule_CreateMessageDriverRequestFactory implements e_2<MessageDriverRequest> {
  private final RequestModule module;

  private final e_2<ProfileRepository> userManagerProvider;

  public RequestModule_CreateMessageDriverRequestFactory(RequestModule module,
      e_2<ProfileRepository> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public MessageDriverRequest get() {
    return createMessageDriverRequest(module, userManagerProvider.get());
  }

  public static RequestModule_CreateMessageDriverRequestFactory create(RequestModule module,
      a_2<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateMessageDriverRequestFactory(module, f_2.a(userManagerProvider));
  }

  public static RequestModule_CreateMessageDriverRequestFactory create(RequestModule module,
      e_2<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateMessageDriverRequestFactory(module, userManagerProvider);
  }

  /**
   * Static path for callers already holding the repository; it calls the same module method as
   * get().
   */
  public static MessageDriverRequest createMessageDriverRequest(RequestModule module,
      ProfileRepository userManager) {
    return d_2.c(module.createMessageDriverRequest(userManager));
  }
}
