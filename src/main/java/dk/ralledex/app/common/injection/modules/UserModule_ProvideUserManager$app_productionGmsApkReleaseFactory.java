package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import app.auth.UserManagerV2;
import app.auth.ProfileRepository;

/**
 * Supplies a ProfileRepository built by the module from a UserManagerV2. Nothing is cached here,
 * so every get() asks the module again.
 */
public final class UserModule_ProvideUserManager$app_productionGmsApkReleaseFactory implements Provider<ProfileRepository> {
  private final UserModule module;

  private final Provider<UserManagerV2> userManagerV2Provider;

  public UserModule_ProvideUserManager$app_productionGmsApkReleaseFactory(UserModule module,
      Provider<UserManagerV2> userManagerV2Provider) {
    this.module = module;
    this.userManagerV2Provider = userManagerV2Provider;
  }

  @Override
  public ProfileRepository get() {
    // The UserManagerV2 is fetched from its provider on each call, not stored in this factory.
    return provideUserManager$app_productionGmsApkRelease(module, userManagerV2Provider.get());
  }

  public static UserModule_ProvideUserManager$app_productionGmsApkReleaseFactory create(
      UserModule module, javax.inject.Provider<UserManagerV2> userManagerV2Provider) {
    // Wraps the javax.inject provider in the dagger.internal type so both overloads share one
    // constructor.
    return new UserModule_ProvideUserManager$app_productionGmsApkReleaseFactory(module, Providers.asDaggerProvider(userManagerV2Provider));
  }

  public static UserModule_ProvideUserManager$app_productionGmsApkReleaseFactory create(
      UserModule module, Provider<UserManagerV2> userManagerV2Provider) {
    return new UserModule_ProvideUserManager$app_productionGmsApkReleaseFactory(module, userManagerV2Provider);
  }

  public static ProfileRepository provideUserManager$app_productionGmsApkRelease(
      UserModule instance, UserManagerV2 userManagerV2) {
    // A null return from the module fails here with an exception instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideUserManager$app_productionGmsApkRelease(userManagerV2));
  }
}
