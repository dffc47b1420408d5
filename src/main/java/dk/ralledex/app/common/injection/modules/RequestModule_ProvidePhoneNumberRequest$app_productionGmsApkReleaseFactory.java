package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.PhoneNumberRequest;

import app.auth.ProfileRepository;

/**
 * Builds a PhoneNumberRequest through RequestModule from a ProfileRepository. It calls the
 * $app_productionGmsApkRelease-suffixed module method, so renaming that method breaks this class.
 */
public final class RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory implements e_2<PhoneNumberRequest> {
    private final RequestModule module;

    private final e_2<ProfileRepository> userManagerProvider;

    public RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public PhoneNumberRequest get() {
        // There is no caching here. Each get() resolves the repository and asks the module again.
        return providePhoneNumberRequest$app_productionGmsApkRelease(module, userManagerProvider.get());
    }

    public static RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory create(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory(module, userManagerProvider);
    }

    /**
     * Adapts the a_2 provider with f_2.a before reaching the shared constructor.
     */
    public static RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory create(RequestModule module, a_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_ProvidePhoneNumberRequest$app_productionGmsApkReleaseFactory(module, f_2.a(userManagerProvider));
    }

    public static PhoneNumberRequest providePhoneNumberRequest$app_productionGmsApkRelease(RequestModule instance, ProfileRepository userManager) {
        return d_2.c(instance.providePhoneNumberRequest$app_productionGmsApkRelease(userManager));
    }
}
