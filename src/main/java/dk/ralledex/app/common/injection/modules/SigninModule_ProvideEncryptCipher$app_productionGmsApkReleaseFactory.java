package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.e_2;
import Z4.f_2;

import android.content.SharedPreferences;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * Supplies a Cipher from SigninModule, built from a SecretKey and SharedPreferences.
 */
public final class SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory implements e_2<Cipher> {
    private final SigninModule module;

    private final e_2<SecretKey> keyProvider;

    private final e_2<SharedPreferences> sharedPreferencesProvider;

    public SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory(SigninModule module, e_2<SecretKey> keyProvider, e_2<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.keyProvider = keyProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public Cipher get() {
        // Arguments are evaluated left to right, so the key provider is queried before
        // preferences. Each get() resolves both again.
        return provideEncryptCipher$app_productionGmsApkRelease(module, keyProvider.get(), sharedPreferencesProvider.get());
    }

    public static SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory create(SigninModule module, e_2<SecretKey> keyProvider, e_2<SharedPreferences> sharedPreferencesProvider) {
        return new SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory(module, keyProvider, sharedPreferencesProvider);
    }

    public static SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory create(SigninModule module, a_2<SecretKey> keyProvider, a_2<SharedPreferences> sharedPreferencesProvider) {
        // Each a_2 provider is adapted with f_2.a, key first, to match the constructor's parameter
        // order.
        return new SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory(module, f_2.a(keyProvider), f_2.a(sharedPreferencesProvider));
    }

    public static Cipher provideEncryptCipher$app_productionGmsApkRelease(SigninModule instance, SecretKey key, SharedPreferences sharedPreferences) {
        // The Cipher is returned exactly as the module produced it, with no d_2.c step.
        return instance.provideEncryptCipher$app_productionGmsApkRelease(key, sharedPreferences);
    }
}
