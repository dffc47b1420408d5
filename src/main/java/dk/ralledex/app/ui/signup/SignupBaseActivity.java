/*
 * Builds the Hilt activity component on first request and, from the listener the constructor
 * registers, casts it to SignupActivityInjector to fill SignupActivity's fields. onCreate takes
 * the component's saved-state holder only when the application is itself a component manager, and
 * onDestroy clears that holder. The view-model factory wraps the parent's default factory with
 * Hilt's activity factory.
 */
package dk.ralledex.app.ui.signup;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui2.FragmentHostActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

// Base of SignupActivity in the generated Hilt form: injects the activity once a context is available.
public abstract class SignupBaseActivity extends FragmentHostActivity implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked first read in getActivityComponent sees a fully built manager,
   * while the lock and second check let only one manager be created.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder retainedHandle;

  private boolean injected = false;

  SignupBaseActivity() { this.addOnContextAvailableListener(new OnContextAvailableListener() {
    @Override public void onContextAvailable(Context context) { injectActivity(); }
  }); }

  public final ActivityComponentManager getActivityComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before the injector call, so a second context callback, or a call made again from
      // inside the injection, returns without injecting twice.
      injected = true;
      ((SignupActivityInjector) generatedComponent()).injectSignupActivity(((SignupActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); }

  @Override public final Object generatedComponent() { return getActivityComponent().generatedComponent(); }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      retainedHandle = getActivityComponent().getSavedStateHandleHolder();
      if (retainedHandle.isInvalid()) {
        retainedHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // retainedHandle stays null when the application is not a component manager, and this check
    // keeps onDestroy from failing in that case.
    if (retainedHandle != null) {
      retainedHandle.clear();
    }
  }
}
