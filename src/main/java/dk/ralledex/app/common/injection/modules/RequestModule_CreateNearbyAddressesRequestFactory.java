package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.NearbyAddressRequest;

import app.auth.ProfileRepository;

/**
 * Builds a NearbyAddressRequest through RequestModule from a ProfileRepository. Nothing is cached
 * here, so each get() asks the module again.
 */
public final class RequestModule_CreateNearbyAddressesRequestFactory implements e_2<NearbyAddressRequest> {
    private final RequestModule module;

    private final e_2<ProfileRepository> userManagerProvider;

    public RequestModule_CreateNearbyAddressesRequestFactory(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public NearbyAddressRequest get() {
        return createNearbyAddressesRequest(module, userManagerProvider.get());
    }

    public static RequestModule_CreateNearbyAddressesRequestFactory create(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateNearbyAddressesRequestFactory(module, userManagerProvider);
    }

    /**
     * The a_2 overload wraps its argument with f_2.a, then uses the same constructor as the e_2
     * overload.
     */
    public static RequestModule_CreateNearbyAddressesRequestFactory create(RequestModule module, a_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateNearbyAddressesRequestFactory(module, f_2.a(userManagerProvider));
    }

    public static NearbyAddressRequest createNearbyAddressesRequest(RequestModule instance, ProfileRepository userManager) {
        return d_2.c(instance.createNearbyAddressesRequest(userManager));
    }
}
