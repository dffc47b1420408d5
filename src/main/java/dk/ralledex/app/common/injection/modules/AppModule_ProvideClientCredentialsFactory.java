/*
 * Supplies ClientCredentials from AppModule.INSTANCE with no inputs, so a single factory object
 * can serve every caller.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.auth.ClientCredentials;

public final class AppModule_ProvideClientCredentialsFactory implements Factory<ClientCredentials> {
  @Override
  public ClientCredentials get() {
    return provideClientCredentials();
  }

  public static AppModule_ProvideClientCredentialsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientCredentials provideClientCredentials() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClientCredentials());
  }

  /**
   * Java initialises this holder only when create() first reads INSTANCE, which makes the shared
   * factory lazy and thread-safe without locking.
   */
  private static final class InstanceHolder {
    static final AppModule_ProvideClientCredentialsFactory INSTANCE = new AppModule_ProvideClientCredentialsFactory();
  }
}
