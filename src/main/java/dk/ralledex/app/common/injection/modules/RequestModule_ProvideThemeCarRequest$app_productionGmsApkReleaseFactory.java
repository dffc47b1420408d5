package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dk.taltaren.sdk.api.v1.requestmodels.ThemeCarRequest;

/**
 * Builds a ThemeCarRequest from RequestModule alone. With no dependencies there is a single create
 * method and no javax.inject.Provider overload.
 */
public final class RequestModule_ProvideThemeCarRequest$app_productionGmsApkReleaseFactory implements Factory<ThemeCarRequest> {
    private final RequestModule module;

    public RequestModule_ProvideThemeCarRequest$app_productionGmsApkReleaseFactory(RequestModule module) {
        this.module = module;
    }

    @Override
    public ThemeCarRequest get() {
        return provideThemeCarRequest$app_productionGmsApkRelease(module);
    }

    public static RequestModule_ProvideThemeCarRequest$app_productionGmsApkReleaseFactory create(RequestModule module) {
        return new RequestModule_ProvideThemeCarRequest$app_productionGmsApkReleaseFactory(module);
    }

    /**
     * The module's result still passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ThemeCarRequest provideThemeCarRequest$app_productionGmsApkRelease(RequestModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideThemeCarRequest$app_productionGmsApkRelease());
    }
}
