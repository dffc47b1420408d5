/*
 * Supplies a NearbyAddressRequest by handing a ProfileRepository to
 * RequestModule.createNearbyAddressesRequest. The create methods build a factory that holds the
 * module and a repository provider. get() pulls a repository from that provider and goes through
 * the static method. Callers that already hold a module and a repository can call that static
 * method directly. No result is cached, so every get() call reaches the module again.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.NearbyAddressRequest;

import app.auth.ProfileRepository;

public final class RequestModule_CreateNearbyAddressesRequestFactory implements Factory<NearbyAddressRequest> {
    private final RequestModule module;

    private final Provider<ProfileRepository> userManagerProvider;

    public RequestModule_CreateNearbyAddressesRequestFactory(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public NearbyAddressRequest get() {
        // The provider is asked on each call rather than once at construction, so get() always
        // works with whatever repository the provider currently returns.
        return createNearbyAddressesRequest(module, userManagerProvider.get());
    }

    public static RequestModule_CreateNearbyAddressesRequestFactory create(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateNearbyAddressesRequestFactory(module, userManagerProvider);
    }

    /**
     * The javax.inject.Provider overload wraps its argument with Providers.asDaggerProvider, then uses the same constructor as the Provider
     * overload.
     */
    public static RequestModule_CreateNearbyAddressesRequestFactory create(RequestModule module, javax.inject.Provider<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateNearbyAddressesRequestFactory(module, Providers.asDaggerProvider(userManagerProvider));
    }

    public static NearbyAddressRequest createNearbyAddressesRequest(RequestModule instance, ProfileRepository userManager) {
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException
        // instead of returning null.
        return Preconditions.checkNotNullFromProvides(instance.createNearbyAddressesRequest(userManager));
    }
}
