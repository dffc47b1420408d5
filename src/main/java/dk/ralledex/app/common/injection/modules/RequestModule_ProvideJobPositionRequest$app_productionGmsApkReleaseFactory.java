/*
 * Supplies a JobPositionRequest from RequestModule, using a ProfileRepository as its only input.
 * The factory keeps the module and a repository provider. get() resolves the repository on every
 * call and hands it to the static provide method, which calls the module and checks the result.
 * The static method can also be used directly when a module and repository are already at hand.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.JobPositionRequest;

import app.auth.ProfileRepository;

public final class RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory implements Factory<JobPositionRequest> {
    private final RequestModule module;

    private final Provider<ProfileRepository> userManagerProvider;

    public RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public JobPositionRequest get() {
        // The repository is fetched from its provider on each call, and the module is asked each
        // time; this factory caches nothing.
        return provideJobPositionRequest$app_productionGmsApkRelease(module, userManagerProvider.get());
    }

    public static RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory create(RequestModule module, Provider<ProfileRepository> userManagerProvider) {
        return new RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory(module, userManagerProvider);
    }

    public static RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory create(RequestModule module, javax.inject.Provider<ProfileRepository> userManagerProvider) {
        // Adapts a javax.inject.Provider with Providers.asDaggerProvider so the stored field keeps
        // the dagger.internal.Provider type that get() reads.
        return new RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(userManagerProvider));
    }

    /**
     * Returns the module's result after Preconditions.checkNotNullFromProvides, as every request factory in this package does.
     */
    public static JobPositionRequest provideJobPositionRequest$app_productionGmsApkRelease(RequestModule instance, ProfileRepository userManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideJobPositionRequest$app_productionGmsApkRelease(userManager));
    }
}
