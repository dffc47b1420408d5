/*
 * Connects the verification-complete activity to Hilt injection. A context listener registered in
 * the constructor injects the activity a single time, using the component from an
 * ActivityComponentManager that is created on first request. After onCreate, the manager's
 * SavedStateHandleHolder is kept in retainedHandle so that onDestroy can clear it. The view-model
 * factory is wrapped by Hilt so that injected view models come from this component.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify.complete;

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

// Base activity that injects the activity once a context is available.
public abstract class CompleteMailVerifyBaseActivity extends FragmentHostActivity implements GeneratedComponentManager {
  /**
   * Volatile so that a manager assigned inside the locked block is seen fully initialised by
   * threads that skip the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder retainedHandle;

  /**
   * Set before injection, so a repeated context callback does not inject the fields a second time.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  CompleteMailVerifyBaseActivity() { registerInjector(); }

  private void registerInjector() { addOnContextAvailableListener(new OnContextAvailableListener() {
    @Override public void onContextAvailable(Context context) { injectActivity(); }
  }); }

  private void initComponentManager() {
    // If the application is not a GeneratedComponentManager, this returns early and retainedHandle
    // remains null; the null check in onDestroy covers that case.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    retainedHandle = getActivityComponent().getSavedStateHandleHolder();
    // Only an invalid holder receives the default view-model creation extras.
    if (retainedHandle.isInvalid()) {
      retainedHandle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ActivityComponentManager getActivityComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createActivityComponent();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this activity.
   */
  protected ActivityComponentManager createActivityComponent() { return new ActivityComponentManager(this); }

  /**
   * The checked cast to UserMailVerifyDoneActivity throws unless this object is that subclass.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((CompleteMailVerifyActivityInjector) generatedComponent()).injectActivity(((UserMailVerifyDoneActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); }

  @Override public final Object generatedComponent() { return getActivityComponent().generatedComponent(); }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    SavedStateHandleHolder handle = retainedHandle;
    if (handle != null) {
      handle.clear();
    }
  }
}
