/*
 * Connects a mail-verification fragment to Hilt injection. On attach it creates a context wrapper
 * tied to this fragment, once, and then injects the fragment through the component from a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater both hand out wrapped
 * contexts, so lookups and views made through them reach the fragment's component.
 */
package dk.ralledex.app.ui.signup.mail.signup.verify;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ui2.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

// Base fragment that wraps its context and injects the fragment when it is attached.
public abstract class MailVerifyBaseFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Created on the first attach or getContext call and reused afterwards, so it stays bound to the
   * first host activity.
   */
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call injectFragment, and this flag turns the second call into a no-op.
   */
  private boolean injected = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

  /**
   * Injects the fragment once.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((MailVerifyFragmentInjector) this.generatedComponent()).injectFragment(((UserMailVerifyFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * Returns null while the fragment has no context, unless the fix flag is disabled; otherwise it
   * returns the wrapper, creating it on demand.
   */
  @Override public Context getContext() { if (super.getContext() == null && !disableGetContextFix) return null; initializeContext(); return contextWrapper; }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()); }

  @Override public final Object generatedComponent() { return getComponentManager().generatedComponent(); }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectFragment();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when an existing wrapper belongs to a different activity, since the wrapper is never
    // rebuilt for a new host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectFragment();
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater p = super.onGetLayoutInflater(bundle);
    // Cloning the inflater with a wrapper around its own context lets inflated views resolve
    // against this fragment's component.
    return p.cloneInContext(FragmentComponentManager.createContextWrapper(p, this));
  }

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager getComponentManager() {
    // The volatile field and the lock ensure that only one manager is created, even when several
    // threads ask for it at once.
    if (componentManager == null) { synchronized (componentManagerLock) { if (componentManager == null) { componentManager = createComponentManager(); } } }
    return componentManager;
  }
}
