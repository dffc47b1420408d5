/*
 * Provides a FraughtManager from UserModule, built from SharedPreferences. The factory stores the
 * module and a SharedPreferences provider. get() resolves the preferences on every call and routes
 * through the static provide method, which calls the module and rejects a null result. The static
 * method can also be called directly with a module and preferences.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import fraught.FraughtManager;

import android.content.SharedPreferences;

public final class UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory implements Factory<FraughtManager> {
    private final UserModule module;

    /**
     * The provider is read on each get() call rather than resolved once, so the preferences are
     * looked up again every time a FraughtManager is requested.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory(UserModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public FraughtManager get() {
        // Each call asks the module for a FraughtManager again. This factory keeps no instance
        // between calls.
        return provideFraughtManager$app_productionGmsApkRelease(module, sharedPreferencesProvider.get());
    }

    public static UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory create(UserModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory(module, sharedPreferencesProvider);
    }

    public static UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory create(UserModule module, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
        // Adapts the javax.inject.Provider provider with Providers.asDaggerProvider, then uses the shared constructor.
        return new UserModule_ProvideFraughtManager$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider));
    }

    /**
     * A null from the module makes checkNotNullFromProvides throw a NullPointerException, so
     * callers never receive null from this method.
     */
    public static FraughtManager provideFraughtManager$app_productionGmsApkRelease(UserModule instance, SharedPreferences sharedPreferences) {
        // Unlike the SigninModule factories, this one passes the result through Preconditions.checkNotNullFromProvides before
        // returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideFraughtManager$app_productionGmsApkRelease(sharedPreferences));
    }
}
