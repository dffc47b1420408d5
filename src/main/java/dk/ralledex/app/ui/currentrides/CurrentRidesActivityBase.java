/*
 * Hooks a CurrentRidesActivity into Hilt. A listener registered in the constructor injects fields
 * a single time, onCreate takes the SavedStateHandleHolder from a lazily created
 * ActivityComponentManager, and onDestroy clears it. Injection, the default view model factory and
 * generatedComponent() all share that one manager.
 */
package dk.ralledex.app.ui.currentrides;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui2.FragmentHostActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class CurrentRidesActivityBase extends FragmentHostActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Assigned in onCreate and cleared in onDestroy; it remains null if injectIfNeeded returns
   * early.
   */
  private SavedStateHandleHolder savedComponentManager;

  private boolean injected = false;

  CurrentRidesActivityBase() {
    // Registered here so injection runs inside super.onCreate, ahead of the holder setup in
    // injectIfNeeded.
    addContextListener();
  }

  // Injects as soon as a context is available.
  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Sets up only the saved-state holder; field injection already happened through the context
   * listener.
   */
  private void injectIfNeeded() {
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }

    savedComponentManager = componentManager().getSavedStateHandleHolder();
    // If the holder is invalid, it receives the default view model creation extras of this
    // activity.
    if (savedComponentManager.isInvalid()) {
      savedComponentManager.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final ActivityComponentManager componentManager() {
    // The volatile read avoids locking after the first build, and the inner recheck guarantees a
    // single manager under concurrent first calls.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag is set before injecting, so a repeated callback does nothing, and neither does a
    // retry after a thrown exception.
    if (!injected) {
      injected = true;
      ((CurrentRidesActivityInjector) generatedComponent()).inject(((CurrentRidesActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the superclass factory, passing it in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Applications that are not GeneratedComponentManagers leave the holder null, so it is checked
    // first.
    if (savedComponentManager != null) {
      savedComponentManager.clear();
    }
  }
}
