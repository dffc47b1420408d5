/*
 * Builds a RegisterDeviceTokenRequest from RequestModule and a ProfileRepository. The factory
 * keeps the module and a repository provider, and get() resolves the repository at call time
 * before asking the module for the request. The static createRegisterDeviceTokenRequest lets
 * callers skip the factory when they already hold both inputs.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.RegisterDeviceTokenRequest;

import app.auth.ProfileRepository;

public final class RequestModule_CreateRegisterDeviceTokenRequestFactory implements Factory<RegisterDeviceTokenRequest> {
    private final RequestModule module;

    private final Provider<ProfileRepository> userManagerProvider;

    public RequestModule_CreateRegisterDeviceTokenRequestFactory(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public RegisterDeviceTokenRequest get() {
        // The repository is resolved before the module runs, so an exception from the provider
        // stops the call before createRegisterDeviceTokenRequest is reached.
        return createRegisterDeviceTokenRequest(module, userManagerProvider.get());
    }

    public static RequestModule_CreateRegisterDeviceTokenRequestFactory create(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateRegisterDeviceTokenRequestFactory(module, userManagerProvider);
    }

    public static RequestModule_CreateRegisterDeviceTokenRequestFactory create(RequestModule module, javax.inject.Provider<ProfileRepository> userManagerProvider) {
        // Wrapping lets the field keep a single Provider type, so get() treats factories from both
        // overloads the same way.
        return new RequestModule_CreateRegisterDeviceTokenRequestFactory(module, Providers.asDaggerProvider(userManagerProvider));
    }

    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned. get() takes the same path,
     * so both routes give the same output.
     */
    public static RegisterDeviceTokenRequest createRegisterDeviceTokenRequest(RequestModule instance, ProfileRepository userManager) {
        // A null result raises a NullPointerException from Preconditions instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(instance.createRegisterDeviceTokenRequest(userManager));
    }
}
