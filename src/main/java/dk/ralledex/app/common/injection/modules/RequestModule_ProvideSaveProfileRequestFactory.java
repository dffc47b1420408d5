package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.SaveProfileRequest;

import app.auth.ProfileRepository;

/**
 * Builds a SaveProfileRequest through RequestModule's provideSaveProfileRequest, passing the
 * ProfileRepository taken from its provider.
 */
public final class RequestModule_ProvideSaveProfileRequestFactory implements e_2<SaveProfileRequest> {
    private final RequestModule module;

    private final e_2<ProfileRepository> userManagerProvider;

    public RequestModule_ProvideSaveProfileRequestFactory(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public SaveProfileRequest get() {
        // The repository is fetched anew on each call. The factory holds only providers, never
        // resolved values.
        return provideSaveProfileRequest(module, userManagerProvider.get());
    }

    public static RequestModule_ProvideSaveProfileRequestFactory create(RequestModule module, e_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_ProvideSaveProfileRequestFactory(module, userManagerProvider);
    }

    public static RequestModule_ProvideSaveProfileRequestFactory create(RequestModule module, a_2<ProfileRepository> userManagerProvider) {
        return new RequestModule_ProvideSaveProfileRequestFactory(module, f_2.a(userManagerProvider));
    }

    /**
     * d_2.c is applied to the module's result before it is returned, on both the static path and
     * the get() path.
     */
    public static SaveProfileRequest provideSaveProfileRequest(RequestModule instance, ProfileRepository userManager) {
        return d_2.c(instance.provideSaveProfileRequest(userManager));
    }
}
