package dk.ralledex.app.ui.signup.mail.signup.verify.complete;

import V4.g_2;
import app.ui2.FragmentHostActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

// Base activity that injects the activity once a context is available.
public abstract class CompleteMailVerifyBaseActivity extends FragmentHostActivity implements Y4.c_2 {
  /**
   * Volatile, so the unlocked first check in getActivityComponent sees a fully built value.
   */
  private volatile V4.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private g_2 retainedHandle;

  private boolean injected = false;

  /**
   * The listener is registered in the constructor, before any lifecycle method runs.
   */
  CompleteMailVerifyBaseActivity() { registerInjector(); }

  private void registerInjector() { W2(new g.b_2() {
    @Override public void a(Context context) { injectActivity(); }
  }); }

  private void initComponentManager() {
    // If this returns early, retainedHandle stays null and onDestroy has nothing to release.
    if (!(getApplication() instanceof Y4.b_2)) {
      return;
    }
    retainedHandle = getActivityComponent().b();
    if (retainedHandle.b()) {
      retainedHandle.c(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final V4.a_2 getActivityComponent() {
    // Double-checked: the second check under the lock stops two threads from each creating one.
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
  protected V4.a_2 createActivityComponent() { return new V4.a_2(this); }

  protected void injectActivity() {
    // The flag limits injection to one run, even if the listener fires again.
    if (!injected) {
      injected = true;
      ((CompleteMailVerifyActivityInjector) l0()).injectActivity(((UserMailVerifyDoneActivity) Y4.e_2.a(this)));
    }
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return U4.a_2.a(this, super.getDefaultViewModelProviderFactory()); }

  @Override public final Object l0() { return getActivityComponent().l0(); }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    g_2 handle = retainedHandle;
    if (handle != null) {
      handle.a();
    }
  }
}
