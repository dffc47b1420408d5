package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import android.content.Context;

/**
 * Passes the incoming Context through AppModule.INSTANCE.provideContext. A new lookup happens on
 * each get().
 */
public final class AppModule_ProvideContextFactory implements e_2<Context> {
  private final e_2<Context> contextProvider;

  public AppModule_ProvideContextFactory(e_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext(contextProvider.get());
  }

  public static AppModule_ProvideContextFactory create(a_2<Context> contextProvider) {
    return new AppModule_ProvideContextFactory(f_2.a(contextProvider));
  }

  public static AppModule_ProvideContextFactory create(e_2<Context> contextProvider) {
    return new AppModule_ProvideContextFactory(contextProvider);
  }

  /**
   * Static, so the value can be produced without a factory or a provider.
   */
  public static Context provideContext(Context context) {
    return d_2.c(AppModule.INSTANCE.provideContext(context));
  }
}
