package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;

import javax.crypto.SecretKey;

/**
 * Supplies a SecretKey from SigninModule, with no dependencies. get() asks the module on every
 * call, and the key is returned without a Preconditions.checkNotNullFromProvides step.
 */
public final class SigninModule_ProvideKey$app_productionGmsApkReleaseFactory implements Factory<SecretKey> {
    private final SigninModule module;

    public SigninModule_ProvideKey$app_productionGmsApkReleaseFactory(SigninModule module) {
        this.module = module;
    }

    @Override
    public SecretKey get() {
        return provideKey$app_productionGmsApkRelease(module);
    }

    public static SigninModule_ProvideKey$app_productionGmsApkReleaseFactory create(SigninModule module) {
        return new SigninModule_ProvideKey$app_productionGmsApkReleaseFactory(module);
    }

    public static SecretKey provideKey$app_productionGmsApkRelease(SigninModule instance) {
        return instance.provideKey$app_productionGmsApkRelease();
    }
}
