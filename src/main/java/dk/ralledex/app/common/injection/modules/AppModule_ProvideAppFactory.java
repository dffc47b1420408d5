/*
 * Supplies the App object to the dependency graph by taking a Context from the injected provider
 * and passing it to AppModule.INSTANCE.provideApp. get() reads the provider on every call, so each
 * request runs the module method again, and a null result is rejected with an exception instead of
 * being handed on.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.Context;

import dk.ralledex.app.App;

public final class AppModule_ProvideAppFactory implements Factory<App> {
  /**
   * Read once per get(); the factory never caches what it returns.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public App get() {
    return provideApp(contextProvider.get());
  }

  /**
   * Overload for javax.inject.Provider providers. The argument is passed through Providers.asDaggerProvider first, and both overloads end
   * in the same constructor.
   */
  public static AppModule_ProvideAppFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvideAppFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideAppFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAppFactory(contextProvider);
  }

  /**
   * Static route shared by get() and by callers that already hold a Context, so the null check
   * applies either way.
   */
  public static App provideApp(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApp(context));
  }
}
