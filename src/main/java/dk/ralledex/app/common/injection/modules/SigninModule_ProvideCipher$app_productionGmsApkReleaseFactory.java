package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.e_2;
import Z4.f_2;

import android.content.SharedPreferences;

import javax.crypto.Cipher;

/**
 * Supplies a Cipher from SigninModule using SharedPreferences.
 */
public final class SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory implements e_2<Cipher> {
    private final SigninModule module;

    private final e_2<SharedPreferences> sharedPreferencesProvider;

    public SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory(SigninModule module, e_2<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public Cipher get() {
        // Preferences are resolved on every get(), so each call asks the module for a Cipher
        // again.
        return provideCipher$app_productionGmsApkRelease(module, sharedPreferencesProvider.get());
    }

    public static SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory create(SigninModule module, e_2<SharedPreferences> sharedPreferencesProvider) {
        return new SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory(module, sharedPreferencesProvider);
    }

    public static SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory create(SigninModule module, a_2<SharedPreferences> sharedPreferencesProvider) {
        return new SigninModule_ProvideCipher$app_productionGmsApkReleaseFactory(module, f_2.a(sharedPreferencesProvider));
    }

    public static Cipher provideCipher$app_productionGmsApkRelease(SigninModule instance, SharedPreferences sharedPreferences) {
        // Unlike the request factories, this returns the module's Cipher directly, without passing
        // it through d_2.c.
        return instance.provideCipher$app_productionGmsApkRelease(sharedPreferences);
    }
}
