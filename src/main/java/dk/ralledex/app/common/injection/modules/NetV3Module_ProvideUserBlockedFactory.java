package dk.ralledex.app.common.injection.modules;

import R6.a_2;

import Z4.d_2;
import Z4.e_2;
import Z4.f_2;

import android.content.Context;

import auth.UserBlocked;

import lifecycle.ActivityLifecycleHandler;

/**
 * Supplies UserBlocked from an ActivityLifecycleHandler and a Context. Both providers are read on
 * every get(), so this class shares nothing between calls.
 */
public final class NetV3Module_ProvideUserBlockedFactory implements e_2<UserBlocked> {
  private final e_2<ActivityLifecycleHandler> activityLifeCycleHandlerProvider;

  private final e_2<Context> contextProvider;

  public NetV3Module_ProvideUserBlockedFactory(
      e_2<ActivityLifecycleHandler> activityLifeCycleHandlerProvider,
      e_2<Context> contextProvider) {
    this.activityLifeCycleHandlerProvider = activityLifeCycleHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserBlocked get() {
    // Arguments follow the order of provideUserBlocked: lifecycle handler first, then context.
    return provideUserBlocked(activityLifeCycleHandlerProvider.get(), contextProvider.get());
  }

  /**
   * Both a_2 providers go through f_2.a so the constructor receives e_2 for each.
   */
  public static NetV3Module_ProvideUserBlockedFactory create(
      a_2<ActivityLifecycleHandler> activityLifeCycleHandlerProvider,
      a_2<Context> contextProvider) {
    return new NetV3Module_ProvideUserBlockedFactory(f_2.a(activityLifeCycleHandlerProvider), f_2.a(contextProvider));
  }

  public static NetV3Module_ProvideUserBlockedFactory create(
      e_2<ActivityLifecycleHandler> activityLifeCycleHandlerProvider,
      e_2<Context> contextProvider) {
    return new NetV3Module_ProvideUserBlockedFactory(activityLifeCycleHandlerProvider, contextProvider);
  }

  public static UserBlocked provideUserBlocked(ActivityLifecycleHandler activityLifeCycleHandler,
      Context context) {
    return d_2.c(NetV3Module.INSTANCE.provideUserBlocked(activityLifeCycleHandler, context));
  }
}
