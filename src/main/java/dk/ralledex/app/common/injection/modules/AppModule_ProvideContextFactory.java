/*
 * Exposes a Context binding: get() takes the Context from the stored provider, passes it through
 * AppModule.INSTANCE.provideContext and rejects a null result.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.Context;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // The provider is read again on each call, so the module method runs once per get().
    return provideContext(contextProvider.get());
  }

  /**
   * Both create overloads build the same kind of factory; this one first adapts a
   * javax.inject.Provider with Providers.asDaggerProvider.
   */
  public static AppModule_ProvideContextFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvideContextFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideContextFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideContextFactory(contextProvider);
  }

  public static Context provideContext(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContext(context));
  }
}
