/*
 * Supplies a ValidateCodeRequest that RequestModule builds from a PhoneNumberRequest, so one
 * request value feeds another. The factory stores the module and a provider for the phone number
 * request. get() resolves that request and hands it to the static method, which asks the module
 * and checks the result for null. Building this factory needs a Provider<PhoneNumberRequest>, in
 * either the Dagger or the javax.inject form.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.PhoneNumberRequest;
import dk.taltaren.sdk.api.v1.requestmodels.ValidateCodeRequest;

public final class RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory implements Factory<ValidateCodeRequest> {
    private final RequestModule module;

    private final Provider<PhoneNumberRequest> phoneNumberRequestProvider;

    public RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory(RequestModule module, Provider<PhoneNumberRequest> phoneNumberRequestProvider) {
        this.module = module;
        this.phoneNumberRequestProvider = phoneNumberRequestProvider;
    }

    @Override
    public ValidateCodeRequest get() {
        // The phone number request is obtained from its provider on each call. Whether that yields
        // a new object or a shared one depends on the provider.
        return provideValidateCodeRequest$app_productionGmsApkRelease(module, phoneNumberRequestProvider.get());
    }

    public static RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory create(RequestModule module, Provider<PhoneNumberRequest> phoneNumberRequestProvider) {
        return new RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory(module, phoneNumberRequestProvider);
    }

    public static RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory create(RequestModule module, javax.inject.Provider<PhoneNumberRequest> phoneNumberRequestProvider) {
        // Adapts the javax.inject.Provider provider with Providers.asDaggerProvider, then uses the shared constructor.
        return new RequestModule_ProvideValidateCodeRequest$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(phoneNumberRequestProvider));
    }

    public static ValidateCodeRequest provideValidateCodeRequest$app_productionGmsApkRelease(RequestModule instance, PhoneNumberRequest phoneNumberRequest) {
        // A null from the module leads checkNotNullFromProvides to throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideValidateCodeRequest$app_productionGmsApkRelease(phoneNumberRequest));
    }
}
