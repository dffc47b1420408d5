package dk.ralledex.app.ui.signup.mail.signup.verify;

import Y4.d_2;
import Y4.e_2;
import app.ui2.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

// Base fragment that wraps its context and injects the fragment when it is attached.
public abstract class MailVerifyBaseFragment extends BaseFragment implements Y4.c_2 {
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  /**
   * Volatile, so the unlocked first check in getComponentManager sees a fully built value.
   */
  private volatile V4.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeContext() {
    // The wrapper is built once, on first attach or getContext, and reused afterwards.
    if (contextWrapper == null) {
      contextWrapper = V4.f_2.b(super.getContext(), this);
      disableGetContextFix = R4.a_2.a(super.getContext());
    }
  }

  protected V4.f_2 createComponentManager() { return new V4.f_2(this); }

  /**
   * Injects the fragment once.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((MailVerifyFragmentInjector) this.l0()).injectFragment(((UserMailVerifyFragment) e_2.a(this)));
    }
  }

  /**
   * While detached this returns null, unless disableGetContextFix is set; otherwise it returns the
   * wrapper.
   */
  @Override public Context getContext() { if (super.getContext() == null && !disableGetContextFix) return null; initializeContext(); return contextWrapper; }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return U4.a_2.b(this, super.getDefaultViewModelProviderFactory()); }

  @Override public final Object l0() { return getComponentManager().l0(); }

  /**
   * The null check and the injected flag make a repeated attach call do nothing further.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectFragment();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching to a different activity fails here, since the wrapper built for the first one
    // would be reused.
    d_2.c(contextWrapper == null || V4.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectFragment();
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater p = super.onGetLayoutInflater(bundle);
    // Returns a clone and leaves the inflater from the superclass unchanged.
    return p.cloneInContext(V4.f_2.c(p, this));
  }

  /** Returns the component manager, creating it on first use. */
  public final V4.f_2 getComponentManager() {
    if (componentManager == null) { synchronized (componentManagerLock) { if (componentManager == null) { componentManager = createComponentManager(); } } }
    return componentManager;
  }
}
