/*
 * Supplies a PhoneNumberRequest from RequestModule, built with a ProfileRepository. The factory
 * holds the module and a repository provider. get() resolves the repository on every call and
 * passes it through the static provide method, which calls the module and rejects a null result.
 * The static method also works on its own when a caller already holds the module and a repository.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.PhoneNumberRequest;

import app.auth.ProfileRepository;

public final class RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory implements Factory<PhoneNumberRequest> {
    private final RequestModule module;

    private final Provider<ProfileRepository> userManagerProvider;

    public RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public PhoneNumberRequest get() {
        // One repository lookup and one module call happen per get(), and no result is kept, so
        // repeated calls go back to the module.
        return providePhoneNumberRequest$app_productionGmsApkRelease(module, userManagerProvider.get());
    }

    public static RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory create(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        return new RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory(module, userManagerProvider);
    }

    /**
     * Adapts the javax.inject.Provider provider with Providers.asDaggerProvider before reaching the shared constructor.
     */
    public static RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory create(RequestModule module, javax.inject.Provider<ProfileRepository> userManagerProvider) {
        return new RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(userManagerProvider));
    }

    public static PhoneNumberRequest providePhoneNumberRequest$app_productionGmsApkRelease(RequestModule instance, ProfileRepository userManager) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so a
        // null PhoneNumberRequest never leaves this method.
        return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberRequest$app_productionGmsApkRelease(userManager));
    }
}
