/*
 * Produces a UserBlocked from an ActivityLifecycleHandler and an Android Context by calling
 * NetV3Module.INSTANCE.provideUserBlocked. Both providers are stored at construction and read on
 * each get(). The two values are then handed to the static provideUserBlocked, which callers can
 * also use directly when both values are already at hand.
 */
package dk.ralledex.app.common.injection.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.Context;

import auth.UserBlocked;

import lifecycle.ActivityLifecycleHandler;

public final class NetV3Module_ProvideUserBlockedFactory implements Factory<UserBlocked> {
  private final Provider<ActivityLifecycleHandler> activityLifeCycleHandlerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the two providers, so nothing is created until get() runs.
   */
  public NetV3Module_ProvideUserBlockedFactory(
      Provider<ActivityLifecycleHandler> activityLifeCycleHandlerProvider,
      Provider<Context> contextProvider) {
    this.activityLifeCycleHandlerProvider = activityLifeCycleHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserBlocked get() {
    // Java evaluates arguments left to right, so the handler provider is always queried before the
    // context provider. An exception from the first one means the context is never fetched.
    return provideUserBlocked(activityLifeCycleHandlerProvider.get(), contextProvider.get());
  }

  /**
   * Both javax.inject.Provider providers go through Providers.asDaggerProvider so the constructor receives Provider for each.
   */
  public static NetV3Module_ProvideUserBlockedFactory create(
      javax.inject.Provider<ActivityLifecycleHandler> activityLifeCycleHandlerProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new NetV3Module_ProvideUserBlockedFactory(Providers.asDaggerProvider(activityLifeCycleHandlerProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static NetV3Module_ProvideUserBlockedFactory create(
      Provider<ActivityLifecycleHandler> activityLifeCycleHandlerProvider,
      Provider<Context> contextProvider) {
    return new NetV3Module_ProvideUserBlockedFactory(activityLifeCycleHandlerProvider, contextProvider);
  }

  public static UserBlocked provideUserBlocked(ActivityLifecycleHandler activityLifeCycleHandler,
      Context context) {
    // A null result from the module raises NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(NetV3Module.INSTANCE.provideUserBlocked(activityLifeCycleHandler, context));
  }
}
