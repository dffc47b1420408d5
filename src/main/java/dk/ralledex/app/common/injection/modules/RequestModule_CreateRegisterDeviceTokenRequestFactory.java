package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.RegisterDeviceTokenRequest;

import app.auth.ProfileRepository;

/**
 * Builds a RegisterDeviceTokenRequest through RequestModule. The ProfileRepository provider is
 * queried on every get() and is never stored as a resolved value.
 */
public final class RequestModule_CreateRegisterDeviceTokenRequestFactory implements e_2<RegisterDeviceTokenRequest> {
    private final RequestModule module;

    private final e_2<ProfileRepository> userManagerProvider;

    public RequestModule_CreateRegisterDeviceTokenRequestFactory(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public RegisterDeviceTokenRequest get() {
        return createRegisterDeviceTokenRequest(module, userManagerProvider.get());
    }

    public static RequestModule_CreateRegisterDeviceTokenRequestFactory create(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateRegisterDeviceTokenRequestFactory(module, userManagerProvider);
    }

    public static RequestModule_CreateRegisterDeviceTokenRequestFactory create(RequestModule module, a_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_CreateRegisterDeviceTokenRequestFactory(module, f_2.a(userManagerProvider));
    }

    /**
     * The module's result passes through d_2.c before it is returned. get() takes the same path,
     * so both routes give the same output.
     */
    public static RegisterDeviceTokenRequest createRegisterDeviceTokenRequest(RequestModule instance, ProfileRepository userManager) {
        return d_2.c(instance.createRegisterDeviceTokenRequest(userManager));
    }
}
