/*
 * Supplies a SaveProfileRequest by passing a ProfileRepository to
 * RequestModule.provideSaveProfileRequest. The factory keeps the module and a repository provider.
 * get() resolves the repository and calls the static method, which callers can also use directly.
 * Nothing is cached between calls.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.SaveProfileRequest;

import app.auth.ProfileRepository;

public final class RequestModule_ProvideSaveProfileRequestFactory implements Factory<SaveProfileRequest> {
    private final RequestModule module;

    private final Provider<ProfileRepository> userManagerProvider;

    public RequestModule_ProvideSaveProfileRequestFactory(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public SaveProfileRequest get() {
        // The repository is looked up on each call, not stored at construction.
        return provideSaveProfileRequest(module, userManagerProvider.get());
    }

    public static RequestModule_ProvideSaveProfileRequestFactory create(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        return new RequestModule_ProvideSaveProfileRequestFactory(module, userManagerProvider);
    }

    public static RequestModule_ProvideSaveProfileRequestFactory create(RequestModule module, javax.inject.Provider<ProfileRepository> userManagerProvider) {
        // Adapts the javax.inject.Provider with Providers.asDaggerProvider so the field keeps the
        // one Provider type that get() uses.
        return new RequestModule_ProvideSaveProfileRequestFactory(module, Providers.asDaggerProvider(userManagerProvider));
    }

    /**
     * Preconditions.checkNotNullFromProvides is applied to the module's result before it is returned, on both the static path and
     * the get() path.
     */
    public static SaveProfileRequest provideSaveProfileRequest(RequestModule instance, ProfileRepository userManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideSaveProfileRequest(userManager));
    }
}
