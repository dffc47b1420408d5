package app.hilt;

import V4.f_2;

import Y4.d_2;
import Y4.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseFragment;

public abstract class HiltFragment extends BaseFragment implements Y4.c_2 {
  private ContextWrapper componentContext;
  private boolean requiresHiltContext;
  private boolean injected;

  private volatile f_2 cachedComponentManager;
  private final Object componentLock;
  {
    injected = false;
    componentLock = new Object();
  }

  /**
   * Built once, on first need; the flag is read from the same base context at that moment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      requiresHiltContext = R4.a_2.a(super.getContext());
    }
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /** Injects this fragment once, on its first attach. */
  protected void inject() {
    // Both onAttach overloads call this, so the flag keeps the fragment from being injected twice.
    if (!injected) {
      injected = true;
      ((Injectable) l0()).inject((InfoFragment) e_2.a(this));
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final f_2 componentManager() {
    // Double-checked locking; the volatile field lets other threads see a fully built manager
    // without taking the lock.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final Object l0() {
    return componentManager().l0();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A later attach must be to the same activity the existing wrapper wraps, because the wrapper
    // is never rebuilt.
    d_2.c(
        wrapper == null || f_2.d(wrapper) == activity,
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
    // Before attach this returns null, unless the flag asks for the wrapped context.
    if (super.getContext() == null && !requiresHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext gives a new inflater, so the one from super stays unchanged.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return U4.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
