package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.SearchAddressRequest;

import app.auth.ProfileRepository;

/**
 * Builds a SearchAddressRequest through RequestModule from a ProfileRepository. No instance is
 * kept between get() calls.
 */
public final class RequestModule_CreateSearchAddressRequestFactory implements e_2<SearchAddressRequest> {
    private final RequestModule module;

    private final e_2<ProfileRepository> userManagerProvider;

    public RequestModule_CreateSearchAddressRequestFactory(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public SearchAddressRequest get() {
        return createSearchAddressRequest(module, userManagerProvider.get());
    }

    public static RequestModule_CreateSearchAddressRequestFactory create(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateSearchAddressRequestFactory(module, userManagerProvider);
    }

    /**
     * Both create overloads end in the same constructor. This one first adapts the a_2 provider
     * with f_2.a.
     */
    public static RequestModule_CreateSearchAddressRequestFactory create(RequestModule module, a_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateSearchAddressRequestFactory(module, f_2.a(userManagerProvider));
    }

    /**
     * Static, so the request can be built straight from a module and a repository without a
     * factory instance.
     */
    public static SearchAddressRequest createSearchAddressRequest(RequestModule instance, ProfileRepository userManager) {
        return d_2.c(instance.createSearchAddressRequest(userManager));
    }
}
