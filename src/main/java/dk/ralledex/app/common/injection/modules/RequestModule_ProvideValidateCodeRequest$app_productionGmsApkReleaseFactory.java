package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.PhoneNumberRequest;
import dk.taltaren.sdk.api.v1.requestmodels.ValidateCodeRequest;

/**
 * Builds a ValidateCodeRequest from a PhoneNumberRequest rather than from a repository, so a
 * PhoneNumberRequest must be obtainable before this one can be built.
 */
public final class RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory implements e_2<ValidateCodeRequest> {
    private final RequestModule module;

    private final e_2<PhoneNumberRequest> phoneNumberRequestProvider;

    public RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory(RequestModule module, e_2<PhoneNumberRequest> phoneNumberRequestProvider) {
        this.module = module;
        this.phoneNumberRequestProvider = phoneNumberRequestProvider;
    }

    @Override
    public ValidateCodeRequest get() {
        // The PhoneNumberRequest is taken from its provider on each call. Whether it is the same
        // object every time depends on that provider.
        return provideValidateCodeRequest$app_productionGmsApkRelease(module, phoneNumberRequestProvider.get());
    }

    public static RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory create(RequestModule module, e_2<PhoneNumberRequest> phoneNumberRequestProvider) {
        return new RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory(module, phoneNumberRequestProvider);
    }

    public static RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory create(RequestModule module, a_2<PhoneNumberRequest> phoneNumberRequestProvider) {
        // Adapts the a_2 provider with f_2.a, then uses the shared constructor.
        return new RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory(module, f_2.a(phoneNumberRequestProvider));
    }

    public static ValidateCodeRequest provideValidateCodeRequest$app_productionGmsApkRelease(RequestModule instance, PhoneNumberRequest phoneNumberRequest) {
        return d_2.c(instance.provideValidateCodeRequest$app_productionGmsApkRelease(phoneNumberRequest));
    }
}
