/*
 * An abstract fragment base that creates a Hilt component manager lazily, wraps the fragment's
 * context in a component-aware wrapper, and injects fields the first time the fragment attaches.
 * Both onAttach overloads build the wrapper and then call inject. inject resolves the component
 * through generatedComponent, which calls componentManager, which creates the manager once.
 * getContext and onGetLayoutInflater give out wrapped contexts so that lookups from views and
 * callers reach the same component. The default ViewModel factory is routed through Hilt's
 * fragment factory.
 */
package app.hilt;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseFragment;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Created on the first call to initializeComponentContext and then reused for the fragment's
   * lifetime.
   */
  private ContextWrapper componentContext;
  /**
   * True when the get-context fix flag is disabled; getContext then keeps returning the wrapper
   * after the fragment's own context has gone null.
   */
  private boolean requiresHiltContext;
  private boolean injected;

  /**
   * This is volatile so the unlocked null check in componentManager sees a fully constructed
   * manager published by another thread.
   */
  private volatile FragmentComponentManager cachedComponentManager;
  private final Object componentLock;
  {
    injected = false;
    componentLock = new Object();
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; onAttach(Activity) checks that a later attach uses
    // the same activity before this reuse happens.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      requiresHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * This is an overridable factory; componentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects this fragment once, on its first attach. */
  protected void inject() {
    // The flag makes repeated attaches, through either onAttach overload, inject only once.
    if (!injected) {
      injected = true;
      ((Injectable) generatedComponent()).inject((InfoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On the first attach the wrapper is null and the check passes; on a later attach the wrapper
    // must resolve to this same activity, otherwise an IllegalStateException is thrown.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null; with the fix enabled this returns null,
    // but with it disabled the cached wrapper is returned.
    if (super.getContext() == null && !requiresHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper so that views inflated from it see a Hilt-aware
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Super's factory is passed as the delegate that Hilt's factory wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
