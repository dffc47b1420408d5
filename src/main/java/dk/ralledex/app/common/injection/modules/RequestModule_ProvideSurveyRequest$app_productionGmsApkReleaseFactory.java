/*
 * Produces a SurveyRequest from RequestModule using a ProfileRepository and an AppSettingsRepo.
 * Each dependency is held as its own provider. get() resolves both on every call and passes them,
 * repository first, to the static provide method. That method calls the module and rejects a null
 * result. Callers holding both values can use the static method without building a factory.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import dk.taltaren.sdk.api.v1.requestmodels.SurveyRequest;

import app.auth.ProfileRepository;

import app.repository2.AppSettingsRepo;

public final class RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory implements Factory<SurveyRequest> {
    private final RequestModule module;

    /**
     * The repository provider and the settings provider are final fields assigned once. get() asks
     * each of them again on every call, so this factory keeps no resolved values.
     */
    private final Provider<ProfileRepository> userManagerProvider;

    private final Provider<AppSettingsRepo> appSettingsRepositoryProvider;

    public RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory(RequestModule module, Provider<ProfileRepository> userManagerProvider, Provider<AppSettingsRepo> appSettingsRepositoryProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    }

    @Override
    public SurveyRequest get() {
        // Arguments evaluate from left to right, so the repository is resolved before the settings
        // repo. An exception from the repository provider means the settings provider is not
        // called.
        return provideSurveyRequest$app_productionGmsApkRelease(module, userManagerProvider.get(), appSettingsRepositoryProvider.get());
    }

    public static RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory create(RequestModule module, Provider<ProfileRepository> userManagerProvider, Provider<AppSettingsRepo> appSettingsRepositoryProvider) {
        return new RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory(module, userManagerProvider, appSettingsRepositoryProvider);
    }

    /**
     * Both javax.inject.Provider providers are adapted with Providers.asDaggerProvider in parameter order. Swapping them would not
     * compile, because their type arguments differ.
     */
    public static RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory create(RequestModule module, javax.inject.Provider<ProfileRepository> userManagerProvider, javax.inject.Provider<AppSettingsRepo> appSettingsRepositoryProvider) {
        return new RequestModule_ProvideSurveyRequest$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(userManagerProvider), Providers.asDaggerProvider(appSettingsRepositoryProvider));
    }

    /**
     * The result goes through Preconditions.checkNotNullFromProvides like every other request factory here.
     */
    public static SurveyRequest provideSurveyRequest$app_productionGmsApkRelease(RequestModule instance, ProfileRepository userManager, AppSettingsRepo appSettingsRepository) {
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException
        // instead of returning null.
        return Preconditions.checkNotNullFromProvides(instance.provideSurveyRequest$app_productionGmsApkRelease(userManager, appSettingsRepository));
    }
}
