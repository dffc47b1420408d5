package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import dk.taltaren.sdk.api.v1.requestmodels.SurveyRequest;

import app.auth.ProfileRepository;

import app.repository2.AppSettingsRepo;

/**
 * Builds a SurveyRequest through RequestModule from a ProfileRepository and an AppSettingsRepo.
 */
public final class RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory implements e_2<SurveyRequest> {
    private final RequestModule module;

    private final e_2<ProfileRepository> userManagerProvider;

    private final e_2<AppSettingsRepo> appSettingsRepositoryProvider;

    public RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory(RequestModule module, e_2<ProfileRepository> userManagerProvider, e_2<AppSettingsRepo> appSettingsRepositoryProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    }

    @Override
    public SurveyRequest get() {
        // Arguments are evaluated left to right, so ProfileRepository is resolved before
        // AppSettingsRepo each time get() runs.
        return provideSurveyRequest$app_productionGmsApkRelease(module, userManagerProvider.get(), appSettingsRepositoryProvider.get());
    }

    public static RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory create(RequestModule module, e_2<ProfileRepository> userManagerProvider, e_2<AppSettingsRepo> appSettingsRepositoryProvider) {
        return new RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory(module, userManagerProvider, appSettingsRepositoryProvider);
    }

    /**
     * Both a_2 providers are adapted with f_2.a in parameter order. Swapping them would not
     * compile, because their type arguments differ.
     */
    public static RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory create(RequestModule module, a_2<ProfileRepository> userManagerProvider, a_2<AppSettingsRepo> appSettingsRepositoryProvider) {
        return new RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory(module, f_2.a(userManagerProvider), f_2.a(appSettingsRepositoryProvider));
    }

    /**
     * The result goes through d_2.c like every other request factory here.
     */
    public static SurveyRequest provideSurveyRequest$app_productionGmsApkRelease(RequestModule instance, ProfileRepository userManager, AppSettingsRepo appSettingsRepository) {
        return d_2.c(instance.provideSurveyRequest$app_productionGmsApkRelease(userManager, appSettingsRepository));
    }
}
