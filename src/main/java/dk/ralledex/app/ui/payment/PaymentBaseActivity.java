/*
 * Base activity that links PaymentActivity to a Hilt activity component. The constructor adds a
 * context-available listener that performs injection once through PaymentInjector. The component
 * manager is created lazily, guarded by a lock, and cached. onCreate wires the
 * SavedStateHandleHolder that onDestroy clears. ViewModels come from Hilt's activity factory,
 * built over the superclass default factory.
 */
package dk.ralledex.app.ui.payment;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.ui2.FragmentHostActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class PaymentBaseActivity extends FragmentHostActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked locking in getComponentManager is correct across threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set by injectIfNeeded and cleared in onDestroy; stays null if injectIfNeeded skips the
     * assignment.
     */
    private SavedStateHandleHolder subscription;

    private boolean injected = false;

    PaymentBaseActivity() {
        // Registered at construction so the listener is present before the context ever becomes
        // available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        PaymentBaseActivity.this.injectActivity();
                    }
                });
    }

    private void injectIfNeeded() {
        // If the application is not a GeneratedComponentManager, subscription stays null and
        // onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            subscription = getComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the default ViewModel creation extras.
            if (subscription.isInvalid()) {
                subscription.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Injects the activity's fields only once.
    protected void injectActivity() {
        if (!injected) {
            // The flag is set before inject runs, so a second call cannot inject again.
            injected = true;
            ((PaymentInjector) PaymentBaseActivity.this.generatedComponent()).inject((PaymentActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so concurrent first callers share one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
