/*
 * Connects an activity to Hilt. A listener registered in the constructor injects the fields as
 * soon as a context is available. onCreate then ties the retained SavedStateHandleHolder to this
 * activity, and onDestroy clears it. The component manager is built once, on first use, and serves
 * generatedComponent, inject and the view-model factory.
 */
package com.ralledex.taxabooking.ui.instant;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of InstantActivity in the form Hilt generates for an {@code @AndroidEntryPoint} activity:
 * when the context is available the activity component injects InstantActivity's fields.
 */
public abstract class BaseInstantActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BaseInstantActivity() {
    // ComponentActivity dispatches this listener inside super.onCreate, so InstantActivity's
    // fields are set by the time super.onCreate returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A holder is kept only when the application holds a component, as BaseApplication does;
    // otherwise savedStateHandleHolder stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default creation extras, so view models created
      // later can still get their SavedStateHandle.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate did not obtain a holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field, so concurrent first calls share one
    // ActivityComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // Keeps the listener from injecting a second time if the context becomes available again.
    if (!injected) {
      injected = true;
      ((InstantActivityInjector) this.generatedComponent()).inject(this);
    }
  }

  /** The container InstantActivity puts its fragments in. */
  protected int fragmentContainerId() {
    // The id of the view InstantActivity's fragments go into; a subclass may override it.
    return dk.ralledex.app.R.id.main_container;
  }

  protected void setSupportContentLayout(int layoutResId) {
    setContentView(layoutResId);
  }

  public void popBackStack() {
    getSupportFragmentManager().popBackStack();
  }

  /** Called by the host after it replaced its fragment; InstantActivity overrides it. */
  public void onFragmentReplaced(androidx.fragment.app.Fragment newFragment, Bundle data, String transactionName) {
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so view models named in ActivityCImpl.getViewModelKeys are built
    // from the view-model component, while others fall through to the wrapped default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
