package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.JobPositionRequest;

import app.auth.ProfileRepository;

/**
 * Calls the module method by its exact suffixed name, so renaming that method on RequestModule
 * breaks this class.
 */
public final class RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory implements e_2<JobPositionRequest> {
    private final RequestModule module;

    private final e_2<ProfileRepository> userManagerProvider;

    public RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public JobPositionRequest get() {
        // ProfileRepository is resolved from its provider on each call, so every get() builds from
        // the current lookup.
        return provideJobPositionRequest$app_productionGmsApkRelease(module, userManagerProvider.get());
    }

    public static RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory create(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory(module, userManagerProvider);
    }

    public static RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory create(RequestModule module, a_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_ProvideJobPositionRequest$app_productionGmsApkReleaseFactory(module, f_2.a(userManagerProvider));
    }

    /**
     * Returns the module's result after d_2.c, as every request factory in this package does.
     */
    public static JobPositionRequest provideJobPositionRequest$app_productionGmsApkRelease(RequestModule instance, ProfileRepository userManager) {
        return d_2.c(instance.provideJobPositionRequest$app_productionGmsApkRelease(userManager));
    }
}
