/*
 * Supplies a javax.crypto.Cipher that SigninModule builds from SharedPreferences. The factory
 * holds the module and a SharedPreferences provider. get() resolves the preferences and delegates
 * to the static method, which returns whatever the module gives. With no null check applied, a
 * null Cipher from the module reaches the caller as null.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.SharedPreferences;

import javax.crypto.Cipher;

public final class SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory implements Factory<Cipher> {
    private final SigninModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory(SigninModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public Cipher get() {
        // The preferences are fetched on each call and the module is asked for a Cipher each time.
        // Nothing is cached here.
        return provideCipher$app_productionGmsApkRelease(module, sharedPreferencesProvider.get());
    }

    public static SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory create(SigninModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory(module, sharedPreferencesProvider);
    }

    public static SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory create(SigninModule module, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
        // Adapts the javax.inject.Provider with Providers.asDaggerProvider so get() reads a single
        // field type whichever overload built the factory.
        return new SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider));
    }

    public static Cipher provideCipher$app_productionGmsApkRelease(SigninModule instance, SharedPreferences sharedPreferences) {
        // Unlike the request factories, this returns the module's Cipher directly, without passing
        // it through Preconditions.checkNotNullFromProvides.
        return instance.provideCipher$app_productionGmsApkRelease(sharedPreferences);
    }
}
