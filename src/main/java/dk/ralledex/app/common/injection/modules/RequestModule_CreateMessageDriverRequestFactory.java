/*
 * Produces a MessageDriverRequest by calling createMessageDriverRequest on the RequestModule held
 * since construction, with a ProfileRepository taken from its provider. The repository lookup
 * happens on each get(), not at construction. The static helper lets callers supply module and
 * repository directly and still applies the null check.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.MessageDriverRequest;

import app.auth.ProfileRepository;

public final class RequestModule_CreateMessageDriverRequestFactory implements Factory<MessageDriverRequest> {
  private final RequestModule module;

  /**
   * Provides ProfileRepository under a userManager name; the factory reads it only when get()
   * runs.
   */
  private final Provider<ProfileRepository> userManagerProvider;

  public RequestModule_CreateMessageDriverRequestFactory(RequestModule module,
      Provider<ProfileRepository> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public MessageDriverRequest get() {
    return createMessageDriverRequest(module, userManagerProvider.get());
  }

  /**
   * Adapts the javax.inject.Provider with Providers.asDaggerProvider so the constructor gets the
   * dagger.internal type.
   */
  public static RequestModule_CreateMessageDriverRequestFactory create(RequestModule module,
      javax.inject.Provider<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateMessageDriverRequestFactory(module, Providers.asDaggerProvider(userManagerProvider));
  }

  public static RequestModule_CreateMessageDriverRequestFactory create(RequestModule module,
      Provider<ProfileRepository> userManagerProvider) {
    return new RequestModule_CreateMessageDriverRequestFactory(module, userManagerProvider);
  }

  public static MessageDriverRequest createMessageDriverRequest(RequestModule module,
      ProfileRepository userManager) {
    // Turns a null request from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createMessageDriverRequest(userManager));
  }
}
