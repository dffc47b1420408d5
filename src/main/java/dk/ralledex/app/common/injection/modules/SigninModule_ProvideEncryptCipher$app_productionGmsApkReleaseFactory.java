/*
 * Supplies a Cipher that SigninModule builds from a SecretKey and SharedPreferences. The key and
 * the preferences each come from their own provider field. get() resolves both, key first, and
 * passes them to the static method, which returns the module's Cipher as it is. Since no null
 * check is applied, a null from the module is handed back unchanged. Callers holding a key and
 * preferences can use the static method directly.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.SharedPreferences;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public final class SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory implements Factory<Cipher> {
    private final SigninModule module;

    private final Provider<SecretKey> keyProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The key provider comes before the preferences provider, and both create overloads pass them
     * in that order.
     */
    public SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory(SigninModule module, Provider<SecretKey> keyProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.keyProvider = keyProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public Cipher get() {
        // Arguments evaluate from left to right, so the key is resolved before the preferences. If
        // the key provider throws, the preferences provider is never called.
        return provideEncryptCipher$app_productionGmsApkRelease(module, keyProvider.get(), sharedPreferencesProvider.get());
    }

    public static SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory create(SigninModule module, Provider<SecretKey> keyProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory(module, keyProvider, sharedPreferencesProvider);
    }

    public static SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory create(SigninModule module, javax.inject.Provider<SecretKey> keyProvider, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
        // Each javax.inject.Provider provider is adapted with Providers.asDaggerProvider, key first, to match the constructor's parameter
        // order.
        return new SigninModule_ProvideEncryptCipher$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(keyProvider), Providers.asDaggerProvider(sharedPreferencesProvider));
    }

    public static Cipher provideEncryptCipher$app_productionGmsApkRelease(SigninModule instance, SecretKey key, SharedPreferences sharedPreferences) {
        // The Cipher is returned exactly as the module produced it, with no Preconditions.checkNotNullFromProvides step.
        return instance.provideEncryptCipher$app_productionGmsApkRelease(key, sharedPreferences);
    }
}
