/*
 * Keeps one singleton component for the process. The supplier builds it the first time
 * generatedComponent is called. onCreate injects App once, before Application.onCreate runs.
 */
package di;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dk.ralledex.app.App;
import dk.ralledex.app.App_GeneratedInjector;
import dk.ralledex.app.DaggerApp_HiltComponents_SingletonC;

/**
 * Base of App, in the form Hilt generates for an {@code @HiltAndroidApp} application: it holds the
 * singleton component and injects App's fields before App.onCreate's body runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier ties the ApplicationContextModule to this application. SingletonCImpl uses that
   * module for context() and for everything built from it.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so App's activityLifeCycleHandler field is set before
    // any later onCreate code reads it.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes a second call a no-op, so App is injected only once.
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    }
  }
}
