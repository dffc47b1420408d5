package dk.ralledex.app.common.injection.modules;

import Z4.d_2;
import Z4.e_2;

import app.auth.ClientCredentials;

/**
 * Keeps no state, so create() hands out one shared instance instead of building a new factory each
 * time.
 */
public final class AppModule_ProvideClientCredentialsFactory implements e_2<ClientCredentials> {
  @Override
  public ClientCredentials get() {
    return provideClientCredentials();
  }

  public static AppModule_ProvideClientCredentialsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientCredentials provideClientCredentials() {
    return d_2.c(AppModule.INSTANCE.provideClientCredentials());
  }

  /**
   * Built the first time create() touches this holder. The JVM runs that class initialisation
   * once, even across threads.
   */
  private static final class InstanceHolder {
    static final AppModule_ProvideClientCredentialsFactory INSTANCE = new AppModule_ProvideClientCredentialsFactory();
  }
}
