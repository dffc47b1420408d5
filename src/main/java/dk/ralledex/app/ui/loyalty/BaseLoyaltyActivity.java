package dk.ralledex.app.ui.loyalty;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that injects the members of {@link LoyaltyActivity}.
 */
public abstract class BaseLoyaltyActivity extends AppCompatActivity implements
        GeneratedComponentManager {
    /** The lazy component manager. */
    private volatile ActivityComponentManager activityComponentManager;
    /** The lock for the lazy component manager. */
    private final Object componentManagerLock = new Object();
    /** The saved state handle holder. */
    private SavedStateHandleHolder activityRetainedHandle;
    /** Whether injection has happened or not. */
    private boolean injected = false;

    /** Creates a BaseLoyaltyActivity. */
    BaseLoyaltyActivity() {
        // Registers the injection callback before any lifecycle method runs.
        super();
        setupInjection();
    }

    /** Sets up the injection callback. */
    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // May fire more than once; injectOnce keeps the injection to a single run.
                injectOnce();
            }
        });
    }

    private void inject() {
        // For any other application type, activityRetainedHandle is left null and onDestroy skips
        // releasing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            activityRetainedHandle = getActivityComponentManager().getSavedStateHandleHolder();
            if (activityRetainedHandle.isInvalid()) {
                activityRetainedHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the component manager, creating it lazily on first use.
     */
    public final ActivityComponentManager getActivityComponentManager() {
        // The volatile read avoids locking once the manager exists, and the re-check under the
        // lock ensures only one manager is ever created.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    /**
     * Creates the component manager when it is requested for the first time.
     */
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the activity's members once.
     */
    protected void injectOnce() {
        if (!injected) {
            // Marked before injectMembers runs, so a nested call from inside the injection returns
            // without injecting again.
            injected = true;
            ((LoyaltyActivityInjector) generatedComponent()).injectMembers((LoyaltyActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /** Returns the view model factory wrapping super's default factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Returns the generated component. */
    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    /** Sets up the saved state handle holder when the activity is created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    /** Releases the saved state handle holder. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where inject returned without assigning the handle.
        if (activityRetainedHandle != null) {
            activityRetainedHandle.clear();
        }
    }
}
