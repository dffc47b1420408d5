package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import android.content.Context;

import dk.ralledex.app.App;

/**
 * Builds the App from a Context. get() asks contextProvider again on every call, and this factory
 * keeps no App of its own.
 */
public final class AppModule_ProvideAppFactory implements e_2<App> {
  private final e_2<Context> contextProvider;

  public AppModule_ProvideAppFactory(e_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public App get() {
    return provideApp(contextProvider.get());
  }

  /**
   * Overload for a_2 providers. The argument is passed through f_2.a first, and both overloads end
   * in the same constructor.
   */
  public static AppModule_ProvideAppFactory create(a_2<Context> contextProvider) {
    return new AppModule_ProvideAppFactory(f_2.a(contextProvider));
  }

  public static AppModule_ProvideAppFactory create(e_2<Context> contextProvider) {
    return new AppModule_ProvideAppFactory(contextProvider);
  }

  public static App provideApp(Context context) {
    return d_2.c(AppModule.INSTANCE.provideApp(context));
  }
}
