/*
 * Supplies a SearchAddressRequest by passing a ProfileRepository to
 * RequestModule.createSearchAddressRequest. The factory stores the module and a repository
 * provider. get() resolves the repository and routes through the static method, which is also
 * callable on its own with an explicit module and repository. Each get() asks the module again.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.SearchAddressRequest;

import app.auth.ProfileRepository;

public final class RequestModule_CreateSearchAddressRequestFactory implements Factory<SearchAddressRequest> {
    private final RequestModule module;

    private final Provider<ProfileRepository> userManagerProvider;

    public RequestModule_CreateSearchAddressRequestFactory(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public SearchAddressRequest get() {
        // Each get() does one repository lookup and one module call, and keeps no result between
        // calls.
        return createSearchAddressRequest(module, userManagerProvider.get());
    }

    public static RequestModule_CreateSearchAddressRequestFactory create(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateSearchAddressRequestFactory(module, userManagerProvider);
    }

    /**
     * Both create overloads end in the same constructor. This one first adapts the javax.inject.Provider provider
     * with Providers.asDaggerProvider.
     */
    public static RequestModule_CreateSearchAddressRequestFactory create(RequestModule module, javax.inject.Provider<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateSearchAddressRequestFactory(module, Providers.asDaggerProvider(userManagerProvider));
    }

    public static SearchAddressRequest createSearchAddressRequest(RequestModule instance, ProfileRepository userManager) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
        // callers never receive null here.
        return Preconditions.checkNotNullFromProvides(instance.createSearchAddressRequest(userManager));
    }
}
