package dk.ralledex.app.ui.menu;

import managers.ActivityRetainedHandle;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import factories.HiltViewModelFactory;
import managers.ActivityComponentManager;
import components.ApplicationComponentProvider;
import components.ComponentUtils;
import components.GeneratedComponentHolder;
import app.ui2.FragmentHostActivity;
import listeners.ContextAvailableListener;

/**
 * Base for MenuActivity. It owns the component manager and injects MenuActivity's fields through
 * MenuInjector.
 */
public abstract class MenuBaseActivity extends FragmentHostActivity implements GeneratedComponentHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private ActivityRetainedHandle subscription;

    private boolean injected = false;

    MenuBaseActivity() {
        // Registered in the constructor so injection is hooked up before any lifecycle callback
        // runs.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new ContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        MenuBaseActivity.this.injectActivity();
                    }
                });
    }

    private void injectIfNeeded() {
        // If the application is not an ApplicationComponentProvider, subscription stays null and
        // onDestroy skips clearing it.
        if (getApplication() instanceof ApplicationComponentProvider) {
            subscription = getComponentManager().getRetainedHandle();
            if (subscription.needsExtras()) {
                subscription.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Injects the activity's fields only once.
    protected void injectActivity() {
        if (!injected) {
            // The flag is set before injecting so a reentrant call cannot inject twice. The cast
            // throws unless this is a MenuActivity.
            injected = true;
            ((MenuInjector) MenuBaseActivity.this.generatedComponent()).inject((MenuActivity) ComponentUtils.cast(this));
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
        // Double-checked locking with the volatile field means createComponentManager runs at most
        // once per activity.
        if (componentManager == null) {
            synchronized (componentLock) {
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
        // Wraps the superclass factory, which is passed in as the fallback.
        return HiltViewModelFactory.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
