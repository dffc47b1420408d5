package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import fraught.FraughtManager;

import android.content.SharedPreferences;

/**
 * Supplies a FraughtManager from UserModule using SharedPreferences.
 */
public final class UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory implements e_2<FraughtManager> {
    private final UserModule module;

    private final e_2<SharedPreferences> sharedPreferencesProvider;

    public UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory(UserModule module, e_2<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public FraughtManager get() {
        // Preferences are fetched from their provider on each call, and nothing is cached in this
        // factory.
        return provideFraughtManager$app_productionGmsApkRelease(module, sharedPreferencesProvider.get());
    }

    public static UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory create(UserModule module, e_2<SharedPreferences> sharedPreferencesProvider) {
        return new UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory(module, sharedPreferencesProvider);
    }

    public static UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory create(UserModule module, a_2<SharedPreferences> sharedPreferencesProvider) {
        // Adapts the a_2 provider with f_2.a, then uses the shared constructor.
        return new UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory(module, f_2.a(sharedPreferencesProvider));
    }

    public static FraughtManager provideFraughtManager$app_productionGmsApkRelease(UserModule instance, SharedPreferences sharedPreferences) {
        // Unlike the SigninModule factories, this one passes the result through d_2.c before
        // returning it.
        return d_2.c(instance.provideFraughtManager$app_productionGmsApkRelease(sharedPreferences));
    }
}
